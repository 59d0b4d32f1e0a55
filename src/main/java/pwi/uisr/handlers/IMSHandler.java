/*
 * Carries service-request messages between the message system and a receiver object shared by all
 * instances. Incoming handlerGP messages are parsed and passed to the receiver, while sendMessage
 * queues outgoing ones on handlerTP; these are the two ports declared by getPMLInit. A prototype
 * registered as IMSHandler answers *create by registering a new handler and passing its id to the
 * receiver. *diag replies with *ready or *logout, and connected queues a tool-class declaration.
 * Most window-style lifecycle methods do nothing, and isShowing reports true.
 */
package pwi.uisr.handlers;

import pwi.uisr.converters.ServiceReqMessage__X;
import pwi.uisr.converters._Dummy__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.converters._Text__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.IParseCode;
import pwi.uisr.msg.Parser;
import pwi.uisr.msg.UIObjectHandler;
import pwi.uisr.types.DialogResources;
import pwi.uisr.types.JAPSRCommsI;
import pwi.uisr.types.MessageEncoder;
import pwi.uisr.types.MessageResources;
import pwi.uisr.types.PMLValue;
import pwi.uisr.types.ServiceReqMessage;
import pwi.uisr.types.TableEncoder;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

public class IMSHandler extends UIObjectHandler  {

  /**
   * Static, so setReceiver on any instance changes it for all of them; it starts null and must be
   * set before a *create or handlerGP message arrives.
   */
  static JAPSRCommsI receiver_ = null;

  public static void register(Despatcher d, MessageQueue msgQ) {
    IMSHandler firstHandler = new IMSHandler("IMSHandler", d, msgQ);
    d.registerHandler("IMSHandler", firstHandler);
  }  // register

  public IMSHandler(String id, Despatcher d, MessageQueue msgQ) {
    super(id, d, msgQ);
  }  // init

  protected IMSHandler(String id, String parentId, MessageResources mr,
                       Despatcher d, MessageQueue msgQ) {

    super(id, parentId, d, msgQ);
    createInstance();
    associateWithParent();
    startInitialise();
    initInstance(mr);
    endInitialise();
  }  // init

  protected IMSHandler(String id, String parentId, Despatcher d, MessageQueue msgQ) {
    super(id,parentId,d,msgQ);
  }  // init

  /**
   * m must be a ServiceReqMessage or the cast throws; the message is queued, not sent at once,
   * under this handler's id and the handlerTP port.
   */
  public void sendMessage(PMLValue m) {

    MessageEncoder me = new MessageEncoder();
    msgQ_.addMessage(me.encMessage(getId(),"handlerTP",(ServiceReqMessage)m));
  }

  /**
   * Unlike FormFillerHandler, names other than the five handled here are not passed to a base
   * class but answered with PARSE_MESSAGE_TYPE_UNKNOWN.
   */
  public int receiveMessage(Parser p, String from, String mname) {

    if (Globals.traceLevel >= 2) Globals.trace(getId() + " IMSHandler.receiveMessage " + from + " " + mname);

    // The new handler comes from the public constructor, so it creates no UI object. The receiver
    // is told the new id. An id that fails to parse creates nothing.
    if (mname.equals("*create")) {
      int resultCode = 0;
      _Name__X ix = new _Name__X();
      resultCode = p.continueParse(ix);
      if (resultCode == 0) {
        String id = ix.giveResult();
        IMSHandler ih = new IMSHandler(id,despatcher_,msgQ_);
        despatcher_.registerHandler(id,ih);
        receiver_.updateID(id);
      }
      return resultCode;
    }  // *create
    else if (mname.equals("*diag")) {
      _Text__X tx = new _Text__X();
      int resultCode = p.continueParse(tx);
      String s = tx.giveResult();
      // Only the end of the text is tested: any diagnostic ending in accepted counts as success,
      // e.g. login accepted, and anything else logs out.
      if (s.endsWith("accepted")) {
        MessageEncoder me = new MessageEncoder();
        msgQ_.addMessage(me.encMessage(getId(),"*ready"));
      }  // accepted
      else { // error
        _Dummy__X dx = new _Dummy__X();
        MessageEncoder me = new MessageEncoder();
        msgQ_.addMessage(me.encMessage(getId(),"*logout"));
        // On error the rest of the message is consumed, and that parse code is returned instead of
        // the text's code.
        return p.continueParse(dx);
      }  // error

      return resultCode;
    }  // *diag
    else if (mname.equals("*quit")) {
      // Nothing in *quit is used; the rest of the message is consumed and no other action is
      // taken.
      _Dummy__X dx = new _Dummy__X();
      return p.continueParse(dx);
    }
    else if (mname.equals("handlerGP")) return processHandlerGP(p,from,mname);
    else return IParseCode.PARSE_MESSAGE_TYPE_UNKNOWN; // mname not acceptable

  }  // receiveMessage

  /**
   * Parses one ServiceReqMessage and hands it to the receiver; if parsing fails, the receiver is
   * not called and the failure code is returned.
   */
  private int processHandlerGP(Parser p, String from, String mname) {

    int resultCode = 0;
    ServiceReqMessage__X mx = new ServiceReqMessage__X();
    resultCode = p.continueParse(mx);
    if (resultCode == 0) {
      receiver_.processMessage(mx.giveResult());
    }
    return resultCode;
  }  // processHandlerGP

  protected void init_unix_embryo() {}

  /**
   * Called once the link is up, and queues the tool-class declaration through initApps.
   */
  public void connected() {

    if (Globals.traceLevel >= 2) Globals.trace("IMSHandler.connected");
    initApps();
  }  // connected

  private void initApps() {

    if (Globals.traceLevel >= 2) Globals.trace("IMSHandler.initApps");

    // The table is named UNIXexec and carries, as one text element, the declarations of a command
    // entity and of an entity with init and kill ports plus stdin, stdout and stderr; it goes out
    // as a *toolclass message.
    TableEncoder te = new TableEncoder("UNIXexec");
    te.encodeElem(
      "UNIXcommand isa Entity with\n parts\n" +
      "file: String \n" +
      "argv: collof String \n" +
      "envp: collof String \n" +
      "end with\n" +
      "UNIXexec isa Entity with\n" +
      "parts\n" +
      "init: giveport UNIXcommand\n" +
      "kill: giveport Int\n" +
      "stdin: giveport String\n" +
      "stdout: takeport String\n" +
      "stderr: takeport String\n" +
      "end with\n");
    MessageEncoder me = new MessageEncoder();
    msgQ_.addMessage(
      me.encMessage(getId(),"*toolclass",te)
    );
  }

  /**
   * Copies the text of the Message UI object into r, which must be a MessageResources; unlike
   * FormFillerHandler, no base-class state is read.
   */
  protected void getState(DialogResources r) {
    
    if (Globals.traceLevel >= 2) Globals.trace(getId() + " IMSHandler.getState");
    MessageResources mpwid = (MessageResources) r;
    mpwid.setMessage(((Message)uiObject_).getPWImessage());
  }  // getState

  protected void setState(DialogResources r) {

    if (Globals.traceLevel >= 2) Globals.trace(getId() + " IMSHandler.setState");
    if (r != null) {
      MessageResources mpwid = (MessageResources) r;

      Message m = (Message) uiObject_;
      // The text is replaced only when the resources carry one, and the dialog is packed either
      // way.
      if (!mpwid.isNullMessage()) m.setPWImessage(mpwid.getMessage());
      m.pack();
    }  // if
  }  // setState

  protected void createInstance() {
	  
    if (Globals.traceLevel >= 3) Globals.trace(getId() + " IMSHandler.createInstance");
    uiObject_ = new Message();
  }  // createInstance

  protected void initInstance(DialogResources r) {

    if (Globals.traceLevel >= 3) Globals.trace(getId() + " IMSHandler.initInstance");
    setState(r);
  }  // initInstance

  protected void fromPWIstate(DialogResources r) {

    if (Globals.traceLevel >= 3) Globals.trace(getId() + " IMSHandler.fromPWIstate");
    setState(r);
  }  // fromPWIstate

  protected void commitSelf() {

    if (Globals.traceLevel >= 2) Globals.trace(getId() + " IMSHandler.commitSelf");
    MessageResources h = new MessageResources();
    getState(h);
    toPWIcommit(h);
  }  // commitSelf

  protected void complete() {
    
    if (Globals.traceLevel >= 2) Globals.trace(getId() + " IMSHandler.complete");
  }  // complete

  /**
   * These overrides make the handler inert as a window: hiding, showing, enabling, committing and
   * destroying do nothing, and it always reports that it is showing.
   */
  protected void destroySelf() {}

  public void hide() {}

  public void show() {}

  public boolean isShowing() {return true;}

  public void cascadeEnable(boolean b) {}

  public void suspend() {}

  public void dissociateChild(String childId) {}

  public void associateChild(UIObjectHandler h, String s) {}

  public void commit() {}

  public void destroy() {}

  /**
   * Declares the message type, with a model name, a model definition and target instances, and the
   * handler's two ports: handlerGP is the message name receiveMessage parses, and handlerTP is the
   * port sendMessage queues on.
   */
  public String getPMLInit() {

    return "ServiceReqMessage isa Entity with\n" +
           "parts\n" +
           "modelName: String\n" +
           "modelDef: collof String \n" +
           "targetInstances: collof String \n" +
           "end with\n" +
           "\n" +
           "IMSHandler isa Entity with\n" +
           "parts\n" +
           "handlerGP: giveport ServiceReqMessage\n" +
           "handlerTP: takeport ServiceReqMessage\n" +
           "end with\n";
  } // getPMLInit

  /**
   * Replaces the receiver shared by every instance, including handlers that *create builds later.
   */
  public void setReceiver(JAPSRCommsI j) {

    receiver_ = j;
  }  // setReceiver

}  // IMSHandler
