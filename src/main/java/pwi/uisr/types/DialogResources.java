/*
 * Holds the Appearance of a dialog and encodes it as an entity with one appearance part, under the
 * tag "e DialogResources". It has the same field as ContextResources but does not inherit from it,
 * and equals checks the exact class, so the two never compare equal.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

// DialogResources ::= e [appearance]

public class DialogResources extends PMLValue {

  protected Appearance appearance_;

  public DialogResources() {
    super();
    appearance_ = null;
  }

  /**
   * Clones the source's appearance, so the copy and the source can change their appearance
   * independently; a null source or appearance leaves the field null.
   */
  public DialogResources(final DialogResources r) {
    super();
    if (r == null)
      return;
    final Appearance appearance = r.getAppearance();
    if (appearance != null)
      appearance_ = (Appearance)appearance.clone();
  }

  /**
   * Stores the given Appearance itself, without copying it.
   */
  public DialogResources(final Appearance appearance) {
    super();
    appearance_ = appearance;
  }

  public Appearance getAppearance() { return appearance_; }
  public void setAppearance(final Appearance appearance) { appearance_ = appearance; }
  public boolean isNullAppearance() { return appearance_ == null? true: false; }

  public Object clone() {
    return new DialogResources(this);
  }

  protected String getPMLTypeRepr() {
    if (Globals.traceLevel >= 3)
      Globals.trace("DialogResources.getPMLTypeRepr");
    return "e DialogResources";
  }

  public boolean equals(final Object obj) {
    if (obj == null || getClass() != obj.getClass())
      return false;
    final DialogResources x = (DialogResources)obj;
    return equalObjects(appearance_, x.getAppearance());
  }

  public Encoder encode() {
    if (Globals.traceLevel >= 3)
      Globals.trace("DialogResources.encode");
    return encodeParts(new EntityEncoder(getPMLTypeRepr()));
  }

  public EntityEncoder encodeParts(EntityEncoder enc) {
    if (Globals.traceLevel >= 3)
      Globals.trace("DialogResources.encodeParts");
    enc.encodePart("appearance", appearance_);
    return enc;
  }

}
