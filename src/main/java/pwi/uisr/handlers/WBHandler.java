package pwi.uisr.handlers;

import pwi.uisr.converters.ServiceReqMessage__X;
import pwi.uisr.converters.WB_Req__X;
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
import pwi.uisr.types.TableEncoder;
import pwi.uisr.types.WB_Req;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/** A general form of handler for PWI objects to which we add the PML 
  * interface code.
*/

public class WBHandler extends UIObjectHandler {

  /**
   * Shared by every `WBHandler` and null until `setReceiver` runs. "*create", "handlerGP" and
   * "wbGP" all call into it, so it must be set before any of these arrive.
   */
  static JAPSRCommsI receiver_ =null;

  /**
   * The root handler always uses the fixed id "WBHandler".
   */
  public static void register(Despatcher d, MessageQueue mq) {
    d.registerHandler("WBHandler", new WBHandler("WBHandler", d, mq));
  }

  // constructor for the embryo handler
  public WBHandler(String id, Despatcher d, MessageQueue mq) {
    super( id, d, mq);
  }

  protected WBHandler(String id, String parentId, MessageResources app_resources, Despatcher d, MessageQueue mq) { 
    super(id, parentId, d, mq);
      
    createInstance();
    associateWithParent();
    startInitialise();
    initInstance(app_resources);
    endInitialise();
  }

  protected WBHandler(String id, String parentId, Despatcher d, MessageQueue mq) { 
    super(id, parentId, d, mq);
  }

	/**
	 * With no port given, the request goes out on "handlerTP".
	 */
	public void sendMessage(PMLValue wb_req) {
		MessageEncoder me = new MessageEncoder();
		msgQ_.addMessage(me.encMessage(getId(), "handlerTP", wb_req));
	}
	
	public void sendMessage(String port, PMLValue wb_req) {
		MessageEncoder me = new MessageEncoder();
		msgQ_.addMessage(me.encMessage(getId(), port,  wb_req));
	}

  /*******************************************************************
    *                     receiveMessage 
    ********************************************************************/
  public int receiveMessage(Parser p, String sender_id, String msgType) {
    if(Globals.traceLevel >= 2)
      Globals.trace(getId()+" WBHandler.receiveMessage "+sender_id+" "+msgType);
	
    if(msgType.equals("*create")) {
		_Name__X n = new _Name__X();
		int result = p.continueParse(n);
		String name = n.giveResult();
		// Builds the child through the plain constructor, so it has no `Message` object. The child
		// is registered and the receiver is told the new id whatever the parse result.
		WBHandler mh = new WBHandler(name, despatcher_, msgQ_);
		despatcher_.registerHandler(name, mh);
	  	receiver_.updateID(name);
		return result;
    } else if(msgType.equals("*diag")) {
      _Text__X d = new _Text__X();
      int result = p.continueParse(d);
      String ack = d.giveResult();
      if(!ack.endsWith("accepted")) {
		  _Dummy__X x= new _Dummy__X();
		  MessageEncoder encoder = new MessageEncoder(); 
		  msgQ_.addMessage(encoder.encMessage( getId(), "*logout"));
		  
		  return (p.continueParse(x));
      } else {
		  MessageEncoder encoder = new MessageEncoder(); 
		  msgQ_.addMessage(encoder.encMessage( getId(), "*ready"));
	  }
      return result; 
    } else if(msgType.equals("*quit")) { 
      _Dummy__X x = new _Dummy__X();
      // Deregisters before consuming the rest, so later messages for this id find no handler.
      despatcher_.removeHandler(getId());
      return(p.continueParse(x));
    } else if(msgType.equals("handlerGP")) {
     		return processHandlerGP(p, sender_id, msgType);
    } else if(msgType.equals("wbGP")) {
     		return processWbGP(p, sender_id, msgType);
    }
    return IParseCode.PARSE_MESSAGE_TYPE_UNKNOWN;
  } // end of receiveMessage
  
  /**
   * Only a parse result of 0 reaches the receiver; any other code is passed back unchanged.
   */
  private int processHandlerGP(Parser p, String sender_id, String msgType) {
	ServiceReqMessage__X srmx = new ServiceReqMessage__X();
	int result = p.continueParse(srmx);
	if(result == 0) {
	     receiver_.processMessage(srmx.giveResult());
  	}
	return result;
  }

  /**
   * Same contract as `processHandlerGP`: only a result of 0 forwards the decoded `WB_Req`.
   */
  private int processWbGP(Parser p, String sender_id, String msgType) {
  	int result = 0;
	if(Globals.traceLevel >= 2)
      Globals.trace("WBHandler.processWb"); 
    WB_Req__X wbGP = new WB_Req__X();
	result = p.continueParse(wbGP);
	System.out.println("Value of res is " + result);
	if(result == 0) {
		WB_Req message = wbGP.giveResult();
		receiver_.processMessage(message);
	}
	return result;
  }
  
  protected void init_unix_embryo() {
    
  }

  public void connected() {
    if(Globals.traceLevel >= 2)
      Globals.trace("WBHandler.connected");
    initApps();
  }//end of connected

  /**
   * Announces the same UNIXexec tool class as the UNIXexec handler.
   */
  private void initApps() {
    if(Globals.traceLevel >= 2)
      Globals.trace("WBHandler.initApps");
    TableEncoder tab = new TableEncoder("UNIXexec");
    tab.encodeElem("UNIXcommand isa Entity with\n parts\nfile: String \nargv: collof String \nenvp: collof String \nend with\nUNIXexec isa Entity with\nparts\ninit: giveport UNIXcommand\nkill: giveport Int\nstdin: giveport String\nstdout: takeport String\nstderr: takeport String\nend with\n");
    MessageEncoder eMB = new MessageEncoder(); 
    msgQ_.addMessage(eMB.encMessage(getId(), "*toolclass", tab));
  }
  
  // Message specific methods
  
  protected void getState(DialogResources dr) {
    if(Globals.traceLevel >= 2)
      Globals.trace(getId()+" WBHandler.getState");
    ((MessageResources)dr).setMessage(((Message)uiObject_).getPWImessage());
  }
  
  protected void setState(DialogResources dr) {
    if(Globals.traceLevel >= 2)
      Globals.trace(getId()+" WBHandler.setState");
    if(dr!=null) {
      MessageResources mr = (MessageResources)dr;
      Message m=  (Message)uiObject_;
      if(!mr.isNullMessage()) 
	m.setPWImessage(mr.getMessage());
      m.pack(); //make sure window is resized around contents
    }
  }
  
  protected void createInstance() { //create ui object
    if(Globals.traceLevel >= 3)
      Globals.trace(getId()+" WBHandler.createInstance");
    uiObject_ = new Message();
  }
  
  protected void initInstance(DialogResources dr) { // re-initialise saved state
    if(Globals.traceLevel >= 3)
      Globals.trace(getId()+" WBHandler.initInstance");
    setState(dr);
  }
  
  protected void fromPWIstate(DialogResources dr) { // update saved state
    if(Globals.traceLevel >= 3)
      Globals.trace(getId()+" WBHandler.fromPWIstate");
    setState(dr);
  }
  
  protected void commitSelf() { //commit apparent state to real state
    if(Globals.traceLevel >= 2)
      Globals.trace(getId()+" WBHandler.commitSelf");
    MessageResources dr = new MessageResources();      
    getState(dr);
    toPWIcommit(dr);
  }

  protected void complete() {
    if(Globals.traceLevel >= 2)
    Globals.trace(getId()+" WBHandler.complete");
  }
  protected void destroySelf() {}
  public void destroy() {}
  public void hide() {}
  public void show() {}
  public boolean isShowing() { return true; }
  public void cascadeEnable(boolean onOff) {}
  public void suspend() {}
  public void dissociateChild(String child) {}
  public void associateChild(UIObjectHandler child, String label) {}
  public void commit() {}
  /**
   * The "wbGP" port declared here is the message type routed to `processWbGP`. Replies are typed
   * for "wbTP", carrying content with an HTTP status code and message.
   */
  public String getPMLInit() {
	  return ("WB_Req isa Entity with\n" +
  "parts\n" + 
  "url: String\n" +
  "reqMethod: String\n" +
  "content: String\n" +  
  "protocol: String\n" +
  "referrer: String\n" +
  "agentName: String\n" +
  "agentPassword: String\n" +
  "cookies: tableof String\n" +
  "robotRules: Bool\n" +
  "timeout: Int\n" +
  "end with\n" + 
  "WB_Reply isa Entity with \n" + 
  "parts\n" + 
  "content: String\n" +
  "hTTPStatusCode: Int\n" +
  "hTTPStatusMessage: String\n" +
  "end with\n" +
  "WBHandler isa Entity with\n" +
  "parts\n" +
  "wbGP: giveport WB_Req\n" +
  "wbTP: takeport WB_Reply\n" +
  "end with\n");
  }
  
  /**
   * Writes the static field, so it replaces the receiver for all instances, including children
   * made by "*create".
   */
  public void setReceiver(JAPSRCommsI recr) {
 	 WBHandler.receiver_ = recr;
  }
}
