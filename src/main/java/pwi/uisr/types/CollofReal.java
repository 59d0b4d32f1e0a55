/*
 * Collection of Float values built on Collof, with each public method a thin typed call onto the
 * generic 1-based operations.
 */
package pwi.uisr.types;

public class CollofReal extends Collof {

  public CollofReal() {
    super();
  }

  public CollofReal(final CollofReal c) {
    super();
    appendColl(c);
  }

  public void addHead(final Float r) {
    prependElem(r);
  }

  public void addHead(final CollofReal c) {
    prependColl(c);
  }

  public void addTail(final Float r) {
    appendElem(r);
  }

  public void addTail(final CollofReal c) {
    appendColl(c);
  }

  public void addAt(final Float r, int pos)
      throws ArrayIndexOutOfBoundsException {
    insertElem(r, pos);
  }

  public void addAt(final CollofReal c, int pos)
      throws ArrayIndexOutOfBoundsException {
    insertColl(c, pos);
  }

  /**
   * Matching uses Float.equals, which compares bit patterns, so NaN finds NaN while 0.0 and -0.0
   * do not match each other.
   */
  public int find(final Float r, final int startPos) {
    return findElem(r, startPos);
  }

  public Float lookUp(final int pos) {
    return (Float)elemAt(pos);
  }

  protected Collof createEmptyColl() {
    return new CollofReal();
  }

  /**
   * Casting to Float selects the encReal path of CollEncoder.
   */
  protected void encodeElem(final CollEncoder enc, final Object obj) {
    enc.encodeElem((Float)obj);
  }

  protected String getPMLTypeRepr() { return "ce Real"; }

}
