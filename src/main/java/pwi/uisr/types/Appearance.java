/*
 * Holds an enabled flag, an open flag and an x and y position, any of which may be left null, and
 * turns them into an entity encoding. encode wraps the parts in an EntityEncoder tagged "e
 * Appearance", and encodeParts writes the four fields in the grammar's order. clone is how
 * ContextResources and DialogResources make their own copies of it.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

// Appearance ::= [enabled, open, x, y]

public class Appearance extends PMLValue {

  protected Boolean enabled_;
  protected Boolean open_;
  protected Integer x_;
  protected Integer y_;

  public Appearance() {
    super();
    enabled_ = null;
    open_ = null;
    x_ = null;
    y_ = null;
  }

  /**
   * A null source yields an object with all four fields null. The Boolean and Integer values are
   * immutable, so sharing them still gives an independent copy.
   */
  public Appearance(final Appearance a) {
    super();
    if (a == null)
      return;
    enabled_ = a.getEnabled();
    open_ = a.getOpen();
    x_ = a.getX();
    y_ = a.getY();
  }

  public Appearance(final Boolean enabled, final Boolean open, final Integer x,
                    final Integer y) {
    super();
    enabled_ = enabled;
    open_ = open;
    x_ = x;
    y_ = y;
  }

  public void setEnabled(final Boolean enabled) { enabled_ = enabled; }
  public void setOpen(final Boolean open) { open_ = open; }
  public void setX(final Integer x) { x_ = x; }
  public void setY(final Integer y) { y_ = y; }

  public boolean isNullEnabled() { return enabled_ == null? true: false; }
  public boolean isNullOpen() { return open_ == null? true: false; }
  public boolean isNullX() { return x_ == null? true: false; }
  public boolean isNullY() { return y_ == null? true: false; }

  public Boolean getEnabled() { return enabled_; }
  public Boolean getOpen() { return open_; }
  public Integer getX() { return x_; }
  public Integer getY() { return y_; }

  public Object clone() {
    return new Appearance(this);
  }

  protected String getPMLTypeRepr() {
    if (Globals.traceLevel >= 3)
      Globals.trace("Appearance.getPMLTypeRepr");
    return "e Appearance";
  }

  /**
   * Compares only the four fields here, and only against an object of exactly this class.
   */
  public boolean equals(final Object obj) {
    if (obj == null || getClass() != obj.getClass())
      return false;
    final Appearance a = (Appearance)obj;
    return equalObjects(enabled_, a.getEnabled()) &&
        equalObjects(open_, a.getOpen()) && equalObjects(x_, a.getX()) &&
        equalObjects(y_, a.getY());
  }

  public Encoder encode() {
    if (Globals.traceLevel >= 3)
      Globals.trace("Appearance.encode");
    return encodeParts(new EntityEncoder(getPMLTypeRepr()));
  }

  public EntityEncoder encodeParts(EntityEncoder enc) {
    if (Globals.traceLevel >= 3)
      Globals.trace("Appearance.encodeParts");
    enc.encodePart("enabled", enabled_);
    enc.encodePart("open", open_);
    enc.encodePart("x", x_);
    enc.encodePart("y", y_);
    return enc;
  }

}
