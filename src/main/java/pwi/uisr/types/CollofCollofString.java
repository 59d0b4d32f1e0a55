/*
 * Collection whose elements are CollofString collections, using the same 1-based operations as the
 * other Collof subclasses.
 */
package pwi.uisr.types;

// An object of this class represents the following PML type: "cce String".

public class CollofCollofString extends Collof {

  public CollofCollofString() {
    super();
  }

  /**
   * appendColl copies references, so the new collection shares its inner CollofString objects with
   * c; clone, by contrast, clones each one.
   */
  public CollofCollofString(final CollofCollofString c) {
    super();
    appendColl(c);
  }

  public void addHead(final CollofString c) {
    prependElem(c);
  }

  public void addHead(final CollofCollofString c) {
    prependColl(c);
  }

  public void addTail(final CollofString c) {
    appendElem(c);
  }

  public void addTail(final CollofCollofString c) {
    appendColl(c);
  }

  public void addAt(final CollofString c, int pos)
      throws ArrayIndexOutOfBoundsException {
    insertElem(c, pos);
  }

  public void addAt(final CollofCollofString c, int pos)
      throws ArrayIndexOutOfBoundsException {
    insertColl(c, pos);
  }

  /**
   * Vector.indexOf uses equals, so this finds an inner collection that holds the same elements in
   * the same order, not only the very same object.
   */
  public int find(final CollofString c, final int startPos) {
    return findElem(c, startPos);
  }

  public CollofString lookUp(final int pos) {
    return (CollofString)elemAt(pos);
  }

  protected Collof createEmptyColl() {
    return new CollofCollofString();
  }

  protected void encodeElem(final CollEncoder enc, final Object obj) {
    // The cast selects the PMLValue overload of CollEncoder.encodeElem, so each inner collection
    // goes through encPMLValue.
    enc.encodeElem((CollofString)obj);
  }

  protected String getPMLTypeRepr() {
    return "cce String";
  }

}
