package pwi.uisr.handlers;

import pwi.uisr.converters.Bool__X;
import pwi.uisr.converters.ContextItemResources__X;
import pwi.uisr.converters._Nil__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.IParseCode;
import pwi.uisr.msg.Parser;
import pwi.uisr.msg.UIObjectHandler;
import pwi.uisr.types.ContextItemResources;
import pwi.uisr.types.MessageEncoder;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 * Abstract ContextItemHandler.
 */
public abstract class ContextItemHandler extends UIObjectHandler {

   /**
    * Event values.
    */
   public static final int NO_EVENTS = 0;
   /**
    * Each event is its own bit, so a mask combines them with OR and tests them with AND. A mask of
    * 10 (START | SUSPEND) reports starts and suspends but not resumes, and NO_EVENTS reports
    * nothing.
    */
   public static final int START = 2;
   public static final int RESUME = 4;
   public static final int SUSPEND = 8;

   /**
    * Implementations of the various event states.
    */
   protected static class EventState {
      /**
       * The private constructor makes the four constants below the only instances, so states are
       * compared with ==.
       */
      private EventState() { }

      static final EventState COMPLETED = new EventState();
      static final EventState STARTED = new EventState();
      static final EventState SUSPENDED = new EventState();
      static final EventState RESUMED = new EventState();
   }

   /**
    * The event mask.
    */
   protected int eventMask_;

   /**
    * The child.
    */
   protected String childId_ = null;
   /**
    * An item holds at most one child, and childId_ and childH_ are set and cleared together.
    */
   protected UIObjectHandler childH_ = null;

   /**
    * The current event state.
    */
   protected EventState eventState_ = null;

   /*
    * Initialisation method used by both constructors.
    */
   private void initSelf() {
      // Both constructors end here, so a new item has no child, reports no events and starts
      // COMPLETED. The first open then moves it to STARTED.
      childId_ = null;
      childH_ = null;
      eventMask_ = NO_EVENTS;
      eventState_ = EventState.COMPLETED;
   }

   /**
    * Primary constructor.
    */
   protected ContextItemHandler(String id, String parentId,
                                Despatcher despatcher,
                                MessageQueue msgQ) {
      super(id, parentId, despatcher, msgQ);
      initSelf();
   }

   /**
    * Constructor without a parent id.
    */
   protected ContextItemHandler(String id, Despatcher despatcher,
                                MessageQueue msgQ) {
      super(id, despatcher, msgQ);
      initSelf();
   }

   /**
    * Process a message.
    */
   public int receiveMessage(Parser parser, String sender, String message) {

      if (Globals.traceLevel >= 2) {
         Globals.trace("ContextItemHandler.receiveMessage " +
		       sender + " " + message);
      }

      int ret;

      // Each branch parses the message's arguments with its own converter and acts only when
      // parsing returns 0. Otherwise the parser's nonzero result is returned and nothing changes.
      // Unrecognised message names return PARSE_MESSAGE_TYPE_UNKNOWN without parsing.
      if (message.equals("state")) {

         ContextItemResources__X ctr = new ContextItemResources__X();
         ret = parser.continueParse(ctr);

         if (ret == 0) {
            ContextItemResources res = ctr.giveResult();
            fromPWIstate(res);
         }
      } else if (message.equals("enable")) {

         Bool__X b = new Bool__X();
         ret = parser.continueParse(b);

	 if (ret == 0) {
	    Boolean en = b.giveResult();
	    fromPWIenable(en);
	 }
      } else if (message.equals("*commit")) {

         ret = parser.continueParse(new _Nil__X());

         if (ret == 0) {
            commit();
            // By this point commit() has committed the child and then this item.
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
	 Globals.trace(getId() + " ContextItemHandler.commit");
      }

      // The child commits before this item.
      if (childH_ != null) {
 	 childH_.commit();
      }
      commitSelf();
   }

   /**
    * Destroy.
    */
   public void destroy() {

      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " ContextItemHandler.destroy");
      }

      // Teardown order: destroy the child, unlink from the parent, destroy this item's own object,
      // then remove this id from the despatcher.
      if (childH_ != null) {
	 childH_.destroy();
      }
      dissociateFromParent();
      destroySelf();
      despatcher_.removeHandler(getId());
   }

   /**
    * Associate a child.
    */
   public void associateChild(UIObjectHandler childH, String childId) {

      if (Globals.traceLevel >= 4) {
	 Globals.trace(getId() +
		       " ContextItemHandler.associateChild <" +
		       childId + ">");
      }

      // Both fields must be null. A second child is only traced and the first one stays linked.
      if ((childH_ == null) && (childId_ == null)) {
	 childH_ = childH;
	 childId_ = childId;

	 // A child joining a disabled item is disabled at once so it matches its parent.
	 if (!parentEnabled_ || !selfEnabled_) {
	    childH_.cascadeEnable(false);
	 }

      } else {
	 Globals.trace(getId() +
		       " ContextItemHandler.associateChild " +
		       "already has a child <" + childId_ +
		       ">, cant associate with <" +
		       childId + ">");
      }
   }

   /**
    * Dissociate a child.
    */
   public void dissociateChild(String childId) {

      if (Globals.traceLevel >= 4) {
	 Globals.trace(getId() +
		       " ContextItemHandler.dissociateChild <" +
		       childId + ">");
      }

      // Only the current child's id clears the link. A different or null id is traced and ignored.
      if ((childId_ != null) && (childId_.equals(childId))) {
	 childId_ = null;
	 childH_ = null;
      } else {
	 Globals.trace(getId() +
		       " ContextItemHandler.dissociateChild " +
		       "has a child <" + childId_ +
		       ">, cant dissociate from <" +
		       childId + ">");
      }
   }

   /**
    * Cascade enable.
    */
   public void cascadeEnable(boolean enable) {

      if (Globals.traceLevel >= 3) {
	 Globals.trace(getId() +
		       " ContextItemHandler.cascadeEnable" +
		       " self=" + selfEnabled_ +
		       ", parent=" + enable);
      }

      // The parent's setting is always recorded. The UI object and child follow it only while this
      // item is itself enabled, so a self-disabled item stays disabled whatever the parent says.
      parentEnabled_ = enable;
      if (selfEnabled_) {
	setEnabled(enable);

	if (childH_ != null) {
	  childH_.cascadeEnable(enable);
	}
      }
   }

   /**
    * Suspend.
    *
    * Unless a child is being initialised, the item goes into the suspended
    * state and a suspend event is sent to the PWI if the event mask asks
    * for it.
    */
   public void suspend() {

      if (Globals.traceLevel >= 2) {
         Globals.trace(getId() + " ContextItemHandler.suspend");
      }

      // While a child is being initialised, suspend neither reports an event nor changes state.
      // The state changes before the event goes out, so that an open the server sends on the
      // event finds the item suspended.
      if (!initialisingChild_) {
         eventState_ = EventState.SUSPENDED;
         if ((eventMask_ & SUSPEND) != 0) {
            toPWIevent(new Integer(SUSPEND));
         }
      }
   }

   /**
    * Complete.
    */
   public void complete() {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " ContextItemHandler.complete");
      }

      // No event is sent here. The next open of a child that is not showing will report START
      // again.
      eventState_ = EventState.COMPLETED;
   }

   /**
    * Context item opened.
    */
   public void uiObjectOpened() {
      if (Globals.traceLevel >= 3) {
	 Globals.trace(getId() + " ContextItemHandler.uiObjectOpened");
      }

      // With no child, every open reports START (if masked) and sets STARTED, whatever the
      // previous state.
      if (childH_ == null) {

         /*
          * No child - send start.
          */
         if ((eventMask_ & START) != 0) {
            toPWIevent(new Integer(START));
         }
         eventState_ = EventState.STARTED;

      } else {

         /*
          * Update the event state unless the child is already
          * showing, then show the child.
          */
         if (!childH_.isShowing()) {
            // COMPLETED goes to STARTED and SUSPENDED goes to RESUMED. STARTED or RESUMED is
            // traced and left alone. Events are held back while a child initialises, but the state
            // still changes.
            if (eventState_ == EventState.COMPLETED) {

               eventState_ = EventState.STARTED;

               if (((eventMask_ & START) != 0) && !initialisingChild_) {
                  toPWIevent(new Integer(START));
               }

            } else if (eventState_ == EventState.SUSPENDED) {

               eventState_ = EventState.RESUMED;

               if (((eventMask_ & RESUME) != 0) && !initialisingChild_) {
                  toPWIevent(new Integer(RESUME));
               }

            } else {
               if (Globals.traceLevel >= 1) {
                  Globals.trace(getId() + 
			     " ContextItemHandler.uiObjectOpened" +
                             ", unexpected state " + eventState_.toString());
               }
            }
         }
         // The child is shown on every open, even when it is already showing.
         childH_.show();
      }
   }

   /**
    * State management.
    */

   /**
    * Get state.
    */
   protected void getState(ContextItemResources res) {

      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " ContextItemHandler.getState");
      }

      // This reports selfEnabled_, not the effective state that also depends on the parent.
      res.setEnabled(new Boolean(selfEnabled_));
      res.setEventMask(new Integer(eventMask_));
   }

   /**
    * Set state.
    */
   protected void setState(ContextItemResources res) {

      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " ContextItemHandler.setState");
      }

      if (res != null) {
         // A null res, or a null field, leaves the current value alone, so a partial state message
         // updates only what it carries.
         if (!res.isNullEnabled()) {
            processEnable(res.getEnabled());
         }

         if (!res.isNullEventMask()) {
            // The mask is replaced outright, not merged.
            eventMask_ = res.getEventMask();
         }
      }
   }

   /**
    * Message handling.
    */

   /**
    * From PWI message handling.
    */
   protected void fromPWIstate(ContextItemResources res ) {

      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " ContextItemHandler.fromPWIstate");
      }
      setState(res);
   }

   /**
    * From PWI enable.
    */
   protected void fromPWIenable(Boolean enb) {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() + " ContextItemHandler.fromPWIenable");
      }

      if (enb != null) {
         processEnable(enb.booleanValue());
      }
   }

   /**
    * To PWI event.
    */
   protected void toPWIevent(Integer e) {

      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() +
		       " ContextItemHandler.toPWIevent " + e);
      }

      MessageEncoder enc = new MessageEncoder();
      msgQ_.addMessage(enc.encMessage(getId(), "event", e));
   }

   /**
    * Helper methods.
    */

   /**
    * Process enable.
    */
   protected void processEnable(boolean enb) {
      // The UI and child change only when the parent is enabled and the value actually differs.
      // selfEnabled_ is always stored: with the parent disabled, enable(true) records true but the
      // UI stays disabled until the parent's cascadeEnable(true).
      if (parentEnabled_ && (selfEnabled_ != enb)) {
         setEnabled(enb);

	 if (childH_ != null) {
	   childH_.cascadeEnable(enb);
	 }
      }
      selfEnabled_ = enb;
   }

   /**
    * Set enable.
    */
   protected void setEnabled(boolean enable) {
      if (Globals.traceLevel >= 2) {
	 Globals.trace(getId() +
		       " ContextItemHandler.setEnable " + enable);
      }

      uiObject_.setEnabled(enable);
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
   protected abstract void initInstance(ContextItemResources res);

}
