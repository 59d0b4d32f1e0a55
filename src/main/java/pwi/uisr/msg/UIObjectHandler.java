package pwi.uisr.msg;

import java.awt.Component;
import java.awt.Point;
import java.text.MessageFormat;

import pwi.uisr.gui.SystemDialogs;
import pwi.uisr.types.MessageEncoder;
import pwi.uisr.types.PMLValue;
import pwi.uisr.util.CoordConvertor;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 *
 * The base class of all UI object handlers
 *
 */
public abstract class UIObjectHandler implements IHandlerType
{

// DATA MEMBERS

	// my id and parents id
	protected String                    id_;
	/**
	 * Null only for a handler built by the parentless constructor; the parent helpers below then
	 * skip every lookup.
	 */
	protected String                    pid_;

	// my handler type
	protected int                       handlerType_;

	// enabled state of self and of the parent
	protected boolean                  selfEnabled_;
	protected boolean                  parentEnabled_;

	// work to support multi-stepping initialise sequences
	protected boolean                  initialisingChild_;

	// all communication done with a single despatcher
	protected Despatcher                despatcher_;
	protected MessageQueue              msgQ_;

	// UI component controlled by this handler
	protected Component uiObject_;


// CONSTRUCTORS AND INITIALISATION

	/**
	 *
	 * Initialise self (only for an object with no parent)
	 *
	 * @param   id          Object id
	 * @param   despatcher  Despatches all messages
	 * @param   msgQ        Queue for outgoing messages
	 *
	 */
	protected UIObjectHandler(String id, Despatcher despatcher,
				  MessageQueue msgQ)
	{
		// A class handler. The enabled flags and initialisingChild_ keep their default false.
		id_ = id;
		pid_ = null;
		handlerType_ = CLASS_HANDLER;
		despatcher_ = despatcher;
		msgQ_ = msgQ;
	}


	/**
	 *
	 * Initialise self (for regular UI component)
	 *
	 * @param   id          Object id
	 * @param   pid         Parent object id
	 * @param   despatcher  Despatches all messages
	 * @param   msgQ        Queue for outgoing messages
	 *
	 */
	protected UIObjectHandler(String id, String pid, Despatcher despatcher,
				  MessageQueue msgQ)
	{
		// object initialisation information
		id_ = id;
		pid_ = pid;
		// pid must be non-null. "*" gives a root instance handler; any other parent id an instance handler.
		if (pid_.equals("*")) {
			handlerType_ = ROOT_INSTANCE_HANDLER;
		} else {
			handlerType_ = INSTANCE_HANDLER;
		}
		despatcher_ = despatcher;
		msgQ_ = msgQ;

		// capable of reporting enabled/disabled status
		selfEnabled_ = true;
		parentEnabled_ = true;

		initialisingChild_ = false;
	}


// UI OBJECT INITIALISATION RELATED METHODS

	/**
	 *
	 * Receive an incoming message addressed by recipient and with type
	 * supplied.
	 *
	 * @param   parser         Invoking parser
	 * @param   recipient      The id of the component under control of this
	 *                         handler
	 * @param   messageName    The message type
	 *
	 * @return  zero if message was received OK
	 *
	 */
	public abstract int receiveMessage (Parser parser, String recipient,
										String messageName);


	/**
	 *
	 * Destroy self
	 *
	 */
	public abstract void destroy();


	/**
	 *
	 * Request commit and child creation processing from object.
	 *
	 */
	public abstract void commit();


// UI OBJECT INITIALISATION UTILITIES


	/**
	 *
	 * Request a new commit from object - processed as commit() at other end
	 *
	 */
	public void commitRequest()
	{
		MessageEncoder encoder = new MessageEncoder();
		// Only queued; the message goes out with this handler's id.
		msgQ_.addMessage(encoder.encMessage(id_, "*commitRequest"));
	}


	/**
	 *
	 * Register as part of committing self to PWI
	 *
	 * @param   messageParams PMLValue encoding object state
	 *
	 */
	public void toPWIcommit(PMLValue messageParams)
	{
		if (Globals.traceLevel >= 2) {
			Globals.trace("UIObjectHandler.toPWIcommit");
		}
		MessageEncoder encoder = new MessageEncoder();
		msgQ_.addMessage(encoder.encMessage(id_,"commit",messageParams));
	}


	/**
	 *
	 * get handler type
	 * @return type of handler - see IHandlerType
	 *
	 */
	public int getHandlerType()
	{
		return handlerType_;
	}


	/**
	 *
	 * get id
	 * @return handler id
	 *
	 */
	public String getId()
	{
		return id_;
	}


	/**
	 *
	 * get parent id
	 * @return parent id
	 *
	 */
	public String getParentId()
	{
		return pid_;
	}


	/*
	 * getPMLInit
	 *
	 * @return an empty string
	 */
	public String getPMLInit() { return ""; }

	/**
	 *
	 * start Initialise
	 *
	 * @param id Identifier of child
	 */
	public void startChildInitialise(String id)
	{
		// One flag for all children, and the id is not checked, so ending any child's initialise
		// clears it.
		initialisingChild_ = true;
	}


	/**
	 *
	 * end Initialise
	 *
	 * @param id Identifier of child
	 */
	public void endChildInitialise(String id)
	{
		initialisingChild_ = false;
	}


	/**
	 *
	 * Associate a new child with self
	 *
	 * @param   handler       Associated child
	 * @param   childId       id of child with which we are associating
	 *
	 */
	public abstract void associateChild(
	UIObjectHandler handler, String childId);


	/**
	 *
	 * Dissociate a child from self
	 *
	 * @param   childId       id of child from which we are dissociating
	 *
	 */
	public abstract void dissociateChild(String childId);


	/**
	 *
	 * Suspend (we will re-initialise later)
	 *
	 */
	public abstract void suspend();


	/**
	 *
	 * Propagate enabled indication
	 *
	 * @param   indication  Indication of status change
	 */
	public abstract void cascadeEnable(boolean indication);


	/**
	 *
	 * Is current object being displayed?
	 *
	 */
	public abstract boolean isShowing();


	/**
	 *
	 * Show GUI object
	 *
	 */
	public abstract void show();


	/**
	 *
	 * hide GUI object
	 *
	 */
	public abstract void hide();


	/**
	 *
	 * get UI component associated with this handler
	 *
	 */
	public Component getUIObject()
	{
		return uiObject_;
	}


// HELPER METHODS


	/**
	 *
	 * Commit next step of UI object
	 *
	 */
	protected abstract void commitSelf();


	/**
	 *
	 * Remove associated UI object
	 *
	 */
	protected abstract void destroySelf();


	/**
	 *
	 * Report to PWI that commit processing has completed.
	 *
	 */
	protected void commitCompleted()
	{
		MessageEncoder encoder = new MessageEncoder();

		msgQ_.addMessage(encoder.encMessage(id_, "*commitCompleted"));
	}


	/**
	 *
	 * Associate parent of Object being processed
	 *
	 */
	protected void associateWithParent()
	{
		if (Globals.traceLevel >= 2) {
			Globals.trace("UIObjectHandler.associateWithParent <"
							  + id_ + "> with <" + pid_ + ">");
		}
		// Does nothing without a parent id, or when the despatcher has no handler registered for
		// it.
		if (pid_!=null)
		{
			UIObjectHandler parentHandler;

			parentHandler = despatcher_.lookUpHandler(pid_);
			if (parentHandler!=null)
				parentHandler.associateChild(this, id_);
		}
	}


	/**
	 *
	 * dissociate parent of Object being processed
	 *
	 */
	protected void dissociateFromParent()
	{
		if (Globals.traceLevel >= 2) {
			Globals.trace("UIObjectHandler.dissociateFromParent <"
							  + id_ + "> from <" + pid_ + ">");
		}
		if (pid_!=null)
		{
			UIObjectHandler parentHandler;

			parentHandler = despatcher_.lookUpHandler(pid_);
			if (parentHandler!=null)
				parentHandler.dissociateChild(id_);
		}
	}


	/**
	 *
	 * start child initialisation
	 *
	 */
	protected void startInitialise()
	{
		if (Globals.traceLevel >= 2) {
			Globals.trace("UIObjectHandler.startInitialise <"
							  + id_ + "> to parent <" + pid_ + ">");
		}
		// Same lookup rule as associateWithParent. By default this sets the parent's
		// initialisingChild_ through startChildInitialise.
		if (pid_!=null)
		{
			UIObjectHandler handler =  despatcher_.lookUpHandler(pid_);
			if (handler!=null)
				handler.startChildInitialise(id_);
		}
	}


	/**
	 * end child initialisation
	 *
	 */
			protected void endInitialise()
	{
		if (Globals.traceLevel >= 2) {
			Globals.trace("UIObjectHandler.endInitialise <"
							  + id_ + "> to parent <" + pid_ + ">");
		}
		if (pid_!=null)
		{
			UIObjectHandler handler = despatcher_.lookUpHandler(pid_);
			if (handler!=null)
				handler.endChildInitialise(id_);
		}
	}


	/**
	 *
	 * report a failure in PWI communication
	 *
	 * @param data not used
	 * @param button text inserted into the failure message
	 * @param dialogText text specifing encoding failure
	 *
	 */
	protected void reportToPWIError(Object data, String button, String dialogText)
	{
		// button, id_ and dialogText fill placeholders 0, 1 and 2 of the resource pattern.
		SystemDialogs.createButtonedDlg( Globals.getResource("dlg.encodingFailure"),
			MessageFormat.format( Globals.getResource("err.encodingFailure"),
				button,id_,dialogText ),
			SystemDialogs.OK_ONLY_BUTTONS);
	}


	/**
	 *
	 * Convert the location of the UI object to PWI coordinates
	 *
	 * @return converted point, or null if there is no UI object
	 *
	 */
	protected Point getScreenRelative()
	{
		if (uiObject_ == null) {
			return null;
		}

		// Component.getLocation is relative to the parent container.
		return CoordConvertor.screenToPwi(uiObject_.getLocation());
	}

}
