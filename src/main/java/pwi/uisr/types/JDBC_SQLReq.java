/*
 * Carries an SQL command with the user name and password to run it under, and encodes it as an
 * entity named "e JDBC_SQLReq" with three string parts.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

public class JDBC_SQLReq extends PMLValue {

    /**
     * All three fields start as empty strings, not null.
     */
    protected String username_ = "";
    protected String password_ = "";
    protected String command_ = "";

    public JDBC_SQLReq() {
    }

    /**
     * Null fields of r are skipped, so the copy keeps "" wherever r holds null.
     */
    public JDBC_SQLReq(JDBC_SQLReq r) {
	if (r != null) {
	    String s;
	    if ((s = r.getUsername()) != null)
		username_ = new String(s);
	    if ((s = r.getPassword()) != null)
		password_ = new String(s);
	    if ((s = r.getCommand()) != null)
		command_ = new String(s);
	}
    }

    public JDBC_SQLReq(String username, String password, String command) {
	username_ = username;
	password_ = password;
	command_ = command;
    }

    public String getUsername() {
	return username_;
    }

    public String getPassword() {
	return password_;
    }

    public String getCommand() {
	return command_;
    }

    public void setUsername(String username) {
	username_ = username;
    }

    public void setPassword(String password) {
	password_ = password;
    }

    public void setCommand(String command) {
	command_ = command;
    }

    public boolean isNullUsername(){
	return (username_ == null);
    }

    public boolean isNullPassword(){
	return (password_ == null);
    }

    public boolean isNullCommand(){
	return (command_ == null);
    }

    public Object clone() {
	return new JDBC_SQLReq(this);
    }

    protected String getPMLTypeRepr() {
	if (Globals.traceLevel >= 3)
	    Globals.trace("JDBC_SQLReq.getPMLTypeRepr");
	return "e JDBC_SQLReq";
    }

    public boolean equals(Object o) {
	if (o != null && getClass() == o.getClass()) {
	    JDBC_SQLReq r = (JDBC_SQLReq) o;
	    // & evaluates all three comparisons; the outcome matches &&.
	    return (equalObjects(username_, r.getUsername()) &
		    equalObjects(password_, r.getPassword()) &
		    equalObjects(command_, r.getCommand()));
	} else
	    return false;
    }

    public Encoder encode() {
	if (Globals.traceLevel >= 3)
	    Globals.trace("JDBC_SQLReq.encode");
	// The type name plus three parts gives 7 items and the header "1E7".
	EntityEncoder e = new EntityEncoder(getPMLTypeRepr());
	// encode parts:
	return encodeParts(e);
    }

    public EntityEncoder encodeParts(EntityEncoder e) {
	if (Globals.traceLevel >= 3)
	    Globals.trace("JDBC_SQLReq.encodeParts");
	// Each part is a string, so a value containing a newline is tagged X instead of S, and null
	// becomes Z.
	e.encodePart("username", username_);
	e.encodePart("password", password_);
	e.encodePart("command", command_);
	return e;
    }

} // end class JDBC_SQLReq
