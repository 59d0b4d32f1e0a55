/*
 * Connects the form dialog to the message system. A prototype handler registered under FormFiller
 * answers *create messages by building a new handler, with its own dialog, from the parsed id,
 * parent id and form resources. Later state messages push new resources into the dialog through
 * setState, and commitSelf reads the dialog back into resources for toPWIcommit. The dialog calls
 * complete with the values the user entered.
 */
package pwi.uisr.handlers;

import pwi.uisr.converters.FormFillerResources__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.Parser;
import pwi.uisr.types.DialogResources;
import pwi.uisr.types.FormFillerResources;
import pwi.uisr.types.TableofString;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

public class FormFillerHandler extends DialogHandler {

  public static void register(Despatcher d, MessageQueue msgQ) {
    // This prototype has no dialog of its own; it exists to receive *create and build the real
    // handlers.
    FormFillerHandler h = new FormFillerHandler("FormFiller",d,msgQ);
    d.registerHandler("FormFiller",h);
  }  // register

  public FormFillerHandler(String id, Despatcher d, MessageQueue msgQ) {
    super(id,d,msgQ);
  }  // init
    
  protected FormFillerHandler(String id, String parentId, 
                              FormFillerResources ffr, 
                              Despatcher d, MessageQueue msgQ) {

    // createInstance must run before initInstance, because setState casts uiObject_ to FormFiller
    // and writes into it.
    super(id,parentId,d,msgQ);
    createInstance();
    associateWithParent();
    startInitialise();
    initInstance(ffr);
    endInitialise();
  } // init

  protected FormFillerHandler(String id, String parentId, Despatcher d, MessageQueue msgQ) {
    super(id,parentId,d,msgQ);
  }  // init

  public int receiveMessage(Parser p, String from, String mname) {

    if (Globals.traceLevel >= 2) Globals.trace(getId() + " FormFillerHandler.receiveMessage " + from + " " + mname);

    // The three parts are parsed in the order id, parent id, resources; each step runs only if the
    // previous one returned 0, and the first non-zero code is returned with no handler created.
    if (mname.equals("*create")) {
      int resultCode = 0;
      _Name__X idx = new _Name__X();
      resultCode = p.continueParse(idx);
      if (resultCode == 0) {
        String id = idx.giveResult();
        _Name__X ppdx = new _Name__X();
        resultCode = p.continueParse(ppdx);
        if (resultCode == 0) {
          String parentID = ppdx.giveResult();
          FormFillerResources__X rx = new FormFillerResources__X();
          resultCode = p.continueParse(rx);
          if (resultCode == 0) {
            FormFillerResources rtn = rx.giveResult();
            // The handler's dialog is created and filled inside this constructor, before the
            // handler is registered under its id.
            FormFillerHandler formF = new FormFillerHandler(id,parentID,rtn,despatcher_,msgQ_);
	    despatcher_.registerHandler(id,formF);
          }
        }
      }
      return resultCode;
    }
    else if (mname.equals("state")) {
        int resultCode = 0;
        FormFillerResources__X fx = new FormFillerResources__X();
        resultCode = p.continueParse(fx);
        if (resultCode == 0) {
          fromPWIstate(fx.giveResult());
        }
        return resultCode;
    }
    else return super.receiveMessage(p,from,mname);

  }  // receiveMessage

  protected void getState(DialogResources r) {

    if (Globals.traceLevel >= 2) Globals.trace(getId() + " FormFillerHandler.getState");
    // The base class fills the shared dialog fields first; r must be a FormFillerResources or the
    // cast throws.
    super.getState(r);

    FormFillerResources ffs = (FormFillerResources) r;
    FormFiller n = (FormFiller) uiObject_;
    ffs.setInstructions(n.getPWIInstructions());
    ffs.setReadOnly(n.getPWIReadOnly());
    ffs.setEdit(n.getPWIEdit());
    ffs.setOptions(n.getPWIOptions());
    ffs.setTitle(n.getPWITitle());
  }  // getState

  protected void setState(DialogResources r) {

    if (Globals.traceLevel >= 2) Globals.trace(getId() + " FormFillerHandler.setState");
    if (r != null) {
      FormFillerResources ffs = (FormFillerResources) r;
      FormFiller n = (FormFiller) uiObject_;

      // Only the parts the resources actually carry are applied, so a state message holding just a
      // title leaves the rows untouched.
      if (!ffs.isNullEdit()) n.setPWIEdit(ffs.getEdit());
      if (!ffs.isNullInstructions()) n.setPWIInstructions(ffs.getInstructions());
      if (!ffs.isNullOptions()) n.setPWIOptions(ffs.getOptions());
      if (!ffs.isNullReadOnly()) n.setPWIReadOnly(ffs.getReadOnly());
      if (!ffs.isNullTitle()) n.setPWITitle(ffs.getTitle());

      // Packs once more after all parts are applied, since the instructions and title can change
      // the size without any row rebuild.
      n.pack();
    }
    // Runs even when r is null, and after the form parts have been applied.
    super.setState(r);
  }  // setState

  protected void createInstance() {

    if (Globals.traceLevel >= 3) Globals.trace(getId() + " FormFillerHandler.createInstance");
    uiObject_ = new FormFiller();
    ((FormFiller) uiObject_).setHandler(this);
  }  // createInstance

  protected void initInstance(DialogResources r) {

    if (Globals.traceLevel >= 3) Globals.trace(getId() + " FormFillerHandler.initInstance");
    setState(r);
  }  // initInstance

  protected void fromPWIstate(DialogResources r) {

    if (Globals.traceLevel >= 3) Globals.trace(getId() + " FormFillerHandler.fromPWIstate");
    setState(r);
  }  // fromPWIstate

  protected void commitSelf() {
    
    if (Globals.traceLevel >= 2) Globals.trace(getId() + " FormFillerHandler.commitSelf");
    // Snapshots the dialog's current contents, including typed text, into fresh resources before
    // sending.
    FormFillerResources h = new FormFillerResources();
    getState(h);
    toPWIcommit(h);
  }  // commitSelf

  // pass the values the user entered on to PWI

  protected void complete(TableofString t) {

    if (Globals.traceLevel >= 2) Globals.trace(getId() + " FormFillerHandler.complete");
    // The table maps label text to the entered text or selected choice, as built by
    // FormFiller.actionPerformed.
    toPWIcomplete(t);
  }  // complete

}  // FormFillerHandler
