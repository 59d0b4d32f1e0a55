package pwi.uisr.handlers;

import pwi.uisr.converters.DialogResources__X;
import pwi.uisr.converters.MessageResources__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.Parser;
import pwi.uisr.types.DialogResources;
import pwi.uisr.types.MessageResources;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/** Class for message dialog handler.
  */

public class MessageHandler extends DialogHandler
{

  //Register MessageHandler for ...
  public static void
  register( Despatcher d , MessageQueue q )
  {
    // Registers the bootstrap instance under the name Message.
    d.registerHandler( "Message" , new MessageHandler( "Message" , d , q ));
  }

  /*****************************************************************************
   * Constructors
   ****************************************************************************/
 /**
   * create a parent-less MessageHandler -- used in bootstrap
   * @param id is the id of this instance -- corresponding to the desription
   * @param d the despatcher to whom we need to register our interest
   * @param q message queue
   */
  public
  MessageHandler( String id , Despatcher d , MessageQueue q )
  {
    super( id , d , q );
  } 

  /**
    * Create new MessageHandler
    * @param id -- identifier
    * @param parentId -- id of parent
    * @param qm -- message attributes
    * @param d -- despatcher
    * @param q -- message queue
    */
  protected
  MessageHandler( String id , String parentId , MessageResources qm , Despatcher d , MessageQueue q )
  {
    // createInstance comes first so the dialog exists before initInstance sets its text.
    // Initialisation is bracketed by startInitialise and endInitialise.
    super( id , parentId , d , q );
    /* Initialise PMLS */
    createInstance();
    associateWithParent();
    startInitialise();
    initInstance( qm );
    endInitialise();
  } 

  /** create a Message handler from its parent
    * @param id identity of this MessageHandler
    * @param parentId id of its parent
    * @param d despatcher
    * @param q message queue
    */
  protected
  MessageHandler( String id , String parentId , Despatcher d , MessageQueue q )
  {
    super( id , parentId , d , q );
  } 


/********************************************************************************
* *****                      Incoming Message Processing 
*********************************************************************************/

  public int
  receiveMessage( Parser toks , String id, String tp )
  {
    if( Globals.traceLevel >= 2 ) {Globals.trace( getId() + " MessageHandler.receiveMessage "+id+" "+tp);}
    /* the parse result is 0 if everything went ok */
    int res = 0/*0 indicates everything went ok*/ ;
    // A *create message carries the parent id, the new id and the initial resources, in that
    // order. Each part is parsed only if the previous one returned 0, and the first nonzero code
    // is returned with no handler created.
    if( tp.equals( "*create" ))
    { 
        /* Get the parts for the new handler 
        extract identity of handler from parent */
        _Name__X parentC = new _Name__X();
        /* move forward in message*/
        if( (res = toks.continueParse( parentC )) == 0 )
        {
            String parentId = parentC.giveResult();            
            _Name__X idC = new _Name__X();
            if( (res = toks.continueParse( idC )) == 0 ){
                String myid = idC.giveResult();                
                /* ... and to initialise state */
                DialogResources__X qC = new MessageResources__X();
                if( (res = toks.continueParse( qC )) == 0 )
                {
                    /*create Instance with parts as supplied if action branch complete */
                    MessageResources q = (MessageResources)qC.giveResult();
                    // The parent id taken from the message becomes the new handler's parent.
                    MessageHandler nh = new MessageHandler( myid , parentId , q , despatcher_ , msgQ_);
                    despatcher_.registerHandler( myid , nh );   
                }           
            }
        }
        return res;
    }
    else if( tp.equals( "state" ))
    {
      // A state message replaces the text of this existing dialog. On a parse error the dialog is
      // left unchanged.
      DialogResources__X qC = new MessageResources__X();
      if( (res = toks.continueParse( qC )) == 0 )
      {
        fromPWIstate( qC.giveResult() );
      }
    }
    else
      res = super.receiveMessage( toks , id, tp );

    return res;
  }

/********************************************************************************
* *****     Methods for handling the display of a single message window 
* *****     using java.awt.Dialog class
*********************************************************************************/

  /***************************************************************
   * Get State Functions
   ***************************************************************/
  /**  get the state of the UIObject(for saving) --
   * note that this does not make a copy -- doesn't matter!
   * @param rv receives the contents and other parameters of this dialog
   */
  protected void
  getState( DialogResources rv )
  {
    if( Globals.traceLevel >= 2 ) {Globals.trace( getId() + " MessageHandler.getState" );}

    // Base state is collected before the message text is added to the same rv.
    super.getState( rv );
	  ((MessageResources)rv).setMessage(((Message)uiObject_).getPWImessage());
    
  }
  /***************************************************************
   * Set Functions
   ***************************************************************/
  /** set the state of the uiObject from the saved or constructed value
   * @param rv the resources taken from the saved or constructed object
   */
  protected void
  setState( DialogResources rv )
  {
    if( Globals.traceLevel >= 2 ) {Globals.trace( getId() + " MessageHandler.setState" );}

    if( rv != null )
    {
        MessageResources mr = (MessageResources)rv;
        Message u = (Message)uiObject_;
        // A null message keeps the current text. The dialog is packed either way, so its size
        // follows the text.
        if (!mr.isNullMessage()) {
    	      u.setPWImessage(mr.getMessage());
    	}
    	u.pack();
    }
    // The base class state is applied after the text and the packing.
    super.setState( rv );
  }

  /***************************************************************
   * Initialisation Functions
   ***************************************************************/
  /** creates a new Message dialog and sets its handler--
   * used in the initialising constructor
   */
  protected void
  createInstance()
  {
    if( Globals.traceLevel >= 3 ) {Globals.trace(getId() + " MessageHandler.createInstance");}

    // The handler is set at once so the OK button and window closing reach this handler.
    uiObject_ = new Message();
    ((Message)uiObject_).setHandler( this );
  }
  /** initialise an (already created) Message dialog's state from rv, and pack it.
   * @param rv the resources taken from the saved or constructed object, or
   * null.
   */
  protected void
  initInstance( DialogResources rv )
  {
    if( Globals.traceLevel >= 3 ) {Globals.trace(getId() + " MessageHandler.initInstance");}
    setState( rv );
  }
/***************************************************************
   * Communicating with PWI
   ***************************************************************/
   /** initialise from state passed from PWI
    * - called when it has been constructed within PWI and needs to get its
    * contained pwi objects initialised.
    */
  protected void
  fromPWIstate( DialogResources rv )
  { /* restore contained objects from PWI description */
    if( Globals.traceLevel >= 3 ) {Globals.trace(getId() + " MessageHandler.fromPWIstate");}
    setState( rv );
  }

  /** send the current state of the object up
   * This will be assigned as the value of the client version of this object
   */
  protected void
  commitSelf()
  {
    if( Globals.traceLevel >= 2 ) {Globals.trace(getId() + " MessageHandler.commitSelf");}
	  MessageResources mr = new MessageResources();
    getState( mr );
    // Sends the current text up as the committed value of this object.
    toPWIcommit(mr);
  }
  /** called when it receives the *complete message -
    * used only in sub-classes
    */
  protected void
  complete()
  {
    // Reached from the dialog's OK button or Enter key; PWI is then told the dialog has completed.
    if( Globals.traceLevel >= 2 ) {Globals.trace(getId() + " MessageHandler.complete");}
    /* now tell PWI to complete */
    toPWIcomplete();
  }

}
