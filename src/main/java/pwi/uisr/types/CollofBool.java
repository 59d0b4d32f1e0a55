/*
 * Collection of Boolean values built on Collof. addHead, addTail, addAt, find and lookUp only pass
 * through to the generic 1-based operations, with the element type fixed.
 */
package pwi.uisr.types;

public class CollofBool extends Collof {

  public CollofBool() {
    super();
  }

  public CollofBool(final CollofBool c) {
    super();
    appendColl(c);
  }

  public void addHead(final Boolean b) {
    prependElem(b);
  }

  public void addHead(final CollofBool c) {
    prependColl(c);
  }

  public void addTail(final Boolean b) {
    appendElem(b);
  }

  public void addTail(final CollofBool c) {
    appendColl(c);
  }

  public void addAt(final Boolean b, int pos)
      throws ArrayIndexOutOfBoundsException {
    insertElem(b, pos);
  }

  public void addAt(final CollofBool c, int pos)
      throws ArrayIndexOutOfBoundsException {
    insertColl(c, pos);
  }

  public int find(final Boolean b, final int startPos) {
    return findElem(b, startPos);
  }

  /**
   * Throws ArrayIndexOutOfBoundsException when pos is outside 1 to the length.
   */
  public Boolean lookUp(final int pos) {
    return (Boolean)elemAt(pos);
  }

  protected Collof createEmptyColl() {
    return new CollofBool();
  }

  /**
   * The cast picks the Boolean overload of CollEncoder.encodeElem, so each element is written with
   * encBool.
   */
  protected void encodeElem(final CollEncoder enc, final Object obj) {
    enc.encodeElem((Boolean)obj);
  }

  protected String getPMLTypeRepr() { return "ce Bool"; }

}
