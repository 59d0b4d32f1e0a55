/*
 * Holds the Appearance of a context and encodes it as an entity with a single appearance part;
 * AgendaResources builds on it. encode gets the tag and the parts through overridable methods, so
 * subclasses can reuse it.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

// ContextResources ::= [appearance]

public class ContextResources extends PMLValue {

  protected Appearance appearance_;

  public ContextResources() {
    super();
    appearance_ = null;
  }

  /**
   * The appearance is cloned here, so a copy never shares its Appearance with the source. A null
   * source or a null appearance leaves the field null.
   */
  public ContextResources(final ContextResources r) {
    super();
    if (r == null)
      return;
    final Appearance appearance = r.getAppearance();
    if (appearance != null)
      appearance_ = (Appearance)appearance.clone();
  }

  /**
   * This constructor and setAppearance keep the caller's object, so changes made to that object
   * later are seen here.
   */
  public ContextResources(final Appearance appearance) {
    super();
    appearance_ = appearance;
  }

  public Appearance getAppearance() { return appearance_; }
  public void setAppearance(final Appearance appearance) { appearance_ = appearance; }
  public boolean isNullAppearance() { return appearance_ == null? true: false; }

  public Object clone() {
    return new ContextResources(this);
  }

  protected String getPMLTypeRepr() {
    if (Globals.traceLevel >= 3)
      Globals.trace("ContextResources.getPMLTypeRepr");
    return "e ContextResources";
  }

  public boolean equals(final Object obj) {
    if (obj == null || getClass() != obj.getClass())
      return false;
    final ContextResources x = (ContextResources)obj;
    return equalObjects(appearance_, x.getAppearance());
  }

  public Encoder encode() {
    if (Globals.traceLevel >= 3)
      Globals.trace("ContextResources.encode");
    return encodeParts(new EntityEncoder(getPMLTypeRepr()));
  }

  public EntityEncoder encodeParts(EntityEncoder enc) {
    if (Globals.traceLevel >= 3)
      Globals.trace("ContextResources.encodeParts");
    enc.encodePart("appearance", appearance_);
    return enc;
  }

}
