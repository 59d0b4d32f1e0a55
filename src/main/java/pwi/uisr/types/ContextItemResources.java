/*
 * Holds an enabled flag and an event mask and turns them into an entity encoding;
 * AgendaItemResources extends it with more fields. encode gets the type tag and the parts through
 * overridable methods. A subclass therefore gets its own tag and extra parts by overriding
 * getPMLTypeRepr and encodeParts, without overriding encode itself.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

// ContextItemResources ::= [enabled, eventMask]

public class ContextItemResources extends PMLValue {

  protected Boolean enabled_;
  protected Integer eventMask_;

  public ContextItemResources() {
    super();
    enabled_ = null;
    eventMask_ = null;
  }

  /**
   * A null source leaves both fields null. The values are immutable wrappers, so the copy shares
   * nothing that can change.
   */
  public ContextItemResources(final ContextItemResources r) {
    super();
    if (r == null)
      return;
    enabled_ = r.getEnabled();
    eventMask_ = r.getEventMask();
  }

  public ContextItemResources(final Boolean enabled,
                              final Integer eventMask) {
    super();
    enabled_ = enabled;
    eventMask_ = eventMask;
  }

  public void setEnabled(final Boolean enabled) { enabled_ = enabled; }
  public void setEventMask(final Integer eventMask) { eventMask_ = eventMask; }

  public boolean isNullEnabled() { return enabled_ == null? true: false; }
  public boolean isNullEventMask() { return eventMask_ == null? true: false; }

  public Boolean getEnabled() { return enabled_; }
  public Integer getEventMask() { return eventMask_; }

  public Object clone() {
    return new ContextItemResources(this);
  }

  protected String getPMLTypeRepr() {
    if (Globals.traceLevel >= 3)
      Globals.trace("ContextItemResources.getPMLTypeRepr");
    return "e ContextItemResources";
  }

  /**
   * Using getClass rather than instanceof keeps a parent object and a subclass object from
   * comparing equal, and lets the subclass reuse this check through super.equals.
   */
  public boolean equals(final Object obj) {
    if (obj == null || getClass() != obj.getClass())
      return false;
    final ContextItemResources x = (ContextItemResources)obj;
    return equalObjects(enabled_, x.getEnabled()) &&
        equalObjects(eventMask_, x.getEventMask());
  }

  public Encoder encode() {
    if (Globals.traceLevel >= 3)
      Globals.trace("ContextItemResources.encode");
    return encodeParts(new EntityEncoder(getPMLTypeRepr()));
  }

  public EntityEncoder encodeParts(EntityEncoder enc) {
    if (Globals.traceLevel >= 3)
      Globals.trace("ContextItemResources.encodeParts");
    enc.encodePart("enabled", enabled_);
    enc.encodePart("eventMask", eventMask_);
    return enc;
  }

}
