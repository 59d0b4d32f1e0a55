/*
 * Carries a request that names a model, its definition lines and the instances it targets, and
 * writes it out as a tagged entity. encode creates an EntityEncoder labelled with getPMLTypeRepr
 * and hands it to encodeParts, which adds modelName, modelDef and targetInstances in that order.
 * clone goes through the copy constructor, which duplicates each non-null field.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

public class ServiceReqMessage extends PMLValue {

  /**
   * A new message starts with an empty name and null lists; isNullModelName is true only after a
   * null is set or passed to the full constructor.
   */
  protected String modelName_ = "";
  protected CollofString modelDef_ = null;
  protected CollofString targetInstances_ = null;

  public ServiceReqMessage() {}

  public ServiceReqMessage(String modelName, CollofString modelDef, 
   CollofString targetInstances) {
    this.modelName_ = modelName;
    this.modelDef_ = modelDef;
    this.targetInstances_ = targetInstances;
  }

  /**
   * Null fields in the source are skipped, so they keep their initializer values here: a source
   * with a null name yields a copy with the empty name. Both lists are cloned and cast back to
   * CollofString.
   */
  public ServiceReqMessage(ServiceReqMessage source) {
    if (source == null) {
    } else {
      String s = source.getModelName();
      if (s != null) {
        modelName_ = new String(s);
      }
      Collof c = source.getModelDef();
      if (c != null) {
        modelDef_ = (CollofString) c.clone();
      }
      c = source.getTargetInstances();
      if (c != null) {
        targetInstances_ = (CollofString) c.clone();
      }
    }
  }

  public Object clone() {
    return(new ServiceReqMessage(this));
  }

  public Encoder encode() {
    if (Globals.traceLevel >= 3) {
      Globals.trace("ServiceReqMessage.encode");
    }
    EntityEncoder e = new EntityEncoder(this.getPMLTypeRepr());
    return this.encodeParts(e);
  }

  public EntityEncoder encodeParts(EntityEncoder e) {
    if (Globals.traceLevel >= 3) {
      Globals.trace("ServiceReqMessage.encodeParts");
    }
    e.encodePart("modelName", this.modelName_);
    e.encodePart("modelDef", this.modelDef_);
    e.encodePart("targetInstances", this.targetInstances_);
    return e;
  }

  public boolean equals(Object other) {
    if ((other == null) || (this.getClass() != other.getClass())) {
      return false;
    } else {
      ServiceReqMessage i = (ServiceReqMessage) other;
      // The single & evaluates all three comparisons even after one fails; the result is the same
      // as with &&.
      return equalObjects(modelName_, i.getModelName()) &
       equalObjects(modelDef_, i.getModelDef()) &
       equalObjects(targetInstances_, i.getTargetInstances());
    }
  }

  public CollofString getModelDef() {
    return this.modelDef_;
  }
  
  public String getModelName() {
    return this.modelName_;
  }

  protected String getPMLTypeRepr() {
    if (Globals.traceLevel >= 3) {
      Globals.trace("ServiceReqMessage.getPMLTypeRepr");
    }
    return "e ServiceReqMessage";
  }

  public CollofString getTargetInstances() {
    return this.targetInstances_;
  }

  public boolean isNullModelDef() {
    return this.modelDef_ == null;
  }

  public boolean isNullModelName() {
    return this.modelName_ == null;
  }

  public boolean isNullTargetInstances() {
    return this.targetInstances_ == null;
  }

  public void setModelDef(CollofString modelDef) {
    this.modelDef_ = modelDef;
  }

  public void setModelName(String modelName) {
    this.modelName_ = modelName;
  }

  public void setTargetInstances(CollofString targetInstances) {
    this.targetInstances_ = targetInstances;
  }

}
