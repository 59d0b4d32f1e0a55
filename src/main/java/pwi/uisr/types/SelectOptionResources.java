/*
 * Holds the settings of a dialog that asks one question with a list of options and a flag for
 * whether a choice is required, on top of the appearance kept by DialogResources. clone goes
 * through the copy constructor, which copies the option list and shares the other values. equals
 * and encodeParts first defer to the parent and then handle mustSelect, options and question in
 * that order, so the encoded entity lists the inherited parts before these three.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

public class SelectOptionResources extends DialogResources {

  protected Boolean mustSelect_ = null;
  protected CollofString options_ = null;
  protected String question_ = null;

  public SelectOptionResources() {}

  /**
   * super(source) runs before the null check, so a null source is handed to the parent first and
   * then leaves all three fields here at null.
   */
  public SelectOptionResources(SelectOptionResources source) {
    super(source);
    if (source == null) {
    } else {
      this.mustSelect_ = source.getMustSelect();
      if (!source.isNullOptions()) {
        // Only the option list is cloned; the Boolean and the String are shared as they are.
        this.options_ = (CollofString) source.getOptions().clone();
      }
      this.question_ = source.getQuestion();
    }
  }

  /**
   * The option list is stored by reference, so later changes to the caller's list show up here
   * too.
   */
  public SelectOptionResources(Appearance appearance_arg, Boolean mustSelect_arg, 
   CollofString options_arg, String question_arg) {
    super(appearance_arg);
    this.mustSelect_ = mustSelect_arg;
    this.options_ = options_arg;
    this.question_ = question_arg;
  }

   public void setMustSelect(Boolean mustSelect_arg) {
    this.mustSelect_ = mustSelect_arg;
   }

   public void setOptions(CollofString options_arg) {
    this.options_ = options_arg;
   }

   public void setQuestion(String question_arg) {
    this.question_ = question_arg;
   }


  public boolean isNullMustSelect() {
    return this.mustSelect_ == null;
  }

  public boolean isNullOptions() {
    return this.options_ == null;
  }

  public boolean isNullQuestion() {
    return this.question_ == null;
  }

  public Boolean getMustSelect() {
    return this.mustSelect_;
  }

  public CollofString getOptions() {
    return this.options_; 
  }
 
  public String getQuestion() {
    return this.question_;
  }

  public Object clone() {
    return (new SelectOptionResources(this));
  }

  protected String getPMLTypeRepr() {
    if (Globals.traceLevel >= 3) {
      Globals.trace("SelectOptionResources.getPMLTypeRepr");
    }
    return "e SelectOptionResources";
  }

  public boolean equals (Object other) {
    if ((other == null) || (this.getClass() != other.getClass())) {
      return false;
    } else {
      SelectOptionResources t = (SelectOptionResources) other;
      return super.equals(other) && equalObjects(mustSelect_, t.getMustSelect()) && 
       equalObjects(options_, t.getOptions()) &&
       equalObjects(question_, t.getQuestion());
    }
  }

   public EntityEncoder encodeParts(EntityEncoder e) {
     if (Globals.traceLevel >= 3) {
       Globals.trace("SelectOptionResources.encodeParts");
     }
     super.encodeParts(e);
     e.encodePart("mustSelect", this.mustSelect_);
     e.encodePart("options", this.options_);
     e.encodePart("question", this.question_);
     return e;
    }

}
