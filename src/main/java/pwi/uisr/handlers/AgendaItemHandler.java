package pwi.uisr.handlers;

import pwi.uisr.converters.AgendaItemResources__X;
import pwi.uisr.converters.ContextItemResources__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.Parser;
import pwi.uisr.types.AgendaItemResources;
import pwi.uisr.types.ContextItemResources;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 * Handler for the agenda item class that controls the hiding/showing and graying
 * of the item on the screen.
 */
public class AgendaItemHandler
	extends ContextItemHandler
{
	/**
	 * Registers the class-level handler under the fixed id "AgendaItem". This instance has no
	 * parent and creates no uiObject_; it only serves *create and the inherited commands.
	 */
	public static void register(
	Despatcher despatcher,
	MessageQueue msgQ) {

	despatcher.registerHandler("AgendaItem",
		new AgendaItemHandler(
				"AgendaItem",
				despatcher,
				msgQ));
}

	public AgendaItemHandler(
		String id,
		Despatcher despatcher,
		MessageQueue msgQ)
	{
		super(id, despatcher, msgQ);
	}

	protected AgendaItemHandler(
		String id,
		String parentId,
		AgendaItemResources resources,
		Despatcher despatcher,
		MessageQueue msgQ)
	{
		super(id, parentId, despatcher, msgQ);

		// Order matters: createInstance sets uiObject_ before associateWithParent and initInstance
		// use it. The resources are applied between startInitialise and endInitialise.
		createInstance();
		associateWithParent();
		startInitialise();
		initInstance(resources);
		endInitialise();
	}

	protected AgendaItemHandler(
		String id,
		String parentId,
		Despatcher despatcher,
		MessageQueue msgQ)
	{
		super(id, parentId, despatcher, msgQ);
	}

	// === global methods: ============================================
	/**
	 * Overrides UIObjectHandler.receiveMessage
	 * Handles *create (id, parent id, resources), registering a new
	 * handler with the despatcher, and state; other commands go to the
	 * superclass.
	 */
	public int receiveMessage(
		Parser p,
		String src,
		String cmd)
	{
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId()
					+ " AgendaItemHandler.receiveMessage "
					+ src
					+ " "
					+ cmd);

		int ret = 0;

		// *create reads three arguments in order: item id, parent id, resources. A nonzero parser
		// result at any step stops parsing and is returned, and no handler is created or
		// registered.
		if (cmd.equals("*create")) {
			_Name__X idc = new _Name__X();
			if ((ret = p.continueParse(idc)) == 0) {
				String id = idc.giveResult();
				_Name__X parentc = new _Name__X();
				if ((ret = p.continueParse(parentc)) == 0) {
					String parent = parentc.giveResult();
					ContextItemResources__X rc =
						new AgendaItemResources__X();
					if ((ret = p.continueParse(rc)) == 0) {
						AgendaItemResources agendaItemResources =
							(AgendaItemResources) rc.giveResult();
						// The constructor builds and initialises the item. Registering it
						// afterwards under its own id lets later messages for that id reach it.
						AgendaItemHandler acih =
							new AgendaItemHandler(
									id,
									parent,
									agendaItemResources,
									despatcher_,
									msgQ_);
						despatcher_.registerHandler(id, acih);
					}
				}
			}
		} else if (cmd.equals("state")) {
			// state is parsed as AgendaItemResources here, so label, icon and help are accepted as
			// well as the context fields.
			ContextItemResources__X rc =
				new AgendaItemResources__X();
			if ((ret = p.continueParse(rc)) == 0) {
				fromPWIstate(rc.giveResult());
			}
		} else {
			// Every other command goes to the superclass, which decides the return code.
			ret = super.receiveMessage(p, src, cmd);
		}
		return ret;
	}

	/**
	 * Overrides ContextHandler.disassociateChild.
	 * Traces and defers to the superclass.
	 */
	public void dissociateChild(String id) {
		if (Globals.traceLevel >= 4)
			Globals.trace(
				getId()
					+ " AgendaItemHandler.dissociateChild <"
					+ id
					+ ">");

		super.dissociateChild(id);
	}

	/**
	 * Overrides ContextItemHandler.uiObjectOpened.
	 * User Interface has requested to open an AgendaItem.
	 */
	public void uiObjectOpened() {
		if (Globals.traceLevel >= 3)
			Globals.trace(
				getId() + " AgendaItemHandler.uiObjectOpened");

		super.uiObjectOpened();
	}

	/**
	 * Overrides ContextHandler.suspend.
	 * Hides currently showing instance of this Agenda Item.
	 */
	public void suspend() {
		if (Globals.traceLevel >= 3)
			Globals.trace(getId() + " AgendaItemHandler.suspend");
		
		super.suspend();
	}

	/**
	 * Overrides ContextItemHandler.complete.
	 * Notifies user that this instance of an Agenda Item has been worked on.
	 */
	public void complete() {
		if (Globals.traceLevel >= 3)
			Globals.trace(getId() + " AgendaItemHandler.complete");

		super.complete();
	}

	// === local methods to define the state of this object: ==========

	/**
	 * Is the agenda item showing?
	 * @return Whether the AgendaItem is "shown"; false if there is no uiObject_.
	 */
	public boolean isShowing() {
		return uiObject_ != null
			? uiObject_.isShowing()
			: false;
	}

	/**
	 * Will make visible an abstract UIO instance. Either an actual UI component or
	 * event.
	 */
	public void show() {
		if (uiObject_ != null)
			uiObject_.setVisible(true);
	}

	/**
	 * Will hide an abstract UIO instance. Either an actual UI component or
	 * event.
	 */
	public void hide() {
		if (uiObject_ != null)
			uiObject_.setVisible(false);
	}

	// === Methods that commuicate with dialogue level. =================================

	/**
	 * Sets the fields of an AgendaItemResources instance from
	 * the state of this handler's uiObject_.
	 * @param ContextItemResources An instance of AgendaItemResources
	 */
	protected void getState(ContextItemResources r) {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " AgendaItemHandler.getState");

		// The superclass fills its part first, then the agenda fields are added. r must be an
		// AgendaItemResources, or the cast throws ClassCastException.
		super.getState(r);
		AgendaItemResources air = (AgendaItemResources) r;
		AgendaItem aii = (AgendaItem) uiObject_;
		air.setLabel(aii.getPWIlabel());
		air.setIcon(aii.getPWIicon());
		air.setHelp(aii.getPWIhelp());
	}

	/**
	 * Sets the fields of this handler's uiObject_ from the state
	 * of an AgendaItemResources instance. Also with ContextItemResources.
	 * @param ContextItemResources An instance of AgendaItemResources
	 */
	protected void setState(ContextItemResources r) {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " AgendaItemHandler.setState");

		// Only fields present on the incoming message are applied; an absent field keeps the
		// item's current value. A null r skips these fields but is still passed on.
		if (r != null) {
			AgendaItemResources ar = (AgendaItemResources) r;
			if (!ar.isNullLabel())
				((AgendaItem) uiObject_).setPWIlabel(ar.getLabel());
			if (!ar.isNullIcon())
				((AgendaItem) uiObject_).setPWIicon(ar.getIcon());
			if (!ar.isNullHelp())
				((AgendaItem) uiObject_).setPWIhelp(ar.getHelp());
		}
		// Agenda fields are set before the superclass applies the rest of the state.
		super.setState(r);
	}

	/**
	 * Obvious creator. Overrides ContextHandler.createInstance.
	 */
	protected void createInstance() {
		if (Globals.traceLevel >= 3)
			Globals.trace(
				getId() + " AgendaItemHandler.createInstance");

		// The item keeps a back reference to this handler.
		uiObject_ = new AgendaItem();
		((AgendaItem) uiObject_).setHandler(this);
	}

	/**
	 * Overrides ContextHandler.initInstance.
	 * Firstly uses information from PWI state to initialise 
	 * each component of uiObject_ (ie AgendaItem).
	 * @param ContextItemResources r
	 */
	protected void initInstance(ContextItemResources r) {
		if (Globals.traceLevel >= 3)
			Globals.trace(
				getId() + " AgendaItemHandler.initInstance");

		setState(r);
	}

	/**
	 * Overrides ContextHandler.fromPWIstate.
	 * Uses information from PWI state to update the state of 
	 * each component of uiObject_ (ie AgendaItem).
	 * @param ContextItemResources r
	 */
	protected void fromPWIstate(ContextItemResources r) {
		if (Globals.traceLevel >= 3)
			Globals.trace(
				getId() + " AgendaItemHandler.fromPWIstate");

		setState(r);
	}

	/**
	 * Overrides ContextItemHandler.setEnabled
	 * @param boolean enabled Go grey or back from grey.
	 */
	protected void setEnabled(boolean enabled) {
		if (Globals.traceLevel >= 3)
			Globals.trace(
				getId() + " AgendaItemHandler.setEnabled");

		((AgendaItem) uiObject_).setPWIenabled(enabled);
		super.setEnabled(enabled);
	}

	/**
	 * Overrides ContextHandler.destroySelf.
	 * Only traces; the agenda item itself is not destroyed here.
	 */
	protected void destroySelf() {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " AgendaItemHandler.destroySelf");

		if (uiObject_ != null && getHandlerType() != CLASS_HANDLER)
			return;
	}

	/**
	 * Overrides ContextHandler.commitSelf.
	 * Informs the dialogue level that the changes made to the information
	 * carried by the agenda item through the user's involvement with the
	 * item have been accepted.
	 */
	protected void commitSelf() {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " AgendaItemHandler.commitSelf");

		// A fresh resources object collects the full current state, so the commit reports every
		// field, not only changed ones.
		AgendaItemResources ai = new AgendaItemResources();
		getState(ai);
		toPWIcommit(ai);
	}

	/**
	 * Overrides ContextHandler.hasParent.
	 * Returns true when a parent id is set.
	 */
	protected boolean hasParent() {
		return getParentId() == null ? false : true;
	}
}
