/*
 * Holds the help text, icon and label of an agenda item, on top of the enabled flag and event mask
 * kept by ContextItemResources, and turns them into an entity encoding. Encoding goes through the
 * inherited encode, which builds an EntityEncoder from this class's type tag and then calls
 * encodeParts. The override here lets the parent write enabled and eventMask first, so the parts
 * come out in the order the grammar comment lists.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

// AgendaItemResources ::= [enabled, eventMask, help, icon, label]

public class AgendaItemResources extends ContextItemResources {

  protected String help_;
  protected String icon_;
  protected String label_;

  public AgendaItemResources() {
    super();
    help_ = null;
    icon_ = null;
    label_ = null;
  }

  /**
   * A null source leaves every field null, because the parent constructor also stops on null. The
   * three strings are copied by reference, and Java strings are immutable, so sharing them cannot
   * link the two objects.
   */
  public AgendaItemResources(final AgendaItemResources r) {
    super(r);
    if (r == null)
      return;
    help_ = r.getHelp();
    icon_ = r.getIcon();
    label_ = r.getLabel();
  }

  public AgendaItemResources(final Boolean enabled, final Integer eventMask,
                             final String help, final String icon,
                             final String label) {
    super(enabled, eventMask);
    help_ = help;
    icon_ = icon;
    label_ = label;
  }

  public void setHelp(final String help) { help_ = help; }
  public void setIcon(final String icon) { icon_ = icon; }
  public void setLabel(final String label) { label_ = label; }

  public boolean isNullHelp() { return help_ == null? true: false; }
  public boolean isNullIcon() { return icon_ == null? true: false; }
  public boolean isNullLabel() { return label_ == null? true: false; }

  public String getHelp() { return help_; }
  public String getIcon() { return icon_; }
  public String getLabel() { return label_; }

  public Object clone() {
    return new AgendaItemResources(this);
  }

  protected String getPMLTypeRepr() {
    if (Globals.traceLevel >= 3)
      Globals.trace("AgendaItemResources.getPMLTypeRepr");
    return "e AgendaItemResources";
  }

  /**
   * The exact-class test, repeated in super.equals, means an instance never equals a plain
   * ContextItemResources, even when enabled and eventMask match.
   */
  public boolean equals(final Object obj) {
    if (obj == null || getClass() != obj.getClass())
      return false;
    final AgendaItemResources x = (AgendaItemResources)obj;
    return super.equals(obj) &&
        equalObjects(help_, x.getHelp()) &&
        equalObjects(icon_, x.getIcon()) &&
        equalObjects(label_, x.getLabel());
  }

  public EntityEncoder encodeParts(EntityEncoder enc) {
    if (Globals.traceLevel >= 3)
      Globals.trace("AgendaItemResources.encodeParts");
    super.encodeParts(enc);
    enc.encodePart("help", help_);
    enc.encodePart("icon", icon_);
    enc.encodePart("label", label_);
    return enc;
  }

}
