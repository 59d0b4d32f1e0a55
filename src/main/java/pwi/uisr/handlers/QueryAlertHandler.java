/*
 * Bridges PWI messages and the QueryAlert dialog. The handler registered under "QueryAlert" acts
 * as a factory: a "*create" message is parsed into an id, a name and a QueryAlertResources, from
 * which a new handler builds its dialog and is registered under that id. "state" messages apply
 * incoming resources to the dialog, commitSelf sends the current question back through
 * toPWIcommit, and complete forwards the user's yes/no answer through toPWIcomplete. Other message
 * types fall through to DialogHandler.
 */
package pwi.uisr.handlers;

import pwi.uisr.converters.DialogResources__X;
import pwi.uisr.converters.QueryAlertResources__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.Parser;
import pwi.uisr.types.DialogResources;
import pwi.uisr.types.QueryAlertResources;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

public class QueryAlertHandler extends DialogHandler
{
  public static void register (Despatcher despatcher, MessageQueue msgQ)
  {
    // register the handler
    despatcher.registerHandler ("QueryAlert", new QueryAlertHandler ("QueryAlert", despatcher, msgQ));
  }

  public QueryAlertHandler (String id, Despatcher despatcher, MessageQueue msgQ)
  {
    super (id, despatcher, msgQ);
  }

  /**
   * Order matters: createInstance must run first because initInstance reaches uiObject_ through
   * setState, and the initialisation is bracketed by startInitialise and endInitialise.
   */
  protected QueryAlertHandler (String id, String name, QueryAlertResources dialogDef, Despatcher despatcher, MessageQueue msgQ)
  {
    super (id, name, despatcher, msgQ);
    createInstance ();
    //add the UIObject to its parent
    associateWithParent();
    startInitialise ();
    initInstance (dialogDef);
    endInitialise ();
  }

  protected QueryAlertHandler (String id, String name, Despatcher despatcher, MessageQueue msgQ)
  {
    super (id, name, despatcher, msgQ);
  }

  public int receiveMessage (Parser parser, String from, String msgType)
  {
    if (Globals.traceLevel >= 2)
      Globals.trace (getId () + " QueryAlertHandler.receiveMessage " + from + " " + msgType);
    int rc;
    if (msgType.equals ("*create"))
    {
      // there will be 3 parameters:
      // -- the id of the object
      // -- the name of the object
      // -- the resources required to initialise the object
      String id;
      _Name__X idConverter = new _Name__X ();
      // Each parameter is parsed only if the previous one returned 0; the first non-zero code
      // stops the chain, no handler is created, and that code is returned.
      if ((rc = parser.continueParse (idConverter)) == 0)
      {
        id = idConverter.giveResult ();
        String name;
        _Name__X nameConverter = new _Name__X ();
        if ((rc = parser.continueParse (nameConverter)) == 0)
        {
          name = nameConverter.giveResult ();
          DialogResources__X resourcesConverter = new QueryAlertResources__X ();
          if ((rc = parser.continueParse (resourcesConverter)) == 0)
          {
            QueryAlertResources dialogDef = (QueryAlertResources) resourcesConverter.giveResult ();
            // The prototype stays registered under "QueryAlert"; each create adds a separate
            // handler and dialog keyed by the parsed id.
            QueryAlertHandler qih = new QueryAlertHandler (id, name, dialogDef, despatcher_, msgQ_);
            despatcher_.registerHandler (id, qih);
          }
        }
      }
    }
    else if (msgType.equals ("state"))
    {
      // this is a response from the PWI to any state request
      // there will be one param, the resources object which describes the state
      DialogResources__X dialogDefConverter = new QueryAlertResources__X ();
      if ((rc = parser.continueParse (dialogDefConverter)) == 0)
        fromPWIstate (dialogDefConverter.giveResult ());
    }
    else
      rc = super.receiveMessage (parser, from, msgType);
    return rc;
  }

  // copy the dialog fields into the resources
  protected void getState (DialogResources theResources)
  {
    if (Globals.traceLevel >= 2)
      Globals.trace (getId () + " QueryAlertHandler.getState");
    // Base-class fields are filled first, then the question is read back from the dialog's label.
    super.getState (theResources);
    ((QueryAlertResources) theResources).setQuestion (((QueryAlert) uiObject_).getPWIquestion ());
  }

  // apply the resources to the dialog fields
  protected void setState (DialogResources theResources)
  {
    if (Globals.traceLevel >= 2)
      Globals.trace (getId () + " QueryAlertHandler.setState");
    // Null resources skip the dialog updates but are still passed on to DialogHandler.setState.
    if (theResources != null)
    {
      QueryAlertResources dialogDefinition = (QueryAlertResources)theResources;
      QueryAlert uiObject = ((QueryAlert) uiObject_);
      // Resources without a question leave the label as it is, so a state message changes only the
      // fields it carries.
      if (!dialogDefinition.isNullQuestion ())
        uiObject.setPWIquestion (dialogDefinition.getQuestion ());
      // Resizes the dialog to fit the possibly longer question text.
      uiObject.pack ();
    }
    super.setState (theResources);
  }

  protected void createInstance ()
  {
    if (Globals.traceLevel >= 3)
      Globals.trace (getId () + " QueryAlertHandler.createInstance");
    uiObject_ = new QueryAlert ();
    ((QueryAlert)uiObject_).setHandler (this);
  }

  protected void initInstance (DialogResources theResources)
  {
    if (Globals.traceLevel >= 3)
      Globals.trace (getId () + " QueryAlertHandler.initInstance");
    setState (theResources);
  }

  // called when the PWI sends its state
  protected void fromPWIstate (DialogResources theResources)
  {
    if (Globals.traceLevel >= 3)
      Globals.trace (getId () + " QueryAlertHandler.fromPWIstate");
    setState (theResources);
  }

  protected void commitSelf ()
  {
    if (Globals.traceLevel >= 2)
      Globals.trace (getId () + " QueryAlertHandler.commitSelf");
    // A fresh resources object for each commit, so only what getState fills in is sent.
    QueryAlertResources dialogDef = new QueryAlertResources ();
    getState (dialogDef);
    toPWIcommit (dialogDef);
  }

  /**
   * Called from QueryAlert after the dialog has hidden itself in response to a button click or
   * Enter.
   */
  protected void complete (Boolean yesNo)
  {
    if (Globals.traceLevel >= 2)
      Globals.trace (getId () + " QueryAlertHandler.complete");
    toPWIcomplete (yesNo);
  }
}
