package pwi.uisr.types;

import pwi.uisr.util.Globals;

/**
 * PMLType for instructing viewer to change work item.
 */

public class WP_vChangeWorkItem extends PMLValue {
	/**
	 * A default object holds an empty WorkItem rather than null. Only the two-argument constructor
	 * or setWorkItem can make it null.
	 */
	protected WorkItem workItem_ = new WorkItem();
	protected String cmd_ = "";
	
	/**
	 * Default constructor
	 */
	public WP_vChangeWorkItem() {
	}
	
	/**
	 * Copy constructor
	 */
	public WP_vChangeWorkItem(WP_vChangeWorkItem pc) {
		if (pc != null) {
			// The copy shares the source's WorkItem instance, so clone() is shallow: a change made
			// through that work item's setters is seen by both objects.
			workItem_ = pc.getWorkItem();
			cmd_ = pc.getCmd();
		}
	}
	
	/**
	 * Constructor
	 */
	public WP_vChangeWorkItem(WorkItem workItem, String cmd) {
		workItem_ = workItem;
		cmd_ = cmd;
	}
	
	public void setWorkItem(WorkItem workItem) {
		workItem_ = workItem;
	}
	
	public void setCmd(String cmd) {
		cmd_ = cmd;
	}
	
	public boolean isNullWorkItem() {
		return (workItem_ == null);
	}
	
	public boolean isNullCmd() {
		return (cmd_ == null);
	}
	
	public WorkItem getWorkItem() {
		return workItem_;
	}
	
	public String getCmd() {
		return cmd_;
	}
	
	/**
	 * Creates a copy with the same content and returns it.
	 */
	public Object clone() {
		return new WP_vChangeWorkItem(this);
	}
	
	/**
	 * Returns type representation. This type tag is used for encoding.
	 */
	protected String getPMLTypeRepr() {
		if (Globals.traceLevel >= 3) Globals.trace("WP_vChangeWorkItem.getPMLTypeRepr");
		return "e WP_vChangeWorkItem";
	}
	
	/**
	 * Checks if two WP_vChangeWorkItem objects have same type and content.
	 */
	public boolean 	equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		WP_vChangeWorkItem ob = (WP_vChangeWorkItem) o;
		
		// Content comparison is left to WorkItem.equals, so two distinct work items with the same
		// fields compare equal.
		return  equalObjects(workItem_, ob.getWorkItem())	
			&&  equalObjects(cmd_, ob.getCmd());
	}
	
	/**
	 * Creates an EntityEncoder with the type tag, passes it to 
	 * encodeParts to add parts, and returns it.
	 */
	public Encoder encode() {
		if (Globals.traceLevel >= 3) Globals.trace("WP_vChangeWorkItem.encode");
		return encodeParts( new EntityEncoder( getPMLTypeRepr() ) );
	}
	/**
	 * Adds parts of object to encoder.
	 */
	public EntityEncoder encodeParts(EntityEncoder enc) {
		if (Globals.traceLevel >= 3) Globals.trace("WP_vChangeWorkItem.encodeParts");
		enc.encodePart("workItem", workItem_);
		enc.encodePart("cmd", cmd_);
	
		return  enc;
	}
	
}
/***** end WP_vChangeWorkItem *****/
