/*
 * Builds the encoding of a collection: the type name and then each element are appended one at a
 * time, and getEncoding puts a length header in front.
 */
package pwi.uisr.types;

public class CollEncoder extends Encoder {

  private int count_;
  private boolean encodingComplete_;

  public CollEncoder(final String name) {
    super();
    count_ = 0;
    encodingComplete_ = false;
    encName(name);
    ++count_;
  }

  public void encodeElem(final PMLValue v) {
    encPMLValue(v);
    ++count_;
  }

  public void encodeElem(final Integer i) {
    encInt(i);
    ++count_;
  }

  public void encodeElem(final Float r) {
    encReal(r);
    ++count_;
  }

  public void encodeElem(final Boolean b) {
    encBool(b);
    ++count_;
  }

  public void encodeElem(final String s) {
    encStringOrText(s);
    ++count_;
  }

  /**
   * count_ includes the type name, so a name plus three elements gives a count of 4 and the header
   * 1C4, while eleven elements give 12 and 2C12. The flag makes the header be inserted only on the
   * first call.
   */
  public String getEncoding() {
    if (!encodingComplete_) {
      encodingComplete_ = true;
      final String len = Integer.toString(count_);
      encoding_.insert(0, Integer.toString(len.length()) + 'C' + len);
    }
    return encoding_.toString();
  }

}
