package pwi.uisr.handlers;

import java.awt.Point;
import java.awt.Window;
import java.util.Enumeration;
import java.util.Hashtable;

import pwi.uisr.converters.Bool__X;
import pwi.uisr.converters.ContextResources__X;
import pwi.uisr.converters._Nil__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.IParseCode;
import pwi.uisr.msg.Parser;
import pwi.uisr.msg.UIObjectHandler;
import pwi.uisr.types.Appearance;
import pwi.uisr.types.ContextResources;
import pwi.uisr.util.CoordConvertor;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 * Base handler for contexts, which keep a table of child handlers.
 */
public abstract class ContextHandler
	extends UIObjectHandler
{
	/**
	 * Child handlers keyed by child id; adding a second child with the same id replaces the first.
	 */
	protected Hashtable children_ = null;

	// === constructors: ============================================

	/**
	* Constructor for cases in which the UIO is going to be displayed.
	*/
	protected ContextHandler(
		String id,
		String parentId,
		Despatcher despatcher,
		MessageQueue msgQ)
	{
		super(id, parentId, despatcher, msgQ);

		children_ = new Hashtable();
	}
	/**
	* Constructor for cases in which the UIO is NOT going to be displayed.
	*/
	protected ContextHandler(
			String id,
			Despatcher despatcher,
			MessageQueue msgQ)
	{
		super(id, despatcher, msgQ);

		children_ = new Hashtable();
	}
	// === global methods: ==========================================
	/**
	 * Interprets DisIS Messages that are parsed from incoming DisISPWI messages.
	 * This can be base class for ContextDialogueItemHandler and
	 * 		ContextItemHandler, but DefaultResponseHAndler overrides
	 *		receiveMessage, so is not affected by this method.
	 */
	public int receiveMessage(
		Parser p,
		String src,
		String cmd)
	{
		if (Globals.traceLevel >= 2)
			Globals.trace(
				"ContextHandler.receiveMessage "
					+ src
					+ " "
					+ cmd);

		int ret = 0;

		// Each command parses its argument and acts only when the parser returns 0; otherwise that
		// code is returned. Unknown commands return PARSE_MESSAGE_TYPE_UNKNOWN.
		if (cmd.equals("state")) {
			ContextResources__X rc = new ContextResources__X();
			if ((ret = p.continueParse(rc)) == 0) {
				fromPWIstate(rc.giveResult());
			}
		} else if (cmd.equals("enable")) {
			Bool__X bc = new Bool__X();
			if ((ret = p.continueParse(bc)) == 0) {
				fromPWIenable(bc.giveResult());
			}
		} else if (cmd.equals("open")) {
			Bool__X bc = new Bool__X();
			if ((ret = p.continueParse(bc)) == 0) {
				fromPWIopen(bc.giveResult());
			}
		} else if (cmd.equals("*commit")) {
			_Nil__X nil = new _Nil__X();
			if ((ret = p.continueParse(nil)) == 0) {
				// commit runs down the whole subtree before commitCompleted is called once for
				// this handler.
				commit();
				commitCompleted();
			}
		} else if (cmd.equals("*destroy")) {
			_Nil__X nil = new _Nil__X();
			if ((ret = p.continueParse(nil)) == 0) {
				destroy();
			}
		} else
			// unknown command
			ret = IParseCode.PARSE_MESSAGE_TYPE_UNKNOWN;
		return ret;
	}
	/**
	 * Override UIObjectHandler.commit.
	 * Recursively apply to children, and then the bit in this class
	 */
	public void commit() {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " ContextHandler.commit");

		// Children commit before this handler, so their state is sent before the parent's.
		Enumeration e = children_.elements();
		while (e.hasMoreElements())
			((UIObjectHandler) e.nextElement()).commit();

		commitSelf();
	}
	/**
	 * Gets rid of this handler from the perspective of the handler system.
	 * Overrides UIObjectHandler.destroy
	 */
	public void destroy() {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " ContextHandler.destroy");

		// Children are destroyed first. removeHandler comes last, so this id can still be looked
		// up while the children and destroySelf run.
		Enumeration e = children_.elements();
		while (e.hasMoreElements())
			((UIObjectHandler) e.nextElement()).destroy();

		dissociateFromParent();
		destroySelf();
		despatcher_.removeHandler(getId());
	}

	// === local methods to define the state of this object: =========
	/**
	 * How Context Dialogue Items (or Context Items) hook up with their parent items.
	 * not abtract, because DefaultResponseHandler does not override
	 */
	public void associateChild(
		UIObjectHandler ch,
		String id)
	{
		if (Globals.traceLevel >= 4)
			Globals.trace(
				getId() + " ContextHandler.associateChild <" + id + ">");

		children_.put(id, ch);

		// Cascades enable, such that if this dialgue item is disabled (due
		// to parent) then also do all its widgets
		if (!parentEnabled_ || !selfEnabled_)
			ch.cascadeEnable(false);

		// addChild runs after the child is stored and any disable cascade has been applied.
		addChild(ch);
	}
	/**
	 * How Children unassociate.
	 * Overrides UIObjectHandler.disassociateChild
	 */
	public void dissociateChild(String id) {
		if (Globals.traceLevel >= 4)
			Globals.trace(
				getId() + " ContextHandler.dissociateChild <" + id + ">");
		children_.remove(id);
	}

	/**
	 * Allows Enabling of the UIObject (component or event of Context) to cascade
	 * correctly down to each child.
	 * Overides UIObjectHandler.cascadeEnable
	 */
	public void cascadeEnable(boolean parentEnabled) {
		if (Globals.traceLevel >= 3)
			Globals.trace(
				getId()
					+ " ContextHandler.cascadeEnable self="
					+ selfEnabled_
					+ ", parent="
					+ parentEnabled);

		// parentEnabled_ is recorded even when this item is disabled itself, so a later
		// processEnable(true) knows whether the parent allows it. A self-disabled item neither
		// changes its own grey state nor touches its children.
		parentEnabled_ = parentEnabled;
		if (selfEnabled_) {
			setEnabled(parentEnabled);
			Enumeration e = children_.elements();
			while (e.hasMoreElements())
				((UIObjectHandler) e.nextElement()).cascadeEnable(
					parentEnabled);
		}
	}
	/**
	 * Passes the suspend on to the parent handler.
	 * Overrides UIObjectHandler.supend
	 */
	public void suspend() {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " ContextHandler.suspend");

		// suspend always goes up to the parent. A missing parent is only traced, and the suspend
		// stops here.
		UIObjectHandler p =
			despatcher_.lookUpHandler(getParentId());
		if (p == null)
			Globals.trace(
				"Cannot find parent handler <"
					+ getParentId()
					+ "> for child <"
					+ getId()
					+ ">");
		else {
			p.suspend();
		}
	}

	// === diSIS/PWI communication methods: ===================================
	/**
	* Adds child to this hankler type's list of children according to type.
	*/
	protected abstract void addChild(UIObjectHandler ch);

	/**
	* ContextHandler base stuff: Sets Appearance parts of resources
	*/
	protected void getState(ContextResources r) {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " ContextHandler.getState");

		// The reported enabled flag is selfEnabled_, not the effective state under a disabled
		// parent. Example: position (10, 20) gives Appearance(enabled, open, 10, 20); with no
		// position, both coordinates are null.
		Boolean o = new Boolean(isShowing());
		Integer xPos = null;
		Integer yPos = null;
		Point p = getPosition();
		if (p != null) {
			xPos = new Integer(p.x);
			yPos = new Integer(p.y);
		} 
		Appearance a =
			new Appearance(
					new Boolean(selfEnabled_),
					o,
					xPos,
					yPos);
		// Now get entities from Appearance into ContextResources r
		r.setAppearance(a);
	}
	/**
	 * ContextHandler base stuff: Ignore isNull Appearance fields as they have been
	 * transferred from PWI side, and field was blank, therefore no change in that field required
	 * Code will have to be modified for string fields to accomodate empty string as explicity clearing
	 * field value as opposed to no field value present on incoming PWI message.
	 */
	protected void setState(ContextResources r) {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " ContextHandler.setState");

		if (!(r == null) && !r.isNullAppearance()) {
			// Get Appearance portion of resources to update Appearance logical components
			Appearance a = r.getAppearance();
			if (!a.isNullEnabled())
				processEnable(a.getEnabled());
			// A position is applied only when both x and y are present; one alone is ignored.
			if (!a.isNullX() && !a.isNullY())
				setPosition(
					new Point(
							a.getX().intValue(),
							a.getY().intValue()));
			// Open is handled last, after any new enable and position have been applied.
			if (!a.isNullOpen())
				processOpen(a.getOpen());
		}
	}
	/**
	 * Packages up the elements of an abstract UIO to PWI.
	 */
	protected abstract void createInstance();
	/**
	 * One high level call that sequentially configures a new instance.
	 */
	protected abstract void initInstance(ContextResources r);
	/**
	 * Used to get state from PWITranslate.
	 */
	protected void fromPWIstate(ContextResources r) {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " ContextHandler.fromPWIstate");

		setState(r);
	}
	/**
	 * Overrides UIObjectHandler.
	 * Uses a processEnable method to take care of pecuriosities carrying over to children
	 */
	protected void fromPWIenable(Boolean b) {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " ContextHandler.fromPWIenable");

		if (!(b == null)) 
			processEnable(b.booleanValue());
	}
	/**
	 * Overrides UIObjectHandler.
	 * Opens or closes this object via processOpen; a null value is ignored.
	 */
	protected void fromPWIopen(Boolean b) {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " ContextHandler.fromPWIopen");

		if (!(b == null))
			processOpen(b.booleanValue());
	}
	/**
	 * Take care of whether this.enabled for this object carries over to its children
	 */
	protected void processEnable(boolean e) {
		// Only a change is applied, and only while the parent is enabled. Under a disabled parent
		// the item stays grey, but selfEnabled_ still records the request and takes effect on a
		// later cascadeEnable(true).
		if (parentEnabled_ && this.selfEnabled_ != e) {
			setEnabled(e);

			Enumeration en = children_.elements();
			while (en.hasMoreElements())
				((UIObjectHandler) en.nextElement()).cascadeEnable(e);
		}
		this.selfEnabled_ = e;
	}
	/**
	 * what happends when the base handler is opened/closed
	 */
	protected void processOpen(boolean b) {

		UIObjectHandler p =
			despatcher_.lookUpHandler(getParentId());

		// Without a parent handler nothing is opened or closed; the failure is only traced.
		if (p == null) {
			Globals.trace(
				"ContextHandler.processOpen cannot find parent handler "
					+ "<" + getParentId() + "> for child <"
					+ getId() + ">");
			return;
		}
		// Opening is delegated to the parent, which must be a ContextItemHandler. Closing hides
		// this object and suspends the parent, but only if it is showing.
		if (b)
			((ContextItemHandler) p).uiObjectOpened();
		else if (uiObject_ != null) {
			// Cant close what isn't open
			if (isShowing()) {
				hide();
				p.suspend();
			}
		}
	}

	/**
	* Overridden in case derived class has more than one component.
	*/
	protected void setEnabled(boolean b) {
		if (Globals.traceLevel >= 2)
			Globals.trace(
				getId() + " ContextHandler.setEnable " + b);

		uiObject_.setEnabled(b);
	}
	/**
	 * Returns the position reported by getScreenRelative.
	 */
	protected Point getPosition() {
		return getScreenRelative();
	}

	protected void setPosition(Point p) {
		// A null point is ignored. uiObject_ must be a java.awt.Window, and the PWI coordinates
		// are converted to screen coordinates first.
		if (p != null) {
			CoordConvertor.setWindowLocation(
				(Window) uiObject_,
				CoordConvertor.pwiToScreen(p));
		}
	}
}
