/*
 * Holds the settings of a text editing dialog, alongside the appearance kept by DialogResources:
 * its size in columns and rows, a label, the text and a read-only flag. clone goes through the
 * copy constructor. equals and encodeParts each defer to the parent first, then handle columns,
 * label, readOnly, rows and text in that order, which is also the order of the full constructor's
 * parameters.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

public class TextEditorResources extends DialogResources {

  protected Integer columns_ = null;
  protected Integer rows_ = null;
  protected String label_ = null;
  protected String text_ = null;
  protected Boolean readOnly_ = null;

  public TextEditorResources() {}

  /**
   * All five values are Integer, String or Boolean, so the copy shares them; a null source leaves
   * every field null once the parent's copy constructor has run.
   */
  public TextEditorResources(TextEditorResources source) {
    super(source);
    if (source == null) {
    } else {
      this.columns_ = source.getColumns();
      this.rows_ = source.getRows();
      this.label_ = source.getLabel();
      this.text_ = source.getText();
      this.readOnly_ = source.getReadOnly();
    }
  }

  /**
   * The parameters follow the alphabetical order, not the field order, so rows comes after
   * readOnly and before text; swapping columns and rows gives no compile error, since both are
   * Integer.
   */
  public TextEditorResources(Appearance appearance_arg, Integer columns_arg, String label_arg, 
   Boolean readOnly_arg, Integer rows_arg, String text_arg) {
    super(appearance_arg);
    this.columns_ = columns_arg;
    this.label_ = label_arg;
    this.readOnly_ = readOnly_arg;
    this.rows_ = rows_arg;
    this.text_ = text_arg;
  }

   public void setColumns(Integer columns_arg) {
     this.columns_ = columns_arg;
   }

   public void setRows(Integer rows_arg) {
     this.rows_ = rows_arg;
   }

   public void setLabel(String label_arg) {
     this.label_ = label_arg;
   }

   public void setText(String text_arg) {
     this.text_ = text_arg;
   }

   public void setReadOnly(Boolean readOnly_arg) {
     this.readOnly_ = readOnly_arg;
   }


  public boolean isNullColumns() {
    return (this.columns_ == null);
  }

  public boolean isNullRows() {
    return (this.rows_ == null);
  }

  public boolean isNullLabel() {
    return (this.label_ == null);
  }

  public boolean isNullText() {
    return (this.text_ == null);
  }

  public boolean isNullReadOnly() {
    return (this.readOnly_ == null);
  }

  public Integer getColumns() {
    return this.columns_;
  }

  public Integer getRows() {
    return this.rows_;
  }

  public String getLabel() {
    return this.label_;
  }

  public String getText() {
    return this.text_;
  }

  public Boolean getReadOnly() {
    return this.readOnly_;
  }

  public Object clone() {
    return (new TextEditorResources(this));
  }

  protected String getPMLTypeRepr() {
    if (Globals.traceLevel >= 3) {
      Globals.trace("TextEditorResources.getPMLTypeRepr");
    }
    return "e TextEditorResources";
  }


  public boolean equals (Object other) {
    if ((other == null) || (this.getClass() != other.getClass())) {
      return false;
    } else {
      TextEditorResources t = (TextEditorResources) other;
      // && stops at the first mismatch, beginning with the inherited fields.
      return super.equals(other) && equalObjects(columns_, t.getColumns()) &&
       equalObjects(label_, t.getLabel()) &&
       equalObjects(readOnly_, t.getReadOnly()) &&
       equalObjects(rows_, t.getRows()) &&
       equalObjects(text_, t.getText());
    }
  }


  public EntityEncoder encodeParts(EntityEncoder e) {
    if (Globals.traceLevel >= 3) {
      Globals.trace("TextEditorResources.encodeParts");
    }
    // The parent's parts are written first, so the encoded entity lists inherited parts before the
    // five here.
    super.encodeParts(e);
    e.encodePart("columns", this.columns_);
    e.encodePart("label", this.label_);
    e.encodePart("readOnly", this.readOnly_);
    e.encodePart("rows", this.rows_);
    e.encodePart("text", this.text_);
    return e;
  }

}
