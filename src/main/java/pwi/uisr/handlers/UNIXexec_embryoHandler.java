package pwi.uisr.handlers;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import pwi.uisr.converters.Int__X;
import pwi.uisr.converters.UNIXcommand__X;
import pwi.uisr.converters._Dummy__X;
import pwi.uisr.converters._Text__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.IParseCode;
import pwi.uisr.msg.Parser;
import pwi.uisr.msg.UIObjectHandler;
import pwi.uisr.types.DialogResources;
import pwi.uisr.types.MessageEncoder;
import pwi.uisr.types.MessageResources;
import pwi.uisr.types.TableEncoder;
import pwi.uisr.types.UNIXcommand;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 * Handler for a UNIXexec tool; `register` files one instance under the caller's id.
 */
public class UNIXexec_embryoHandler extends UNIXexecHandler {

  // the command that init started, for kill
  private Process process_ = null;

  public static void register(String id, Despatcher d, MessageQueue mq) {
    d.registerHandler(id, new UNIXexec_embryoHandler(id, d, mq));
  }

  // constructor for the embryo handler
  public UNIXexec_embryoHandler(String id, Despatcher d, MessageQueue mq) {
    super( id, d, mq);
  }

  /**
   * Order matters: `createInstance` must run before `initInstance`, because `setState` casts
   * `uiObject_` to `Message`. State is loaded between `startInitialise` and `endInitialise`.
   */
  protected UNIXexec_embryoHandler(String id, String parentId, MessageResources app_resources, Despatcher d, MessageQueue mq) { 
    super(id, parentId, d, mq);
    
    createInstance();
    associateWithParent();
    startInitialise();
    initInstance(app_resources);
    endInitialise();
  }

  /**
   * Runs none of the create, associate or initialise steps, so no `Message` is made here.
   */
  protected UNIXexec_embryoHandler(String id, String parentId, Despatcher d, MessageQueue mq) { 
    super(id, parentId, d, mq);
  }

  /*******************************************************************
    *                     receiveMessage 
    ********************************************************************/
  public int receiveMessage(Parser p, String sender_id, String msgType) {
    if(Globals.traceLevel >= 2)
      Globals.trace(getId()+" UNIXexec_embryoHandler.receiveMessage "+sender_id+" "+msgType);
    // Queues a disconnect of "stdout" and then "*bye". This branch does not return early; it
    // falls to the final return of PARSE_MESSAGE_TYPE_UNKNOWN.
    if(msgType.equals("*disconnect")) {
      MessageEncoder encoder = new MessageEncoder();
      msgQ_.addMessage(encoder.encExecMessage( getId(), "*disconnect", "stdout"));
      // an encoder accumulates, so *bye takes a new one
      msgQ_.addMessage(new MessageEncoder().encExecExcepMessage( getId(), "*bye"));
    } else if(msgType.equals("kill")) {
      // The Int is read and ignored: the command this instance started is ended.
      int result = p.continueParse(new Int__X());
      if(process_ != null)
        process_.destroy();
      return result;
    } else if(msgType.equals("init")) {
      // Starts file with argv as the command line and returns at once; what the command writes
      // goes out on "stdout" and "stderr" as it comes.
      UNIXcommand__X x = new UNIXcommand__X();
      int result = p.continueParse(x);
      if(result == 0)
        start(x.giveResult());
      return result;
    }

    // An ack ending in "accepted" queues "*ready". Any other ack queues "*logout" and returns the
    // dummy parse result instead of the text parse result.
    if(msgType.equals("*diag")) {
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
      
      // Only consumes the rest of the message; this handler stays registered.
      _Dummy__X x= new _Dummy__X();
      return (p.continueParse(x));
    }
    // Returned for any message type not handled above.
    return IParseCode.PARSE_MESSAGE_TYPE_UNKNOWN;
  } // end of receiveMessage
  
  protected void init_unix_embryo() {
    
  }

  /**
   * An empty envp runs the command in this program's own environment. A command that can't be
   * started has its error text sent on "stderr".
   */
  private void start(UNIXcommand cmd) {
    String[] cmdarray = new String[1 + (cmd.getArgv() == null ? 0 : cmd.getArgv().getLength())];
    cmdarray[0] = cmd.getFile();
    for(int i = 1; i < cmdarray.length; i++)
      cmdarray[i] = cmd.getArgv().lookUp(i);
    String[] envp = null;
    if(cmd.getEnvp() != null && !cmd.getEnvp().isEmpty()) {
      envp = new String[cmd.getEnvp().getLength()];
      for(int i = 0; i < envp.length; i++)
        envp[i] = cmd.getEnvp().lookUp(i + 1);
    }
    try {
      process_ = Runtime.getRuntime().exec(cmdarray, envp);
      pipe(process_.getInputStream(), "stdout");
      pipe(process_.getErrorStream(), "stderr");
    } catch(IOException e) {
      msgQ_.addMessage(new MessageEncoder().encMessage(getId(), "stderr", e.getMessage() + "\n"));
    }
  }

  // Sends each line that `in` gives on `port`, from a thread of its own.
  private void pipe(final InputStream in, final String port) {
    final String id = getId();
    new Thread(new Runnable() {
      public void run() {
        try {
          BufferedReader r = new BufferedReader(new InputStreamReader(in));
          String line;
          while((line = r.readLine()) != null)
            msgQ_.addMessage(new MessageEncoder().encMessage(id, port, line + "\n"));
        } catch(IOException e) { // the stream ends with the command
        }
      }
    }).start();
  }

  public void connected() {
    if(Globals.traceLevel >= 2)
      Globals.trace("UNIXexec_embryoHandler.connected");
    initApps();
  }//end of connected

  /**
   * Sent on connect: UNIXcommand has file, argv and envp; UNIXexec gives init, kill and stdin, and
   * takes stdout and stderr.
   */
  private void initApps() {
    if(Globals.traceLevel >= 2)
      Globals.trace("UNIXexec_embryoHandler.initApps");
    TableEncoder tab = new TableEncoder("UNIXexec");
    tab.encodeElem("UNIXcommand isa Entity with\n parts\nfile: String \nargv: collof String \nenvp: collof String \nend with\nUNIXexec isa Entity with\nparts\ninit: giveport UNIXcommand\nkill: giveport Int\nstdin: giveport String\nstdout: takeport String\nstderr: takeport String\nend with\n");
    MessageEncoder eMB = new MessageEncoder(); 
    msgQ_.addMessage(eMB.encMessage(getId(), "*toolclass", tab));
  }

  
  // Message specific methods
  
  protected void getState(DialogResources dr) {
    if(Globals.traceLevel >= 2)
      Globals.trace(getId()+" UNIXexec_embryoHandler.getState");
    ((MessageResources)dr).setMessage(((Message)uiObject_).getPWImessage());
  }
  
  /**
   * A null `dr` leaves the object untouched. A null message keeps the current text but still
   * packs.
   */
  protected void setState(DialogResources dr) {
    if(Globals.traceLevel >= 2)
      Globals.trace(getId()+" UNIXexec_embryoHandler.setState");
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
      Globals.trace(getId()+" UNIXexec_embryoHandler.createInstance");
    uiObject_ = new Message();
  }
  
  protected void initInstance(DialogResources dr) { // re-initialise saved state
    if(Globals.traceLevel >= 3)
      Globals.trace(getId()+" UNIXexec_embryoHandler.initInstance");
    setState(dr);
  }
  
  protected void fromPWIstate(DialogResources dr) { // update saved state
    if(Globals.traceLevel >= 3)
      Globals.trace(getId()+" UNIXexec_embryoHandler.fromPWIstate");
    setState(dr);
  }
  
  protected void commitSelf() { //commit apparent state to real state
    if(Globals.traceLevel >= 2)
      Globals.trace(getId()+" UNIXexec_embryoHandler.commitSelf");
    // Snapshots the current message into fresh resources, then commits that snapshot.
    MessageResources dr = new MessageResources();      
    getState(dr);
    toPWIcommit(dr);
  }

  protected void complete() {
    if(Globals.traceLevel >= 2)
    Globals.trace(getId()+" UNIXexec_embryoHandler.complete");
  }
  /**
   * Lifecycle hooks do nothing, and `isShowing` always reports true.
   */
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
}
