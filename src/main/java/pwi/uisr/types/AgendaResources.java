/*
 * Holds the height, width, help text and label of an agenda, added to the Appearance kept by
 * ContextResources, and encodes them as one entity. The inherited encode creates an EntityEncoder
 * tagged by getPMLTypeRepr and then calls encodeParts. The override here calls the parent first,
 * so appearance is written before height, help, label and width.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

// AgendaResources ::= [appearance, height, help, label, width]

public class AgendaResources extends ContextResources {

  protected Integer height_;
  protected String help_;
  protected String label_;
  protected Integer width_;

  public AgendaResources() {
    super();
    height_ = null;
    help_ = null;
    label_ = null;
    width_ = null;
  }

  /**
   * super(r) gives this copy its own clone of the source's Appearance, so changing one object's
   * appearance does not touch the other. Height, width, help and label are immutable values and
   * are shared.
   */
  public AgendaResources(final AgendaResources r) {
    super(r);
    if (r == null)
      return;
    height_ = r.getHeight();
    help_ = r.getHelp();
    label_ = r.getLabel();
    width_ = r.getWidth();
  }

  /**
   * Unlike the copy constructor, this keeps the given Appearance object itself, so later changes
   * to that object show through here.
   */
  public AgendaResources(final Appearance appearance, final Integer height,
                         final String help, final String label,
                         final Integer width) {
    super(appearance);
    height_ = height;
    help_ = help;
    label_ = label;
    width_ = width;
  }

  public void setHeight(final Integer height) { height_ = height; }
  public void setHelp(final String help) { help_ = help; }
  public void setLabel(final String label) { label_ = label; }
  public void setWidth(final Integer width) { width_ = width; }

  public boolean isNullHeight() { return height_ == null? true: false; }
  public boolean isNullHelp() { return help_ == null? true: false; }
  public boolean isNullLabel() { return label_ == null? true: false; }
  public boolean isNullWidth() { return width_ == null? true: false; }

  public Integer getHeight() { return height_; }
  public String getHelp() { return help_; }
  public String getLabel() { return label_; }
  public Integer getWidth() { return width_; }

  public Object clone() {
    return new AgendaResources(this);
  }

  protected String getPMLTypeRepr() {
    if (Globals.traceLevel >= 3)
      Globals.trace("AgendaResources.getPMLTypeRepr");
    return "e AgendaResources";
  }

  /**
   * Compares the inherited appearance through super.equals before the four fields here, and the
   * exact-class test rules out equality with a plain ContextResources.
   */
  public boolean equals(final Object obj) {
    if (obj == null || getClass() != obj.getClass())
      return false;
    final AgendaResources x = (AgendaResources)obj;
    return super.equals(obj) &&
        equalObjects(height_, x.getHeight()) &&
        equalObjects(help_, x.getHelp()) &&
        equalObjects(label_, x.getLabel()) &&
        equalObjects(width_, x.getWidth());
  }

  public EntityEncoder encodeParts(EntityEncoder enc) {
    if (Globals.traceLevel >= 3)
      Globals.trace("AgendaResources.encodeParts");
    super.encodeParts(enc);
    enc.encodePart("height", height_);
    enc.encodePart("help", help_);
    enc.encodePart("label", label_);
    enc.encodePart("width", width_);
    return enc;
  }

}
