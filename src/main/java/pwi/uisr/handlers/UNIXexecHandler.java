package pwi.uisr.handlers;

import pwi.uisr.converters._Dummy__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.converters._Text__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.IParseCode;
import pwi.uisr.msg.Parser;
import pwi.uisr.msg.UIObjectHandler;
import pwi.uisr.types.DialogResources;
import pwi.uisr.types.MessageEncoder;
import pwi.uisr.types.MessageResources;
import pwi.uisr.types.TableEncoder;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

public class UNIXexecHandler extends UIObjectHandler {

    /**
     * The id is static, so setHandlerID changes it for every instance at once.
     */
    private static String	HANDLER_ID_  = "UNIXexec"; 

    void setHandlerID(String id) {
	UNIXexecHandler.HANDLER_ID_ = id;
    }
    
    
    String getHandlerID() {
	return HANDLER_ID_;
    }
    
    
    public static void register(Despatcher d,MessageQueue m) {
        // Registers under the literal "UNIXexec", not under HANDLER_ID_.
        d.registerHandler("UNIXexec", new  UNIXexecHandler("UNIXexec", d, m));
    }
    
    
    public UNIXexecHandler(String aHandlerId,Despatcher d,MessageQueue m) {
	super(aHandlerId, d, m);
	
    }

    
    protected UNIXexecHandler(final String id,
			   final String parentId,
			   MessageResources mr,
			   Despatcher d,
			   MessageQueue m) {
	super(id, parentId, d, m);
	createInstance();
	associateWithParent();
	startInitialise();
	    initInstance(mr);
	endInitialise();
    }

    
    protected UNIXexecHandler(final String id,
			   final String parentId,
			   Despatcher d,
			   MessageQueue m) {
	super(id, parentId, d, m);
    }

    /*
     * Server's initial message
     */
    public int receiveMessage(Parser p, String from, String msgType) {
	int   status = 0;

	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" UNIXexecHandler.receiveMessage "+
			  from +" "+ msgType);
	}
	
	// "*quit" consumes the rest of the message with a dummy converter and returns that parse
	// status.
	if (msgType.equals("*quit")) {
	    // response to a die message.
	    return p.continueParse(new _Dummy__X());
	} else
	if (msgType.equals("*create")) {
	    // format is: *create towhome Entity
	    _Name__X  i = new _Name__X();
	    status = p.continueParse(i);
	   
	    // Registers an embryo handler under the name just parsed.
	    UNIXexec_embryoHandler.register(i.giveResult(),
					    despatcher_,msgQ_);
	    return status;
	}
	if (msgType.equals("*diag"))
	{
	    _Text__X i = new _Text__X();
	    status = p.continueParse(i);
	    // A diag text ending in "accepted" counts as success. Success queues "*ready" and returns
	    // the parse status. Any other text queues "*logout" and consumes the rest of the message.
	    if (!i.giveResult().endsWith("accepted")) {
		_Dummy__X d = new _Dummy__X();
		// cancel the "card" if an error occured...
		MessageEncoder me = new MessageEncoder();
		msgQ_.addMessage(me.encMessage(getId(),"*logout"));
		return p.continueParse(d);
	    } else {
		MessageEncoder me = new MessageEncoder();
		msgQ_.addMessage(me.encMessage(getId(),"*ready"));
		return status;
	    }
	}

	// Any message type not answered above ends here with PARSE_MESSAGE_TYPE_UNKNOWN.
	return IParseCode.PARSE_MESSAGE_TYPE_UNKNOWN; // generic error.
    }
	
    protected void init_unix_embryo() 
    {
    }

    /**
     * Server just connected, so send it a list of operations i understand
     */
    public void connected() 
    {
	if (Globals.traceLevel >= 2) {
	    Globals.trace("UNIXexecHandler.connected");
	}
	initApps();
    }

    /**
     * See above. Tell Server about myself.
     */
    private void initApps() {
	if (Globals.traceLevel >= 2) {
	    Globals.trace("UNIXexecHandler.initApps");
	}
	// describe the UNIXexec tool class to the server
	TableEncoder ide = new TableEncoder("UNIXexec");
	// This text is the tool class the server learns on connect. UNIXcommand has file, argv and
	// envp. UNIXexec has init, kill and stdin as giveports and stdout and stderr as takeports.
	// Editing it changes what the server believes this tool offers.
	ide.encodeElem("UNIXcommand isa Entity with\n"+
		       " parts\n"+
		       "file: String \n"+
		       "argv: collof String \n"+
		       "envp: collof String \n"+
		       "end with\n"+
		       "UNIXexec isa Entity with\n"+
		       "parts\n"+
		       "init: giveport UNIXcommand\n"+
		       "kill: giveport Int\n"+
		       "stdin: giveport String\n"+
		       "stdout: takeport String\n"+
		       "stderr: takeport String\n"+
		       "end with\n");
	
	MessageEncoder mme = new MessageEncoder();
	// Queued rather than sent directly, so it goes out in queue order.
	msgQ_.addMessage(mme.encMessage(getId(),"*toolclass",ide));


    }


    protected void getState(DialogResources dr) {
	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" UNIXexecHandler.getState");
	}
    	// The casts require MessageResources and a Message UI object, which createInstance
    	// supplies.
    	MessageResources mr = (MessageResources)dr;
	Message mo = (Message)uiObject_;

	// first ask the dialog, and do conversions here...
	mr.setMessage(mo.getPWImessage());
    }

    protected void setState(DialogResources dr) {
	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" UNIXexecHandler.setState");
	}
	// Null resources leave the dialog unchanged. A message is pushed only when it is non-null.
	if (dr != null) {
	    MessageResources mr = (MessageResources)dr;
	    Message mo = (Message)uiObject_;

	    // push the message into the dialog, if set
	    if (!mr.isNullMessage()) {
		mo.setPWImessage(mr.getMessage());
	    }
	    mo.pack();
	}
    }

    
    // hook ups, and behaviour
   
    protected void createInstance() {
	if (Globals.traceLevel >= 3) {
	    Globals.trace(getId()+" UNIXexecHandler.createInstance");
	}
	// No handler is set on the Message, so it cannot call back into this class.
	uiObject_ =  new Message();
	// note: no callback here...
    }

    protected void initInstance(DialogResources initialData) {
	if (Globals.traceLevel >= 3) {
	    Globals.trace(getId()+" UNIXexecHandler.initInstance");
	}
	setState(initialData);
    }

    
    /** Apply state received from the server to the dialog.
     */
    protected void fromPWIstate(DialogResources initialData) {
	if (Globals.traceLevel >= 3) {
	    Globals.trace(getId()+" UNIXexecHandler.fromPWIstate");
	}
	setState(initialData);
    }

    
    protected void commitSelf() {
	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" UNIXexecHandler.commitSelf");
	}
	MessageResources mainInfo = new MessageResources();
	getState(mainInfo);
	toPWIcommit(mainInfo);
    }

    protected void complete() {
	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" UNIXexecHandler.complete");
	}
    }

    protected void destroySelf() {
    }    
    
    // no-op overrides of UIObjectHandler operations
    
    public void hide() {
    }
    
    public void show() {
    }
    
    /**
     * Always reports true. show and hide here do nothing.
     */
    public boolean isShowing() {
	return true;
    }
    
    public void cascadeEnable(boolean enabled) {
    }
    
    public void suspend() {
    }
    
    public void dissociateChild(String childId) {
    }
    
    public void associateChild(UIObjectHandler child,
			       String childId) {
    }
    
    public void commit() {
    }
    
    public void destroy() {
    }

}
