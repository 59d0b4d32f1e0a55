/*
 * Collection of Integer values built on Collof, with each public method passing straight through
 * to the generic 1-based operation of the same role.
 */
package pwi.uisr.types;

public class CollofInt extends Collof {

  public CollofInt() {
    super();
  }

  public CollofInt(final CollofInt c) {
    super();
    appendColl(c);
  }

  public void addHead(final Integer i) {
    prependElem(i);
  }

  public void addHead(final CollofInt c) {
    prependColl(c);
  }

  public void addTail(final Integer i) {
    appendElem(i);
  }

  public void addTail(final CollofInt c) {
    appendColl(c);
  }

  public void addAt(final Integer i, int pos)
      throws ArrayIndexOutOfBoundsException {
    insertElem(i, pos);
  }

  public void addAt(final CollofInt c, int pos)
      throws ArrayIndexOutOfBoundsException {
    insertColl(c, pos);
  }

  /**
   * Matches by Integer.equals, starting at the 1-based startPos, and returns 0 when no element
   * from there on matches.
   */
  public int find(final Integer i, final int startPos) {
    return findElem(i, startPos);
  }

  public Integer lookUp(final int pos) {
    return (Integer)elemAt(pos);
  }

  protected Collof createEmptyColl() {
    return new CollofInt();
  }

  /**
   * Casting to Integer selects the encInt path of CollEncoder.
   */
  protected void encodeElem(final CollEncoder enc, final Object obj) {
    enc.encodeElem((Integer)obj);
  }

  protected String getPMLTypeRepr() { return "ce Int"; }

}
