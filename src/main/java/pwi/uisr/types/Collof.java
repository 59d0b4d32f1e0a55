/*
 * Base for the typed collections: elements are kept in a Vector, but callers use 1-based
 * positions, and each method that takes or returns a position shifts it by one at the Vector
 * boundary. Subclasses supply typed add, find and lookUp wrappers, an empty instance of their own
 * class for clone, a type tag and the encoding of one element. encode walks the elements in order
 * and hands each one to the subclass's encodeElem.
 */
package pwi.uisr.types;

public abstract class Collof extends PMLValue {

  protected java.util.Vector vector_;

  public Collof() {
    super();
    vector_ = new java.util.Vector();
  }

  public int getLength() { return vector_.size(); }

  /**
   * Index 0 on an empty vector makes removeElementAt throw ArrayIndexOutOfBoundsException, which
   * is turned into a false result.
   */
  public boolean removeHead() {
    try {
      vector_.removeElementAt(0);
      return true;
    } catch (final ArrayIndexOutOfBoundsException e) {}
    return false;
  }

  public boolean removeTail() {
    // On an empty vector len is -1, which also throws, so the method returns false.
    final int len = vector_.size() - 1;
    try {
      vector_.removeElementAt(len);
      return true;
    } catch (final ArrayIndexOutOfBoundsException e) {}
    return false;
  }

  /**
   * pos is 1-based: removeAt(1) drops the first element, and 0 or a position past the end returns
   * false.
   */
  public boolean removeAt(final int pos) {
    try {
      vector_.removeElementAt(pos - 1);
      return true;
    } catch (final ArrayIndexOutOfBoundsException e) {}
    return false;
  }

  public int findNull(final int startPos) {
    return findElem(null, startPos);
  }

  public void empty() {
    vector_.setSize(0);
  }

  public boolean equals(final Object obj) {
    final int len = getLength();

    // A different class or length fails before any element is read, and the catch turns an
    // out-of-range read into false.
    if (obj == null || getClass() != obj.getClass() ||
        len != ((Collof)obj).getLength())
      return false;

    final Collof c = (Collof)obj;

    boolean equal = true;
    // Positions are 1-based.
    for (int i = 1; i <= len && equal; ++i) {
      try {
        equal = equalObjects(elemAt(i), c.elemAt(i));
      } catch (final ArrayIndexOutOfBoundsException e) {
        return false;
      }
    }
    return equal;
  }

  /**
   * createEmptyColl gives a new instance of the same subclass. Elements that are PMLValues, such
   * as the inner collections of CollofCollofString, are cloned; all other elements are shared.
   */
  public Object clone() {
    final Collof result = createEmptyColl();
    final java.util.Enumeration e = elems();
    while (e.hasMoreElements()) {
      final Object o = e.nextElement();
      if (o instanceof PMLValue)
        result.appendElem(((PMLValue)o).clone());
      else
        result.appendElem(o);
    }
    return result;
  }

  public boolean isEmpty() {
    return vector_.isEmpty();
  }

  public java.util.Enumeration elems() {
    return vector_.elements();
  }

  protected abstract Collof createEmptyColl();

  protected void prependElem(final Object obj) {
    try {
      vector_.insertElementAt(obj, 0);
    } catch (final ArrayIndexOutOfBoundsException e) {}
  }

  protected void prependColl(final Collof coll) {
    if (coll == null || coll.isEmpty())
      return;
    final java.util.Enumeration e = coll.elems();
    // each element goes after the one before it, so the collection keeps its order at the head
    int pos = 1;
    while (e.hasMoreElements())
      insertElem(e.nextElement(), pos++);
  }

  protected void appendElem(final Object obj) {
    vector_.addElement(obj);
  }

  protected void appendColl(final Collof coll) {
    if (coll == null || coll.isEmpty())
      return;
    final java.util.Enumeration e = coll.elems();
    while (e.hasMoreElements())
      appendElem(e.nextElement());
  }

  protected void insertElem(final Object obj, final int pos)
      throws ArrayIndexOutOfBoundsException {
    vector_.insertElementAt(obj, pos - 1);
  }

  /**
   * Each insert grows the vector by one, so if pos fits for the first element it fits for every
   * later one, and an exception leaves the collection untouched. Inserting [x, y] at 2 into [a, b]
   * gives [a, x, y, b].
   */
  protected void insertColl(final Collof coll, int pos)
      throws ArrayIndexOutOfBoundsException {
    if (coll == null || coll.isEmpty())
      return;
    final java.util.Enumeration e = coll.elems();
    while (e.hasMoreElements())
      insertElem(e.nextElement(), pos++);
  }

  protected Object elemAt(final int pos)
      throws ArrayIndexOutOfBoundsException {
    return vector_.elementAt(pos - 1);
  }

  protected int findElem(final Object obj, final int startPos) {
    // Vector.indexOf returns -1 when nothing matches, so this returns 0 for not found. Searching
    // [a, b, a] for a from position 2 starts at index 1, finds index 2 and returns 3.
    return vector_.indexOf(obj, startPos - 1) + 1;
  }

  protected Encoder encode() {
    final CollEncoder enc = new CollEncoder(getPMLTypeRepr());
    final java.util.Enumeration e = elems();
    while (e.hasMoreElements())
      encodeElem(enc, e.nextElement());
    return enc;
  }

  protected abstract void encodeElem(CollEncoder e, Object obj);

}
