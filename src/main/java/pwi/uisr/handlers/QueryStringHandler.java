/*
 * Bridges PWI messages and the QueryString dialog. The handler registered under "QueryString" acts
 * as a factory: a "*create" message is parsed into an id, a name and a QueryStringResources, and a
 * new handler built from them creates its dialog and is registered under that id. "state" messages
 * push question and answer into the dialog, commitSelf reads both back and sends them through
 * toPWIcommit, and complete forwards the submitted text through toPWIcomplete. Other message types
 * go to DialogHandler.
 */
package pwi.uisr.handlers;

import pwi.uisr.converters.DialogResources__X;
import pwi.uisr.converters.QueryStringResources__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.Parser;
import pwi.uisr.types.DialogResources;
import pwi.uisr.types.QueryStringResources;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

public class QueryStringHandler extends DialogHandler
{
  public static void register (Despatcher despatcher, MessageQueue msgQ)
  {
    // register the handler
    despatcher.registerHandler ("QueryString", new QueryStringHandler ("QueryString", despatcher, msgQ));
  }

  public QueryStringHandler (String id, Despatcher despatcher, MessageQueue msgQ)
  {
    super (id, despatcher, msgQ);
  }

  /**
   * createInstance must precede initInstance, which reaches uiObject_ through setState;
   * initialisation is bracketed by startInitialise and endInitialise.
   */
  protected QueryStringHandler (String id, String name, QueryStringResources dialogDef, Despatcher despatcher, MessageQueue msgQ)
  {
    super (id, name, despatcher, msgQ);
    createInstance ();
    //add the UIObject to its parent
    associateWithParent();
    startInitialise ();
    initInstance (dialogDef);
    endInitialise ();
  }

  protected QueryStringHandler (String id, String name, Despatcher despatcher, MessageQueue msgQ)
  {
    super (id, name, despatcher, msgQ);
  }

  public int receiveMessage (Parser parser, String from, String msgType)
  {
    if (Globals.traceLevel >= 2)
      Globals.trace (getId () + " QueryStringHandler.receiveMessage " + from + " " + msgType);
    int rc;
    if (msgType.equals ("*create"))
    {
      // there will be 3 parameters:
      // -- the id of the object
      // -- the name of the object
      // -- the resources required to initialise the object
      String id;
      _Name__X idConverter = new _Name__X ();
      // Parsing is chained: each parameter is read only when the previous returned 0, and the
      // first non-zero code is returned without creating a handler.
      if ((rc = parser.continueParse (idConverter)) == 0)
      {
        id = idConverter.giveResult ();
        String name;
        _Name__X nameConverter = new _Name__X ();
        if ((rc = parser.continueParse (nameConverter)) == 0)
        {
          name = nameConverter.giveResult ();
          DialogResources__X resourcesConverter = new QueryStringResources__X ();
          if ((rc = parser.continueParse (resourcesConverter)) == 0)
          {
            QueryStringResources dialogDef = (QueryStringResources) resourcesConverter.giveResult ();
            // The prototype keeps its own "QueryString" registration; each create adds a separate
            // handler and dialog keyed by the parsed id.
            QueryStringHandler qih = new QueryStringHandler (id, name, dialogDef, despatcher_, msgQ_);
            despatcher_.registerHandler (id, qih);
          }
        }
      }
    }
    else if (msgType.equals ("state"))
    {
      // this is a response from the PWI to any state request
      // there will be one param, the resources object which describes the state
      DialogResources__X dialogDefConverter = new QueryStringResources__X ();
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
      Globals.trace (getId () + " QueryStringHandler.getState");
    // After the base fields, both question and answer are read back from the dialog, so a commit
    // reports whatever the user has typed so far.
    super.getState (theResources);
    QueryStringResources dialogDef = (QueryStringResources) theResources;
    QueryString uiObject = (QueryString) uiObject_;
    dialogDef.setQuestion (uiObject.getPWIquestion ());
    dialogDef.setAnswer (uiObject.getPWIanswer ());
  }

  // apply the resources to the dialog fields
  protected void setState (DialogResources theResources)
  {
    if (Globals.traceLevel >= 2)
      Globals.trace (getId () + " QueryStringHandler.setState");
    if (theResources != null)
    {
      QueryStringResources dialogDefinition = (QueryStringResources)theResources;
      QueryString uiObject = (QueryString) uiObject_;
      // Each field is applied only when the resources carry it; for example, a state message with
      // an answer but no question replaces the text field and keeps the label.
      if (!dialogDefinition.isNullQuestion ())
        uiObject.setPWIquestion (dialogDefinition.getQuestion ());
      if (!dialogDefinition.isNullAnswer ())
        uiObject.setPWIanswer (dialogDefinition.getAnswer ());
      // Resizes the dialog to fit the new question and answer text.
      uiObject.pack ();
    }
    super.setState (theResources);
  }

  protected void createInstance ()
  {
    if (Globals.traceLevel >= 3)
      Globals.trace (getId () + " QueryStringHandler.createInstance");
    uiObject_ = new QueryString ();
    ((QueryString)uiObject_).setHandler (this);
  }

  protected void initInstance (DialogResources theResources)
  {
    if (Globals.traceLevel >= 3)
      Globals.trace (getId () + " QueryStringHandler.initInstance");
    setState (theResources);
  }

  // called when the PWI sends its state
  protected void fromPWIstate (DialogResources theResources)
  {
    if (Globals.traceLevel >= 3)
      Globals.trace (getId () + " QueryStringHandler.fromPWIstate");
    setState (theResources);
  }

  protected void commitSelf ()
  {
    if (Globals.traceLevel >= 2)
      Globals.trace (getId () + " QueryStringHandler.commitSelf");
    // A fresh resources object for each commit, filled only by getState.
    QueryStringResources dialogDef = new QueryStringResources ();
    getState (dialogDef);
    toPWIcommit (dialogDef);
  }

  /**
   * Called from QueryString with the text field contents when OK is used.
   */
  protected void complete (String answer)
  {
    if (Globals.traceLevel >= 2)
      Globals.trace (getId () + " QueryStringHandler.complete");
    toPWIcomplete (answer);
  }
}
