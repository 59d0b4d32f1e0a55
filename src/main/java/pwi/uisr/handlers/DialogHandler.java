package pwi.uisr.handlers;

import java.awt.Point;
import java.awt.Window;
import java.util.Hashtable;

import pwi.uisr.converters.Bool__X;
import pwi.uisr.converters.DialogResources__X;
import pwi.uisr.converters._Nil__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.IParseCode;
import pwi.uisr.msg.Parser;
import pwi.uisr.msg.UIObjectHandler;
import pwi.uisr.types.Appearance;
import pwi.uisr.types.DialogResources;
import pwi.uisr.types.MessageEncoder;
import pwi.uisr.types.PMLValue;
import pwi.uisr.util.CoordConvertor;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 * Implementation of Dialog.
 */
public abstract class DialogHandler extends UIObjectHandler {

   /**
    * The children of this dialog.
    */
   protected Hashtable children_ = null;

   /**
    * Primary constructor.
    */
   protected DialogHandler(String id, String parentId,
                           Despatcher despatcher, MessageQueue msgQ) {
      super(id, parentId, despatcher, msgQ);
   }

   /**
    * Constructor without a parent id.
    */
   protected DialogHandler(String id, Despatcher despatcher, MessageQueue msgQ) {
      super(id, despatcher, msgQ);
   }

   /*
    * Message handling.
    */

   /**
    * Process a message.
    */
   public int receiveMessage(Parser parser, String sender, String message) {

      if (Globals.traceLevel >= 2) {
	 Globals.trace("DialogHandler.receiveMessage " +
		       sender + " " + message);
      }

      int ret;

      // Same pattern as ContextItemHandler: act only when parsing returns 0, otherwise return the
      // parser's result. Here "open" is also accepted, and unknown names return
      // PARSE_MESSAGE_TYPE_UNKNOWN.
      if (message.equals("state")) { 

         DialogResources__X ctr = new DialogResources__X();
         ret = parser.continueParse(ctr);

         if (ret == 0) {
            DialogResources res = ctr.giveResult();
            fromPWIstate(res);
         }

      } else if (message.equals("enable")) {

         Bool__X b = new Bool__X();
         ret = parser.continueParse(b);

	 if (ret == 0) {
	    Boolean en = b.giveResult();
	    fromPWIenable(en);
	 }

      } else if (message.equals("open")) {

         Bool__X bo = new Bool__X();
         ret = parser.continueParse(bo);

	 if (ret == 0) {
            Boolean op = bo.giveResult();
	    fromPWIopen(op);
	 }

      } else if (message.equals("*commit")) {

         ret = parser.continueParse(new _Nil__X());

         if (ret == 0) {
	    commit();
            commitCompleted();
         }

      } else if (message.equals("*destroy")) {

         ret = parser.continueParse(new _Nil__X());

         if (ret == 0) {
            destroy();
         }

      } else {
         ret = IParseCode.PARSE_MESSAGE_TYPE_UNKNOWN;
      }
      return ret;
   }

   /**
    * Commit.
    */
   public void commit() {

      if (Globals.traceLevel >= 2) {
         Globals.trace(getId() + " DialogHandler.commit");
      }

      // Dialogue has got no child so no need to commit any child
      commitSelf();
   }

   /**
    * Destroy.
    */
   public void destroy() {

      if (Globals.traceLevel >= 2) {
         Globals.trace(getId() + " DialogHandler.destroy");
      }

      // Dialogue has got no children so no need to destroy any child
      dissociateFromParent();
      // The window is released after unlinking from the parent and before this id is removed from
      // the despatcher.
      destroySelf();
      despatcher_.removeHandler(getId());
   }

   /**
    * Associate a child.
    */
   public void associateChild(UIObjectHandler childH, String childId) {
      // A dialog never takes a child. The request is only traced and nothing is stored.
      Globals.trace("DialogHandler.associateChild, a Dialog  " +
      		    "<" + getId() + "> cannot have a child <" + 
		    childId + ">");
   }

   /**
    * Dissociate a child.
    */
   public void dissociateChild(String childId) {
      Globals.trace("DialogHandler.dissociateChild, a Dialog  " +
      		    "<" + getId() + "> cannot have a child <" + 
		    childId + ">");
   }

   /**
    * Cascade enable.
    */
   public void cascadeEnable(boolean enable) {

      if (Globals.traceLevel >= 3) {
	 Globals.trace(getId() +
		       " DialogHandler.cascadeEnable" +                   
		       " self=" + selfEnabled_ +
		       ", parent=" + enable);
      }

      // Update parentEnabled_ and enable as necessary.
      parentEnabled_ = enable;
      // Same rule as a context item, but there is no child to cascade to.
      if (selfEnabled_) {
         setEnabled(enable);
      }
   }

   /**
    * Suspend.
    */
   public void suspend() {

      if (Globals.traceLevel >= 2) {
         Globals.trace(getId() + " DialogHandler.suspend");
      }

      // Send suspend to parent
      UIObjectHandler parentH = despatcher_.lookUpHandler(getParentId());
      // A dialog keeps no event state of its own. Suspend is passed to the parent handler, and a
      // missing parent is only traced.
      if (parentH == null) {
         Globals.trace("Cannot find parent handler <" +
                       getParentId() + "> for child <" +
                       getId() + ">");
      } else {
         parentH.suspend();
      }
   }

   /**
    * UIObject handling.
    */

   /**
    * Is the dialog showing.
    */
   public boolean isShowing() {
      // Reports false before a UI object exists.
      return (uiObject_ != null ? uiObject_.isShowing() : false);
   }

   /**
    * Show dialog.
    */
   public void show() {
      if (Globals.traceLevel >= 3) {
	 Globals.trace(getId() + " DialogHandler.show");
      }

      // uiObject_ must be a Window here. With no UI object there is nothing to show.
      if (uiObject_ != null) {
         ((Window) uiObject_).show();
      }
   }

   /**
    * Hide dialog.
    */
   public void hide() {
      if (Globals.traceLevel >= 3) {
	 Globals.trace(getId() + " DialogHandler.hide");
      }

      if (uiObject_ != null) {
         uiObject_.setVisible(false);
      }
   }

   /**
    * State management.
    */

   /**
    * Get state.
    */
   protected void getState(DialogResources res) {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.getState");
      }

      // Open is reported as the current visibility. x and y stay null when no position is
      // available, so the Appearance then carries no coordinates.
      Boolean opn = new Boolean(isShowing());

      Integer x = null;
      Integer y = null;
      Point p = getPosition();
      if (p != null) {
         x = new Integer(p.x);
         y = new Integer(p.y);
      }

      Appearance app = new Appearance(new Boolean(selfEnabled_), opn, x, y);
      res.setAppearance(app);
   }

   /**
    * Set state.
    */
   protected void setState(DialogResources res) {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.setState");
      }

      // Null resources or appearance change nothing. Enable and position are applied before open,
      // so the dialog is already placed when an open shows it.
      if  (res != null && !res.isNullAppearance()) {

        Appearance app = res.getAppearance();
        if (!app.isNullEnabled()) {
          processEnable(app.getEnabled());
        }

        // A position is applied only when both x and y are present; one alone is ignored.
        if (!app.isNullX() && !app.isNullY()) {
          Point p = new Point(app.getX().intValue(), app.getY().intValue());
          setPosition(p);
        }

        if (!app.isNullOpen()) {
          processOpen(app.getOpen());
        }
      }
   }

   /**
    * Abstracts.
    */

   /**
    * Create the appropriate UI object based on the PML type.
    * Subclasses must implement the method.
    */
   protected abstract void createInstance();

   /**
    * Initialise the instance of a UIObject
    * with the information
    * received from the PML parser.
    * Subclasses must implement the method.
    */
   protected abstract void initInstance(DialogResources res);

   /**
    * Message handling.
    */

   /**
    * From PWI message handling.
    */
   protected void fromPWIstate(DialogResources res ) {

      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.fromPWIstate");
      }
      setState(res);
   }

   /**
    * From PWI enable.
    */
   protected void fromPWIenable(Boolean enb) {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.fromPWIenable");
      }

      if (enb != null) {
         processEnable(enb.booleanValue());
      }
   }

   /**
    * From PWI open message.
    */
   protected void fromPWIopen(Boolean op) {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.fromPWIopen");
      }

      if (op != null) {
         processOpen(op.booleanValue());
      }
   }

   /**
    * Helper methods.
    */

   /**
    * Update enable.
    */
   protected void processEnable(boolean enb) {
      if (parentEnabled_ && (selfEnabled_ != enb)) {
         setEnabled(enb);
      }
      selfEnabled_ = enb;
   }

   /**
    * Update open.
    */
   protected void processOpen(boolean op) {
      // The parent must be a ContextItemHandler for an open. The dialog is not shown here: the
      // parent's uiObjectOpened updates its event state and shows its child.
      UIObjectHandler parent = despatcher_.lookUpHandler(getParentId());

      if (parent == null) {
         Globals.trace("DialogHandler.processOpen cannot find parent handler <" +
                       getParentId() + "> for child <" +
                       getId() + ">");
      } else if (op) {

         // Open is true so send an open to parent handler
         ((ContextItemHandler) parent).uiObjectOpened();        

      } else {

         // Open is false - hide if necessary
         if ((uiObject_ != null) && isShowing()) {
	    // Closing an already hidden dialog does nothing, so the parent is not suspended twice.
	    // Otherwise hide first, then suspend the parent.
	    hide();
            parent.suspend();
         }
      }
   }

   /**
    * Set enable.
    */
   protected void setEnabled(boolean enb) {
      if (Globals.traceLevel >= 2) {
         Globals.trace(getId() + " DialogHandler.setEnable " + enb);
      }

      uiObject_.setEnabled(enb);
   }

   /**
    * Get the position of the dialog box.
    */
   protected Point getPosition() {
      // Return the screen relative position
      return getScreenRelative();
   }

   /**
    * Set the position of the dialog box.
    */
   protected void setPosition(Point p) {
      if (p != null) {
	 // The point is taken as PWI coordinates and converted to screen coordinates before the window
	 // is moved. A null point is ignored.
	 CoordConvertor.setWindowLocation((Window)uiObject_, CoordConvertor.pwiToScreen(p));
      }
   }

   /*
    * Extend UIObject handling.
    *
    * These methods are called by the
    * inherited handling methods
    * and must therefore extend them.
    */

   /**
    * Destroy the UIObject.
    */
   protected void destroySelf() {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.destroySelf");
      }

      // The window is disposed only when one exists and this is not the class handler.
      if ((uiObject_ != null) && (getHandlerType() != CLASS_HANDLER)) {
          ((Window) uiObject_).dispose();
      }
   }

   /**
    * Commit the UIObject.
    */
   protected void commitSelf() {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.commitSelf");
      }

      // A fresh DialogResources filled by getState, so each commit carries enabled, open and
      // position.
      DialogResources res = new DialogResources();
      getState(res);
      toPWIcommit(res);
   }

   /*
    * Event handling.
    */

   /**
    * Complete event.
    */
   protected void completeEvent() {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.completeEvent");
      }

      // The parent must be a ContextItemHandler. complete() resets it to COMPLETED, so the next
      // open reports START rather than RESUME.
      UIObjectHandler parent = despatcher_.lookUpHandler(getParentId());
      if (parent == null) {
	 Globals.trace("completeEvent: Cannot find parent handler <" +
		       getParentId() + "> for child <" +
		       getId() + ">");
      } else {
	 ((ContextItemHandler) parent).complete();
      }
   }

   /**
    * Complete event with no result.
    */
   protected void toPWIcomplete() {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.toPWIcomplete");
      }

      // Every toPWIcomplete overload resets the parent's state before queuing the complete
      // message.
      completeEvent();

      MessageEncoder enc = new MessageEncoder();
      msgQ_.addMessage(enc.encMessage(getId(), "complete"));
   }

   /**
    * Complete event with Boolean result.
    */
   protected void toPWIcomplete(Boolean b) {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.toPWIcomplete");
      }

      completeEvent();
      MessageEncoder enc = new MessageEncoder();
      msgQ_.addMessage(enc.encMessage(getId(), "complete", b));
   }

   /**
    * Complete event with Float result.
    */
   protected void toPWIcomplete(Float f) {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.toPWIcomplete");
      }

      completeEvent();
      MessageEncoder enc = new MessageEncoder();
      msgQ_.addMessage(enc.encMessage(getId(), "complete", f));
   }

   /**
    * Complete event with Integer result.
    */
   protected void toPWIcomplete(Integer n) {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.toPWIcomplete");
      }

      completeEvent();
      MessageEncoder enc = new MessageEncoder();
      msgQ_.addMessage(enc.encMessage(getId(), "complete", n));
   }

   /**
    * Complete event with String result.
    */
   protected void toPWIcomplete(String str) {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.toPWIcomplete");
      }

      completeEvent();
      MessageEncoder enc = new MessageEncoder();
      msgQ_.addMessage(enc.encMessage(getId(), "complete", str));
   }

   /**
    * Complete event with PMLValue result.
    */
   protected void toPWIcomplete(PMLValue value) {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " DialogHandler.toPWIcomplete");
      }

      completeEvent();
      MessageEncoder enc = new MessageEncoder();
      msgQ_.addMessage(enc.encMessage(getId(), "complete", value));
   }

}
