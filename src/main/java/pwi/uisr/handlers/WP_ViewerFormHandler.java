package pwi.uisr.handlers;

import pwi.uisr.converters.String__X;
import pwi.uisr.converters.TableofWorkItem__X;
import pwi.uisr.converters.WP_ViewerFormResources__X;
import pwi.uisr.converters.WP_vChangeWorkItem__X;
import pwi.uisr.converters.WP_vCmd__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.Parser;
import pwi.uisr.types.DialogResources;
import pwi.uisr.types.MessageEncoder;
import pwi.uisr.types.TableofWorkItem;
import pwi.uisr.types.WP_ViewerFormResources;
import pwi.uisr.types.WP_vChangeWorkItem;
import pwi.uisr.types.WP_vCmd;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 * Links despatcher messages to one viewer dialog per handler id. The instance registered under
 * "WP_ViewerForm" has no dialog of its own; its "*create" branch builds the real handlers.
 */
public class WP_ViewerFormHandler extends DialogHandler
{
/**!
 * registers a slot-fill handler for "WP_ViewerForm" with the despatcher
 *
 * @param despatcher pwi.uisr.msg.Despatcher
 * @param msgQ pwi.uisr.util.MessageQueue
 */
public static void register( Despatcher despatcher, MessageQueue msgQ)
{
  // This instance uses the constructor that creates no dialog.
  despatcher.registerHandler( "WP_ViewerForm",
    new WP_ViewerFormHandler( "WP_ViewerForm", despatcher, msgQ) );
}

/**!
 * constructor for slot-fill object
 *
 * @param id java.lang.String
 * @param despatcher pwi.uisr.msg.Despatcher
 * @param msgQ pwi.uisr.util.MessageQueue
 */
public WP_ViewerFormHandler( String id, Despatcher despatcher, MessageQueue msgQ)
{
  super( id, despatcher, msgQ);
}

/**!
 * protected constructor used by receiveMessage to create a new handler
 *
 * @param id java.lang.String object id
 * @param title java.lang.String title
 * @param input pwi.uisr.types.WP_ViewerFormResources object parameter resources
 * @param despatcher pwi.uisr.msg.Despatcher
 * @param msgQ pwi.uisr.util.MessageQueue
 */
protected WP_ViewerFormHandler( String id, String title, WP_ViewerFormResources input, Despatcher despatcher, MessageQueue msgQ)
{
  super( id, title, despatcher, msgQ);
  // createInstance must run first, because initInstance calls setState, which casts uiObject_.
  // startInitialise and endInitialise bracket the initial state.
  createInstance();
  associateWithParent();
  startInitialise();
  initInstance( input );
  endInitialise();
}

/**!
 * protected constructor to be used by extended classes
 *
 * @param id java.lang.String
 * @param title java.lang.String
 * @param despatcher pwi.uisr.msg.Despatcher
 * @param msgQ pwi.uisr.util.MessageQueue
 */
protected WP_ViewerFormHandler( String id, String title, Despatcher despatcher, MessageQueue msgQ)
{
  super( id, title, despatcher, msgQ);
}


/**!
 * method to manage messages from Service
 *
 *!   receive '*create', 'state', 'setWorkList', 'changeWorkList', 'message', 'uiCmd'
 *
 * @param input pwi.uisr.msg.Parser message parser
 * @param sender java.lang.String message sender
 * @param cmd java.lang.String message command string
 *
 * @return int result of parsing, 0 on success
 */
public int receiveMessage( Parser input, String sender, String cmd)
{
  int result;
  if ( Globals.traceLevel >= 2) {
    Globals.trace( getId()+" WP_ViewerFormHandler.receiveMessage "+sender+" "+cmd);
  }

  // The fields are parsed in order: handler id, title, then resources. Each step runs only if the
  // previous one returned 0. Otherwise that nonzero result is returned and nothing is registered.
  if ( cmd.equals( "*create") ) {
    _Name__X tmp_handlerId = new _Name__X();
    if ( (result = input.continueParse( tmp_handlerId)) == 0 ) {
      String handlerId = tmp_handlerId.giveResult();
      _Name__X tmp_title = new _Name__X();
      if ( (result = input.continueParse( tmp_title)) == 0 ) {
        String title = tmp_title.giveResult();
        WP_ViewerFormResources__X tmp_type = new WP_ViewerFormResources__X();
        if ( (result = input.continueParse( tmp_type)) == 0 ) {
          WP_ViewerFormResources parms = tmp_type.giveResult();
          // cmd exists
          WP_ViewerFormHandler toAdd = new WP_ViewerFormHandler( handlerId, title, parms, despatcher_, msgQ_);
          // The new handler is registered under its own id, so later messages addressed to that id
          // reach it.
          despatcher_.registerHandler( handlerId, toAdd);
        }
      }
    }
  }

  else if ( cmd.equals( "state" ) ) {
    WP_ViewerFormResources__X tmp_type = new WP_ViewerFormResources__X();
    if ( (result = input.continueParse( tmp_type)) == 0 ) {
      DialogResources parms = tmp_type.giveResult();
      // cmd exists
      fromPWIstate( parms);
    }
  }
  else if ( cmd.equals( "setWorkList" ) ) {
    TableofWorkItem__X tmp_type = new TableofWorkItem__X();
    if ( (result = input.continueParse( tmp_type)) == 0 ) {
      TableofWorkItem parms = tmp_type.giveResult();
      // cmd exists
      fromPWISetWorkList( parms);
    }
  }
  else if ( cmd.equals( "changeWorkList" ) ) {
    WP_vChangeWorkItem__X tmp_type = new WP_vChangeWorkItem__X();
    if ( (result = input.continueParse( tmp_type)) == 0 ) {
      WP_vChangeWorkItem parms = tmp_type.giveResult();
      // cmd exists
      fromPWIChangeWorkList( parms);
    }
  }
  else if ( cmd.equals( "message" ) ) {
    String__X tmp_type = new String__X();
    if ( (result = input.continueParse( tmp_type)) == 0 ) {
      String parms = tmp_type.giveResult();
      // cmd exists
      fromPWIMessage( parms);
    }
  }
  else if ( cmd.equals( "uiCmd" ) ) {
    WP_vCmd__X tmp_type = new WP_vCmd__X();
    if ( (result = input.continueParse( tmp_type)) == 0 ) {
      WP_vCmd parms = tmp_type.giveResult();
      // cmd exists
      fromPWIuiCmd( parms);
    }
  }
  else {
    // Any other command goes to the base class, and its result is returned unchanged.
    result = super.receiveMessage( input, sender, cmd);
  }

  return result;
}

/**!
 * method fills the passed resources with the current state of the Object
 *
 *! CALLER: self::commitSelf
 *
 */
protected void getState( DialogResources input)
{
  if ( Globals.traceLevel >= 2) {
    Globals.trace( getId()+" WP_ViewerFormHandler.getState");
  }

  // The base fields are filled first. input must be a WP_ViewerFormResources or the cast throws;
  // commitSelf always passes one.
  super.getState(input);
  WP_ViewerFormResources inputX = (WP_ViewerFormResources)input;
  WP_ViewerForm screen =(WP_ViewerForm)uiObject_;

  inputX.setCaption( screen.getPWICaption());
  inputX.setMessage( screen.getPWIMessage());
  inputX.setReminder( screen.getPWIReminder());
}

/**!
 * method sets the state of the Object from the passed resources
 *
 * @param input pwi.uisr.types.DialogResources input state object
 */
protected void setState( DialogResources input)
{
  if ( Globals.traceLevel >= 2) {
    Globals.trace( getId()+" WP_ViewerFormHandler.setState");
  }

  // With null input the screen is left alone, but super.setState still receives the null.
  if ( input != null ) {
    WP_ViewerFormResources inputX = (WP_ViewerFormResources)input;
    WP_ViewerForm screen = (WP_ViewerForm)uiObject_;

    // Only non-null fields are applied, so a partial state message leaves the other fields as they
    // were.
    if ( !inputX.isNullCaption()) screen.setPWICaption( inputX.getCaption() );

    if ( !inputX.isNullMessage())
      screen.setPWIMessage( inputX.getMessage() );

    if ( !inputX.isNullReminder())
      screen.setPWIReminder( inputX.getReminder() );

    // The dialog is repacked so it fits a changed caption or message.
    screen.pack();
  }
  super.setState(input);
}

/**!
 * method to link Handler with Object
 *!
 * the method instantiates the Object and sets this as its handler
 *
 */
protected void createInstance()
{
  if ( Globals.traceLevel >= 3)
    Globals.trace(getId()+" WP_ViewerFormHandler.createInstance");

  // The dialog is created and linked back to this handler before any state is applied to it.
  uiObject_ = new WP_ViewerForm();
  ( (WP_ViewerForm)uiObject_).setHandler( this );
}

/**!
 * method to initiallise the Object
 *
 * @param input Object used to initiallise dialog
 */
protected void initInstance( DialogResources input)
{
  if ( Globals.traceLevel >= 3)
    Globals.trace(getId()+" WP_ViewerFormHandler.initInstance");

  setState( input);
}

/**!
 * mehtod executes changes passed on the state of the Object
 *
 * @param input Object
 */
protected void fromPWIstate( DialogResources input)
{
  if ( Globals.traceLevel >= 3)
    Globals.trace( getId()+" WP_ViewerFormHandler.fromPWIstate");

  setState( input);
}

/**!
 * method to set workList of Object
 *
 * @param input TableofWorkItem
 */
protected void fromPWISetWorkList( TableofWorkItem input)
{
  // A null payload is dropped silently, here and in the other fromPWI methods.
  if ( input != null ) {
    if ( Globals.traceLevel >= 4)
      Globals.trace( getId()+" WP_ViewerFormHandler.fromPWISetWorkList");

    ( (WP_ViewerForm)uiObject_).setPWIWorkList( input );
  }
}

/**!
 * method to add/replace/delete work item on a workList of Object
 *
 * @param input WP_vChangeWorkItem
 */
protected void fromPWIChangeWorkList( WP_vChangeWorkItem input)
{
  if ( input != null ) {
    if ( Globals.traceLevel >= 4)
      Globals.trace( getId()+" WP_ViewerFormHandler.fromPWIChangeWorkList");

    ( (WP_ViewerForm)uiObject_).setPWIChangeWorkList( input );
  }
}

/**!
 * method to display passed Message String
 *
 * @param input String String displayed as message in window
 */
protected void fromPWIMessage( String input)
{
  if ( input != null ) {
    if ( Globals.traceLevel >= 4)
      Globals.trace( getId()+" WP_ViewerFormHandler.fromPWIMessage");

    ( (WP_ViewerForm)uiObject_).setPWIMessage( input );
  }
}

/**!
 * method to pass cmd on to the Object as action
 *
 * @param input WP_vCmd command for the window
 */
protected void fromPWIuiCmd( WP_vCmd input)
{
  if ( input != null ) {
    if ( Globals.traceLevel >= 4)
      Globals.trace( getId()+" WP_ViewerFormHandler.fromPWIuiCmd");

    ( (WP_ViewerForm)uiObject_).setPWIUICmd( input );
  }
}

// local methods
/**!
 * method collects the current state and commits it.
 *
 */
protected void commitSelf()
{
  if ( Globals.traceLevel >= 2) {
    Globals.trace( getId()+" WP_ViewerFormHandler.commitSelf");
  }

  // A fresh resources object is used for each commit, so only what getState fills is sent.
  WP_ViewerFormResources msg = new WP_ViewerFormResources();
  getState( msg);
	toPWIcommit( msg);
}

/**!
 * method returns uiEvents back to caller
 *
 * !CALLER: dialog when event occurs, e.g. 'selected' in viewer
 *
 * @param cmd WP_vCmd
 */
protected void uiEvent( WP_vCmd cmd)
{
	if ( Globals.traceLevel >= 2) {
    Globals.trace( getId()+" WP_ViewerFormHandler.uiEvent");
  }
	toPWIuiEvent(cmd);
}

/**!
 * method encodes the uiEvent message and queues it
 *
 * @param cmd WP_vCmd
 */
protected void toPWIuiEvent( WP_vCmd cmd)
{
	if ( Globals.traceLevel >= 2) {
    Globals.trace( getId()+" WP_ViewerFormHandler.toPWIuiEvent");
  }

	MessageEncoder encoder = new MessageEncoder();
	// Events are queued, not sent directly, with this handler's id as the sender and "uiEvent" as
	// the command.
	msgQ_.addMessage( encoder.encMessage( getId(), "uiEvent",  cmd));
}

}
