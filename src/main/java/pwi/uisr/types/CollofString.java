/*
 * Collection of String values built on Collof; it is the element type that CollofCollofString
 * nests.
 */
package pwi.uisr.types;

public class CollofString extends Collof {

  public CollofString() {
    super();
  }

  public CollofString(final CollofString c) {
    super();
    appendColl(c);
  }

  public void addHead(final String s) {
    prependElem(s);
  }

  public void addHead(final CollofString c) {
    prependColl(c);
  }

  public void addTail(final String s) {
    appendElem(s);
  }

  public void addTail(final CollofString c) {
    appendColl(c);
  }

  public void addAt(final String s, int pos)
      throws ArrayIndexOutOfBoundsException {
    insertElem(s, pos);
  }

  public void addAt(final CollofString c, int pos)
      throws ArrayIndexOutOfBoundsException {
    insertColl(c, pos);
  }

  /**
   * Matches by String.equals, so equal text held in a different object still counts, and null can
   * be searched for as well.
   */
  public int find(final String s, final int startPos) {
    return findElem(s, startPos);
  }

  /**
   * Returns the String at the 1-based pos; a position out of range throws
   * ArrayIndexOutOfBoundsException.
   */
  public String lookUp(final int pos) {
    return (String)elemAt(pos);
  }

  protected Collof createEmptyColl() {
    return new CollofString();
  }

  /**
   * Casting to String selects encStringOrText in CollEncoder.
   */
  protected void encodeElem(final CollEncoder enc, final Object obj) {
    enc.encodeElem((String)obj);
  }

  protected String getPMLTypeRepr() { return "ce String"; }

}
