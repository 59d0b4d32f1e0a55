/*
 * Describes one work item as eight string fields (id, object id, summary, work type, priority,
 * date, assignee and state) and copies, compares and encodes it as a PMLValue. encode() creates an
 * EntityEncoder tagged with getPMLTypeRepr() and passes it to encodeParts(), which adds each field
 * as a named part in declaration order. Fields default to empty strings, but the eight-argument
 * constructor and the setters may store null, which the isNull methods report.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

/**
 * Work items for viewer interface.
 */

public class WorkItem extends PMLValue {

	/**
	 * Every field starts as an empty string, so each isNull method returns false on a
	 * default-constructed item. date_ is plain text and is never parsed here.
	 */
	protected String id_ = "";
	protected String objID_ = ""; // object name, etc
	protected String summary_ = ""; // summary of work
	protected String workType_ = ""; 
	protected String priority_ = ""; 
	protected String date_ = ""; 
	protected String assignedTo_ = "";
	protected String state_ = "";
	
		
	/**
	 * Constructor
	 */
	public WorkItem() {
	}
	
	/**
	 * Copy constructor
	 */
	public WorkItem(WorkItem wi) {
		// A null source leaves all defaults. Otherwise String references are shared, which is
		// enough because String is immutable, and null fields stay null in the copy.
		if (wi != null) {
			id_ = wi.getId();
			objID_ = wi.getObjId();
			summary_ = wi.getSummary();
			workType_ = wi.getWorkType();
			priority_ = wi.getPriority();
			date_ = wi.getDate();
			assignedTo_ = wi.getAssignedTo();
			state_ = wi.getState();
		}
	}
	
	/**
	 * Constructor
	 */
	public WorkItem(String id, String objID, String summary, String workType
			, String priority, String date, String assignedTo, String state) {
		id_ = id;
		objID_ = objID;
		summary_ = summary;
		workType_ = workType;
		priority_ = priority;
		date_ = date;
		assignedTo_ = assignedTo;
		state_ = state;
	}
	
	public void setId(String id) {
		id_ = id;
	}
	
	public void setObjID(String objID) {
		objID_ = objID;
	}
	
	public void setSummary(String summary) {
		summary_ = summary;
	}
	
	public void setWorkType(String workType) {
		workType_ = workType;
	}
	
	public void setPriority(String priority) {
		priority_ = priority;
	}
	
	public void setDate(String date) {
		date_= date;
	}
	
	public void setAssignedTo(String assignedTo) {
		assignedTo_ = assignedTo;
	}
	
	public void setState(String state) {
		state_ = state;
	}
	
	public boolean isNullId() {
		return (id_ == null);
	}
	
	public boolean isNullObjID() {
		return (objID_ == null);
	}
	
	public boolean isNullSummary() {
		return (summary_ == null);
	}
	
	public boolean isNullWorkType() {
		return (workType_ == null);
	}
	
	public boolean isNullPriority() {
		return (priority_ == null);
	}
	
	public boolean isNullDate() {
		return (date_== null);
	}
	
	public boolean isNullAssignedTo() {
		return(assignedTo_ == null);
	}
	
	public boolean isNullState() {
		return(state_ == null);
	}
	
	public String getId() {
		return id_;
	}
	
	/**
	 * The getter is spelled getObjId while the setter is setObjID and the encoded part is objID,
	 * so renaming any of them affects its callers or the encoded form separately.
	 */
	public String getObjId() {
		return objID_;
	}
	
	public String getSummary() {
		return summary_;
	}
	
	public String getWorkType() {
		return workType_;
	}
	
	public String getPriority() {
		return priority_;
	}
	
	public String getDate() {
		return date_;
	}
	
	public String getAssignedTo() {
		return assignedTo_;
	}
	
	public String getState() {
		return state_;
	}
	
	/**
	 * Creates a copy with the same content and returns it.
	 */
	public Object clone() {
		// The copy constructor keeps null fields as null, so the clone compares equal to the
		// original field by field.
		return new WorkItem(this);
	}
	
	/**
	 * Returns type representation. This type tag is used for encoding.
	 */
	protected String getPMLTypeRepr() {
		if (Globals.traceLevel >= 3) Globals.trace("WorkItem.getPMLTypeRepr");
		return "e WorkItem";
	}
	
	/**
	 * Checks if two WorkItems have same type and content.
	 */
	public boolean 	equals(Object o) {
		// Comparing getClass means a subclass instance never equals a plain WorkItem, even when
		// all eight fields match.
		if (o == null || getClass() != o.getClass()) return false;
		WorkItem ob = (WorkItem) o;
		
		// && stops at the first differing field in this order, so items with different ids are
		// rejected without comparing the rest.
		return   equalObjects(id_, ob.getId()) 
			&&  equalObjects(objID_, ob.getObjId())
			&&  equalObjects(summary_, ob.getSummary())
			&&  equalObjects(workType_, ob.getWorkType())
			&&  equalObjects(priority_, ob.getPriority())
			&&  equalObjects(date_, ob.getDate())
			&&	equalObjects(assignedTo_, ob.getAssignedTo())
			&&  equalObjects(state_, ob.getState());
	}
	
	/**
	 * Creates an EntityEncoder with the type tag, passes it to 
	 * encodeParts to add parts, and returns it.
	 */
	public Encoder encode() {
		if (Globals.traceLevel >= 3) Globals.trace("WorkItem.encode");
		return encodeParts( new EntityEncoder( getPMLTypeRepr() ) );
	}
	/**
	 * Adds parts of object to encoder.
	 */
	public EntityEncoder encodeParts(EntityEncoder enc) {
		if (Globals.traceLevel >= 3) Globals.trace("WorkItem.encodeParts");
		// The part names and their order make up the encoded layout, so reordering or renaming a
		// line changes the output for every WorkItem.
		enc.encodePart("id", id_);
		enc.encodePart("objID", objID_);
		enc.encodePart("summary", summary_);
		enc.encodePart("workType", workType_);
		enc.encodePart("priority", priority_);
		enc.encodePart("date", date_);
		enc.encodePart("assignedTo", assignedTo_);
		enc.encodePart("state", state_);

		// Returns the same encoder it received, which lets encode() return the result of this call
		// directly.
		return  enc;
	}
	
}
/***** end WorkItem *****/
