package pwi.uisr.handlers;

import pwi.uisr.converters.JDBC_SQLReq__X;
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
import pwi.uisr.types.JDBC_SQLReq;
import pwi.uisr.types.MessageEncoder;
import pwi.uisr.types.MessageResources;
import pwi.uisr.types.PMLValue;
import pwi.uisr.types.TableEncoder;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 * Java-only handler which passes JDBC requests and service requests
 * received from PWI on to a JAPSRCommsI receiver.
 */
public class
JDBCHandler extends UIObjectHandler
{
  /*****************************************************************************
   *                         Class Variables
   ****************************************************************************/
 static JAPSRCommsI receiver_ = null;

  /*****************************************************************************
   *                         Class Methods
   ****************************************************************************/
  /**
  * register JDBCHandler in handler registry
  * @param d -- despatcher for messages
  * @param q -- message queue
  */
  public static void
  register( Despatcher d , MessageQueue q )
  {
    // Registers the bootstrap instance under the name JDBCHandler. *create messages sent to it
    // register further instances under their own ids.
    d.registerHandler( "JDBCHandler" , new JDBCHandler( "JDBCHandler" , d , q ));
  }

  /*****************************************************************************
   *                         Instance Methods
   ****************************************************************************/

/*****************************************************************************
   *                         Constructors
   ****************************************************************************/
  /**
    * Constructor
    * @param id -- identifier of this instance
    * @param d -- despatcher for messages
    * @param q -- message queue
    */
  public
  JDBCHandler( String id , Despatcher d , MessageQueue q )
  {
    super( id , d , q );
  }
  /**
    * Create new JDBCHandler
    * Just need a valid instance of the base class
    * @param id -- identifier
    * @param parentId -- id of parent
    * @param qm -- message attributes
    * @param d -- despatcher
    * @param q -- message queue
    */
  protected
  JDBCHandler( String id , String parentId , MessageResources qm , Despatcher d , MessageQueue q )
  {
    super( id , parentId , d , q );
    // createInstance must run first, because initInstance reaches uiObject_ through setState.
    // initInstance is bracketed by startInitialise and endInitialise.
    createInstance();
    associateWithParent();
    startInitialise();
    initInstance( qm );
    endInitialise();
  }
  /**
   * create a JDBCHandler without initialising it
   * @param id is the id of this instance
   * @param parentId id of its parent
   * @param d the despatcher to whom we need to register our interest
   * @param q message queue
   */
  protected
  JDBCHandler( String id , String parentId , Despatcher d , MessageQueue q )
  {
    super( id , parentId , d , q );
  }

  /*****************************************************************************
     * Public utilities
     ****************************************************************************/

  /***************************************************************
   * Message Encoding Functions
   ***************************************************************/
  /**
    * encode a message for this handler on handlerTP
    *@param ev the message
    */
  public void sendMessage( PMLValue ev )
    {
    MessageEncoder me = new MessageEncoder();
    // Without a port argument the message goes out on handlerTP.
    msgQ_.addMessage( me.encMessage( getId() , "handlerTP" , ev ) );
    } 
  /**
    * encode a message for this handler
    *@param tp the port to send on
    *@param ev the message
    */
  public void sendMessage( String tp , PMLValue ev )
    {
    MessageEncoder me = new MessageEncoder();
    msgQ_.addMessage( me.encMessage( getId() , tp , ev ) );
    }
   /***************************************************************
   * Message Decoding Functions
   ***************************************************************/
  /**
    * Receive and decode a message
    * @param q is the parser -- already constructed from message
    * @param id is the sender id
    * @param tp is the message type
    * @return the parse result, 0 if everything went ok; PARSE_MESSAGE_TYPE_UNKNOWN if the
    *         message type is unknown
    */
  public int
  receiveMessage( Parser q , String id , String tp )
  {
    if( Globals.traceLevel >= 2 ) {Globals.trace(getId() + " JDBCHandler.receiveMessage " + id + " " + tp);}
    if( tp.equals( "*create" ))
    {
      /* get my id */
      _Name__X idC = new _Name__X();
      int res = q.continueParse( idC );
      String myid = idC.giveResult();
      /* create and register new instance */
      JDBCHandler nh =
        new JDBCHandler( myid, despatcher_ , msgQ_ );
      // The new handler is built with the constructor that creates no dialog, and it becomes
      // reachable only through this registration. receiver_ must already be set, since it is then
      // told the new id.
      despatcher_.registerHandler( myid , nh );
      /* tell the receiver about the new id */
      receiver_.updateID(myid);
      return res;
    }
    else if( tp.equals( "*diag" ))
    {
      _Text__X msgCont = new _Text__X();
      int res = q.continueParse( msgCont );
      // A diagnostic ending in accepted is answered with *ready. Any other text sends *logout and
      // then consumes the rest of the message.
      if ( msgCont.giveResult().endsWith( "accepted" ))
      {
          MessageEncoder me = new MessageEncoder();
          msgQ_.addMessage( me.encMessage( getId() , "*ready" ) );
      }
      else
      {
          _Dummy__X cmd = new _Dummy__X();
              MessageEncoder me = new MessageEncoder();
              msgQ_.addMessage( me.encMessage( getId() , "*logout" ) );
          res = q.continueParse( cmd );
      }

      return res;
    }
    else if( tp.equals( "*quit" ))
    {
      /* remove ourself from the despatcher's registry */
      _Dummy__X cmd = new _Dummy__X();
      // After removal the despatcher no longer routes messages to this id. The rest of the message
      // is parsed and discarded.
      despatcher_.removeHandler( getId() );
      return q.continueParse( cmd /* throws away */);
    }
    else if( tp.equals( "handlerGP" ))
    {
        // handlerGP carries service requests and jdbcGP carries SQL requests. Both are forwarded
        // to the shared receiver_, so setReceiver must have run first.
        return processHandlerGP( q , id , tp );
    }
    else if( tp.equals( "jdbcGP" ))
    {
        return processJdbcGP( q , id , tp );
    }
    // PARSE_MESSAGE_TYPE_UNKNOWN signals a message type this handler does not accept.
    return( IParseCode.PARSE_MESSAGE_TYPE_UNKNOWN );
  }
    /** processes an incoming message at handlerGP
      *@param q parses the current message
      *@param id identity of the sender
      *@param tp tag of process asking for processing
      *@return used to handle errors in parsing
      */
    private int
    processHandlerGP( Parser q, String id, String tp)
    {
        ServiceReqMessage__X msgd = new ServiceReqMessage__X() ;
        int res = q.continueParse( msgd ) ;
        // Only a fully parsed request reaches the receiver. On a parse error the code is returned
        // and nothing is forwarded.
        if (0 == res )
        {
            /* send message to JAPSR */
            receiver_.processMessage(msgd.giveResult());
        }
        return res ;
    }
    /** processes an incoming message at jdbcGP
      *@param q parses the current message
      *@param id identity of the sender
      *@param tp tag of process asking for processing
      *@return used to handle errors in parsing
      */
    private int
    processJdbcGP( Parser q, String id, String tp)
    {
        int res =0;
        if( Globals.traceLevel >= 2 ) {Globals.trace("JDBCHandler.processJdbc");}            
        JDBC_SQLReq__X msgd = new JDBC_SQLReq__X() ;
        res = q.continueParse( msgd ) ;
        System.out.println("Value of res is " + res);
        // As in processHandlerGP, the request is forwarded only when parsing returned 0.
        if (0 == res )
        {
            JDBC_SQLReq qry = msgd.giveResult();
            /* send request to SQL via JAPSR */
            receiver_.processMessage(qry);           
        }
        return res ;
    }
   /**
     * does nothing
     */
    protected void
    init_unix_embryo()
    {
    }
  /**
  * process a connected event
  */
  public void
  connected()
  {
    if( Globals.traceLevel >= 2 ) {Globals.trace("JDBCHandler.connected");}
    // Each connected event sends the UNIXexec class definitions again.
    initApps();
  }
  /**
  * initialise required unix objects
  * Send a *toolclass expression to do this
  */
  private void
  initApps( )
  {
    if( Globals.traceLevel >= 2 ) {Globals.trace("JDBCHandler.initApps");}
    /* encode the UNIXexec class definitions */
    TableEncoder te = new TableEncoder("UNIXexec");
    // Declares the UNIXcommand entity and the UNIXexec entity, whose ports carry a command, a kill
    // code and the standard streams.
    te.encodeElem("UNIXcommand isa Entity with\n"
        +" parts\n"
        +"file: String \n"
        +"argv: collof String \n"
        +"envp: collof String \n"
        +"end with\n"
        +"UNIXexec isa Entity with\n"
        +"parts\n"
        +"init: giveport UNIXcommand\n"
        +"kill: giveport Int\n"
        +"stdin: giveport String\n"
        +"stdout: takeport String\n"
        +"stderr: takeport String\n"
        +"end with\n");
    /* and send message*/
    MessageEncoder me = new MessageEncoder();
    // The definitions go out as a *toolclass message from this handler's id.
    msgQ_.addMessage( me.encMessage( getId() , "*toolclass" , te ) );
  }
  /**  get the state of the UIObject(for saving) --
     * note that this does not make a copy -- doesn't matter!
     * @param rv receives the message text of the dialog
     */
    protected void
    getState( DialogResources rv )
    {
      // Copies the dialog text into rv. rv must be a MessageResources and uiObject_ must hold a
      // Message.
      if( Globals.traceLevel >= 2 ) {Globals.trace( getId() + " JDBCHandler.getState" );}

	    ((MessageResources)rv).setMessage(((Message)uiObject_).getPWImessage());
    }
    /** set the state of the uiObject from the saved or constructed value
    * @param rv the resources taken from the saved or constructed object
    */
    protected void
    setState( DialogResources rv )
    {
      if( Globals.traceLevel >= 2 ) {Globals.trace( getId() + " JDBCHandler.setState" );}

      // A null rv leaves the dialog untouched. A null message keeps the current text, but the
      // dialog is still packed.
      if( rv != null )
      {
          MessageResources mr = (MessageResources)rv;
          Message u = (Message)uiObject_;
          if (!mr.isNullMessage()) {
    	      u.setPWImessage(mr.getMessage());
    	  }
    	  u.pack();
      }
    }
    /** creates a new Message --
     * used in the initialising constructor
     */
    protected void
    createInstance()
    {
      if( Globals.traceLevel >= 3 ) {Globals.trace(getId() + " JDBCHandler.createInstance");}

      uiObject_ = new Message();
    }
    /** initialise an (already created) Message's state from rv, and pack it.
     * @param rv the resources taken from the saved or constructed object, or
     * null.
     */
    protected void
    initInstance( DialogResources rv )
    {
      if( Globals.traceLevel >= 3 ) {Globals.trace(getId() + " JDBCHandler.initInstance");}
      setState( rv );
    }
    /** initialise from state passed from PWI
     * - called when it has been constructed within PWI and needs to get its
     * contained pwi objects initialised.
     */
    protected void
    fromPWIstate( DialogResources rv )
    { /* restore contained objects from PWI description */
      if( Globals.traceLevel >= 3 ) {Globals.trace(getId() + " JDBCHandler.fromPWIstate");}
      setState( rv );
    }
    /** send the current state of the object up
     * This will be assigned as the value of the client version of this object
     */
    protected void
    commitSelf( )
    {
      if( Globals.traceLevel >= 2 ) {Globals.trace(getId() + " JDBCHandler.commitSelf");}
      MessageResources mr = new MessageResources();
      getState( mr );
      toPWIcommit(mr);
    }
    /** called when it receives the *complete message -
      * only traces here
      */
    protected void
    complete()
    {
      if( Globals.traceLevel >= 2 ) {Globals.trace(getId() + " JDBCHandler.complete");}
    }
  // the same as concrete objects
  // two different sets of messages - exported and imported
  protected void	destroySelf( ) {}
  /**
   * No window of this handler's own is shown, so display and lifecycle calls are no-ops and
   * isShowing always reports true.
   */
  public void hide()  {}
  public void show()  {}
  public boolean isShowing(){ return( true );  };
  public void cascadeEnable( boolean m){}

  // java specific...
  public void
  suspend()
  {
  }
  public void
  dissociateChild( String s )
  {
  }

  public void
  associateChild( UIObjectHandler h , String s )
  {
  }

  public void
  commit()
  {
  }

  public void
  destroy()
  {
  }

  public String
  getPMLInit(){
    // jdbcGP and jdbcTP name this handler's ports, and jdbcGP matches the message type dispatched
    // in receiveMessage. JDBC_SQLlink declares the same two ports.
    return(
      "JDBC_SQLReq isa Entity with\n"
      +"parts\n"
      +"username: String\n"      
      +"password: String\n"      
      +"command: String\n"
      +"end with\n"
      +"JDBC_SQLReply isa Entity with \n"
      +"parts\n"
      +"sqlCode: Int\n"
      +"replyCode: Int\n"
      +"message: String\n"
      +"fields: collof String\n"
      +"fieldTypes: collof String\n"
      +"values: collof collof String \n"
      +"end with\n"
      +"JDBCHandler isa Entity with\n"
      +"parts\n"
      +"jdbcGP: giveport JDBC_SQLReq\n"
      +"jdbcTP: takeport JDBC_SQLReply\n"
      +"end with\n"
      +"JDBC_SQLlink isa Entity with\n"
      +"parts\n"
      +"jdbcGP: giveport JDBC_SQLReq\n"
      +"jdbcTP: takeport JDBC_SQLReply\n"
      +"end with\n"        
    );
  }

 public void setReceiver( JAPSRCommsI br )
  {
      // receiver_ is static, so the last receiver set serves every JDBCHandler instance.
      receiver_ = br;
  }
}
