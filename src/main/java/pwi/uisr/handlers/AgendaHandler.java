/*
 * Connects the message protocol to Agenda windows. register installs a class-level handler under
 * the name "Agenda". Its "*create" message parses an object name, a context name and
 * AgendaResources, then builds an instance handler and registers it under that object name. The
 * instance constructor creates the Agenda, attaches it to its parent and applies the resources.
 * "state" messages apply new resources through setState, and commitSelf reads the window back
 * through getState and sends it on. Sizes are converted between screen pixels and PWI units with
 * CoordConvertor.
 */
package pwi.uisr.handlers;

import java.awt.Dimension;

import pwi.uisr.converters.AgendaResources__X;
import pwi.uisr.converters.ContextResources__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.Parser;
import pwi.uisr.msg.UIObjectHandler;
import pwi.uisr.types.AgendaResources;
import pwi.uisr.types.ContextResources;
import pwi.uisr.util.CoordConvertor;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
* Handles PWIuisr Agenda contexts
*/
public class AgendaHandler
 extends ContextHandler
{
    public static void register(Despatcher despatcher, MessageQueue msgQ)
    {
        despatcher.registerHandler("Agenda",
                                new AgendaHandler("Agenda", despatcher, msgQ));
    }

    public AgendaHandler(String context,
                          Despatcher despatcher, MessageQueue msgQ)
    {
        super(context, despatcher, msgQ);
    }
    
    /** create a context HANDLER for internal, structured resources creation
    */
    protected AgendaHandler(String uiobject, String context,
                             AgendaResources res,
                             Despatcher despatcher, MessageQueue msgQ)
    {
        // createInstance must run first: initInstance calls setState, which casts and uses
        // uiObject_.
        super(uiobject, context, despatcher, msgQ);
        createInstance();
        associateWithParent();
        startInitialise();
        initInstance(res);
        endInitialise();
    }

    /** create a context HANDLER for resources creation from UI message */
    protected AgendaHandler(String uiobject, String context,
                             Despatcher despatcher, MessageQueue msgQ)
    {
        super(uiobject, context, despatcher, msgQ);
    }

    /** parse message from PWI and create resources then
     *  create the requested object
     */
    public int receiveMessage( Parser p, String sender, String msg)
    {
        if( Globals.traceLevel >= 2 )
            Globals.trace(getId()+" AgendaHandler.receiveMessage "+sender+" "+msg);
        
        int status;
        
        // Each parse step runs only if the one before it returned 0; the first non-zero status is
        // returned, and the handler is built and registered only when all three parses succeed.
        if( msg.equals("*create") )
        {
            _Name__X n = new _Name__X();
            if( (status = p.continueParse(n) ) == 0 )
            {
                String uiObject = n.giveResult();
                n = new _Name__X();
                if( (status=p.continueParse(n)) == 0 )
                {
                    String context = n.giveResult();
                    ContextResources__X ars = new AgendaResources__X();
                    if( (status=p.continueParse(ars)) == 0 )
                    {
                        AgendaResources ar =
                        (AgendaResources)ars.giveResult();
                        AgendaHandler ah =
                        new AgendaHandler(uiObject, context, ar,
                                           despatcher_, msgQ_ );
                        despatcher_.registerHandler(uiObject, ah);
                    }
                }
            }
            return status;
        }
        else if( msg.equals("state") )
        {
            ContextResources__X ars = new AgendaResources__X();
            if( (status=p.continueParse(ars)) == 0 )
            {
                AgendaResources ar = (AgendaResources)ars.giveResult();
                fromPWIstate(ar);
            }
            return status;
        }
        else
        {
            // Messages other than "*create" and "state" are handled by ContextHandler.
            return super.receiveMessage(p, sender, msg);
        }
    }

    public void dissociateChild( String childID )
    {
        if( Globals.traceLevel >= 4 )
             Globals.trace(getId()+" AgendaHandler.dissociateChild <"+childID+">");

        // get the UIObjecthandler for child context and dissociate its
        // UI object from our Agenda
        Object coh = children_.get( childID );
        // The child's UI component is taken out of the Agenda panel here, before
        // super.dissociateChild runs.
        if( coh != null  && uiObject_ != null )
            ((Agenda)uiObject_).removePWIchild(((UIObjectHandler)coh).getUIObject());

        super.dissociateChild(childID);
    }
    
    public boolean isShowing()
    {
        // Reports false when no Agenda has been created, for example on the class handler.
        return (uiObject_ != null) ? uiObject_.isShowing() : false ;
    }
    
    public void show()
    {
        if( uiObject_ != null )
            ((Agenda)uiObject_).show();
    }

    public void hide()
    {
        if( uiObject_ != null )
            uiObject_.setVisible(false);
    }

    /** add child object representation to Agenda UI representation */
    protected void addChild( UIObjectHandler coh )
    {
        if( Globals.traceLevel >= 2 )
             Globals.trace(getId()+" AgendaHandler.addChild");

        ((Agenda)uiObject_).addPWIchild(coh.getUIObject());
    }


    protected void getState(ContextResources ars)
    {
        if( Globals.traceLevel >= 2 )
             Globals.trace(getId()+" AgendaHandler.getState");

        super.getState(ars);
        // The cast requires the caller to pass AgendaResources, as commitSelf does.
        AgendaResources ar = (AgendaResources) ars;
        Agenda a = (Agenda) uiObject_;

        ar.setHelp(a.getPWIhelp());
        ar.setLabel(a.getPWIlabel());
        // The window size is converted from screen pixels to PWI units before it is stored.
        Dimension d = CoordConvertor.screenToPwi(a.getSize());
        ar.setWidth(new Integer(d.width));
        ar.setHeight(new Integer(d.height));
    }
    
    protected void setState(ContextResources ars)
    {
        if( Globals.traceLevel >= 2 )
             Globals.trace(getId()+" AgendaHandler.setState");

        if( ars != null )
        {
            AgendaResources ar = (AgendaResources) ars;
            Agenda a = (Agenda) uiObject_;

            // Only fields present in the resources are applied; absent ones leave the window as it
            // is.
            if( ! ar.isNullLabel() )
                a.setPWIlabel(ar.getLabel());
            
            if( ! ar.isNullHelp() )
                a.setPWIhelp(ar.getHelp());
            
            // The size changes only when both width and height are present; a message with only a
            // width leaves the size unchanged.
            if( !ar.isNullWidth() && !ar.isNullHeight() )
            {
                Dimension d = CoordConvertor.pwiToScreen( new Dimension(ar.getWidth().intValue(),
                                            ar.getHeight().intValue()));
                a.setSize(d.width, d.height );
            }
        }
        // ContextHandler.setState runs even when ars is null.
        super.setState(ars);
    }

    protected void createInstance()
    {
        if( Globals.traceLevel >= 3 )
             Globals.trace(getId()+" AgendaHandler.createInstance");

        uiObject_ = new Agenda();
        ((Agenda)uiObject_).setHandler(this);

    }
    protected void initInstance(ContextResources ars)
    {
        if( Globals.traceLevel >= 3 )
             Globals.trace(getId()+" AgendaHandler.initInstance");

        setState(ars);
    }
    
    protected void fromPWIstate(ContextResources ars )
    {
        if( Globals.traceLevel >= 3 )
             Globals.trace(getId()+" AgendaHandler.fromPWIstate");

        setState(ars);
    }

    protected void destroySelf()
    {
        if( Globals.traceLevel >= 2 )
             Globals.trace(getId()+" AgendaHandler.destroySelf");

        // The Agenda is disposed only for handlers whose type is not CLASS_HANDLER.
        if( uiObject_ != null && getHandlerType() != CLASS_HANDLER )
        {
            ((Agenda)uiObject_).dispose();
        }
    }

    protected void commitSelf()
    {
        if( Globals.traceLevel >= 2 )
             Globals.trace(getId()+" AgendaHandler.commitSelf");

        // A commit sends a fresh snapshot of the window's current state, not the resources it was
        // created with.
        AgendaResources ar = new AgendaResources();
        getState(ar);
        toPWIcommit(ar);
    }

}
