package pwi.uisr.types;

import pwi.uisr.util.Globals;

/**
 * PMLType for instructing viewer to display command.
 */
public class WP_vCmd extends PMLValue {
	/**
	 * Both fields start empty, so isNullId and isNullCmd are false until null is stored.
	 */
	protected String id_ = "";
	protected String cmd_ = "";
	
	/**
	 * Default constructor
	 */
	public WP_vCmd() {
	}
	
	/**
	 * Copy constructor
	 */
	public WP_vCmd(WP_vCmd pc) {
		if (pc != null) {
			// Strings are immutable, so copying the references gives an independent copy. A null
			// in the source stays null here.
			id_ = pc.getId();
			cmd_ = pc.getCmd();
		}
	}
	
	/**
	 * Constructor
	 */
	public WP_vCmd(String id, String cmd) {
		id_ = id;
		cmd_ = cmd;
	}
	
	public void setId(String id) {
		id_ = id;
	}
	
	public void setCmd(String cmd) {
		cmd_ = cmd;
	}
	
	public boolean isNullId() {
		return (id_ == null);
	}
	
	public boolean isNullCmd() {
		return (cmd_ == null);
	}
	
	public String getId() {
		return id_;
	}
	
	public String getCmd() {
		return cmd_;
	}
	
	/**
	 * Creates a copy with the same content and returns it.
	 */
	public Object clone() {
		return new WP_vCmd(this);
	}
	
	/**
	 * Returns type representation. This type tag is used for encoding.
	 */
	protected String getPMLTypeRepr() {
		if (Globals.traceLevel >= 3) Globals.trace("WP_vCmd.getPMLTypeRepr");
		return "e WP_vCmd";
	}
	
	/**
	 * Checks if two WP_vCmd objects are same type and have same content.
	 */
	public boolean 	equals(Object o) {
		if (o == null || getClass() != o.getClass()) return false;
		WP_vCmd ob = (WP_vCmd) o;
		
		return  equalObjects(id_, ob.getId())	
			&&  equalObjects(cmd_, ob.getCmd());
	}
	
	/**
	 * Creates an EntityEncoder with the type tag, passes it to 
	 * encodeParts to add parts, and returns it.
	 */
	public Encoder encode() {
		if (Globals.traceLevel >= 3) Globals.trace("WP_vCmd.encode");
		return encodeParts( new EntityEncoder( getPMLTypeRepr() ) );
	}
	/**
	 * Adds parts of object to encoder.
	 */
	public EntityEncoder encodeParts(EntityEncoder enc) {
		if (Globals.traceLevel >= 3) Globals.trace("WP_vCmd.encodeParts");
		// The part names id and cmd are the keys in the encoded entity. They are written in this
		// order, under the type tag from getPMLTypeRepr.
		enc.encodePart("id", id_);
		enc.encodePart("cmd", cmd_);
	
		return  enc;
	}
	
}
/***** end WP_vCmd *****/
