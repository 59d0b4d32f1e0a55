/*
 * Holds the settings of one outgoing request (url, request method, body content, protocol,
 * referrer, agent name and password, cookie table, a robot-rules flag and a timeout) as a PMLValue
 * that can be copied, compared and encoded. Values come in through the constructors or setters and
 * go out through the getters or encode(). encode() creates an EntityEncoder tagged by
 * getPMLTypeRepr() and hands it to encodeParts(), which adds one named part per field.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

/**
 * PMLType for WB_Req request object.
 */

public class WB_Req extends PMLValue {
	
	/**
	 * The seven string fields default to empty strings, while cookies_, robotRules_ and timeout_
	 * default to null. A default-constructed request therefore reports isNull false for every
	 * string field and true for those three.
	 */
	protected String url_ = ""; // base url 
	protected String reqMethod_ = ""; // GET,POST,OPTIONS,PUT,TRACE,DELETE 
	protected String content_ = ""; // post content if reqMethod=POST 
	protected String protocol_ = ""; // HTTP, HTTPS, etc 
	protected String referrer_ = ""; // supplied referrer 
	protected String agentName_ = ""; 
	protected String agentPassword_ = ""; 
	protected TableofString cookies_ = null; 
	protected Boolean robotRules_ = null; // obey robots.txt? 
	protected  Integer timeout_= null; 
	 
	/**
	 * Default constructor
	 */
	public WB_Req() {
	}

	/**
	 * Copy constructor.
	 */
	public WB_Req(WB_Req wb) {
		// A null source leaves every default in place. A field that is null in the source is
		// skipped, so the copy keeps its default: a source with a null url gives a copy whose url
		// is an empty string and whose isNullURL() returns false.
		if (wb != null) {
			String url = wb.getURL();
			if (url != null)
				url_ = new String(url);
			String reqMethod = wb.getReqMethod();
			if (reqMethod != null)
				reqMethod_ = new String(reqMethod);
			String content = wb.getContent();
			if (content != null)
				content_ = new String(content);
			String protocol = wb.getProtocol();
			if (protocol != null)
				protocol_ = new String(protocol);
			String referrer = wb.getReferrer();
			if (referrer != null)
				referrer_ = new String(referrer);
			String agentName = wb.getAgentName();
			if (agentName != null)
				agentName_ = new String(agentName);
			String agentPassword = wb.getAgentPassword();
			if (agentPassword != null)
				agentPassword_ = new String(agentPassword);
			// The copy gets a new TableofString built from the source's table. Boolean and Integer
			// are immutable, so they are shared as they are.
			TableofString cookies = wb.getCookies();
			if (cookies != null)
				cookies_ = new TableofString(cookies);
			Boolean robotRules = wb.getRobotRules();
			if (robotRules != null)
				robotRules_ = robotRules;
			Integer timeout = wb.getTimeout();
			if (timeout != null)
				timeout_ = timeout;

		}
	}

	/**
	 * Constructs object based on parameters.
	 */
	public WB_Req(String url, String reqMethod, String content, String protocol,	String referrer, String agentName, 
			String agentPassword, TableofString cookies, Boolean robotRules, Integer timeout) {
		// Stores each argument as given, nulls included, and keeps the caller's cookie table
		// object itself rather than a copy.
		this.url_ = url;
		this.reqMethod_ = reqMethod;
		this.content_ = content;
		this.protocol_ = protocol;
		this.referrer_ = referrer;
		this.agentName_ = agentName;
		this.agentPassword_ = agentPassword;
		this.cookies_ = cookies;
		this.robotRules_ = robotRules;
		this.timeout_ = timeout;
	}

	/**
	 * Get base url
	 */
	public String getURL() {
		return url_;
	}

	public String getReqMethod() {
		return reqMethod_;
	}

	public String getContent() {
		return content_;
	}

	public String getProtocol() {
		return protocol_;
	}

	public String getReferrer() {
		return referrer_;
	}

	public String getAgentName() {
		return agentName_;
	}

	public String getAgentPassword() {
		return agentPassword_;
	}

	public TableofString getCookies() {
		return cookies_;
	}

	public Boolean getRobotRules() {
		return robotRules_;
	}

	public Integer getTimeout() {
		return timeout_;
	}

	public void setURL(String url) {
		url_ = url;
	}

	public void setReqMethod(String reqMethod) {
		reqMethod_ = reqMethod;
	}

	public void setContent(String content) {
		content_ = content;
	}

	public void setProtocol(String protocol) {
		protocol_ = protocol;
	}

	public void setReferrer(String referrer) {
		referrer_ = referrer;
	}

	public void setAgentName(String agentName) {
		agentName_ = agentName;
	}

	public void setAgentPassword(String agentPassword) {
		agentPassword_ = agentPassword;
	}

	public void setCookies(TableofString cookies) {
		cookies_ = cookies;
	}

	public void setRobotRules(Boolean robotRules) {
		robotRules_ = robotRules;
	}

	public void setTimeout(Integer timeout) {
		timeout_ = timeout;
	}

	/**
	 * True only after the ten-argument constructor or setURL stored null. The default and copy
	 * constructors always leave at least an empty string.
	 */
	public boolean isNullURL() {
		return (url_ == null);
	}

	public boolean isNullReqMethod() {
		return (reqMethod_ == null);
	}

	public boolean isNullContent() {
		return (content_ == null);
	}

	public boolean isNullProtocol() {
		return (protocol_ == null);
	}

	public boolean isNullReferrer() {
		return (referrer_ == null);
	}

	public boolean isNullAgentName() {
		return (agentName_ == null);
	}

	public boolean isNullAgentPassword() {
		return (agentPassword_ == null);
	}

	public boolean isNullCookies() {
		return (cookies_ == null);
	}

	public boolean isNullRobotRules() {
		return (robotRules_ == null);
	}

	public boolean isNullTimeout() {
		return (timeout_ == null);
	}

	/**
	 * Creates a copy with the same content and returns it.
	 */
	public Object clone() {
		// Goes through the copy constructor, so the clone has its own cookie table and turns any
		// null string field into an empty string.
		return new WB_Req(this);
	}

	/**
	 * Returns type representation. This type tag is used for encoding.
	 */
	protected String getPMLTypeRepr() {
		if (Globals.traceLevel >= 3)
			Globals.trace("WB_Req.getPMLTypeRepr");
		// encode() passes this tag to EntityEncoder, so changing it changes the type label on
		// every encoded request.
		return "e WB_Req";
	}

	/**
	 * Checks if two WB_Req objects are same type and have same content.
	 */
	public boolean equals(Object o) {
		// Comparing getClass rather than using instanceof means a subclass instance never equals a
		// plain WB_Req.
		if (o == null || this.getClass() != o.getClass())
			return false;
		WB_Req ob = (WB_Req) o;
		// The non-short-circuit & evaluates all ten comparisons even after a mismatch, and the
		// result is true only when every pair matches.
		return	equalObjects(url_, ob.getURL()) 
			& 		equalObjects(reqMethod_, ob.getReqMethod()) 
			& 		equalObjects(content_, ob.getContent()) 		
			& 		equalObjects(protocol_, ob.getProtocol()) 		
			& 		equalObjects(referrer_, ob.getReferrer()) 
			& 		equalObjects(agentName_, ob.getAgentName()) 
			& 		equalObjects(agentPassword_, ob.getAgentPassword()) 
			& 		equalObjects(cookies_, ob.getCookies()) 
			& 		equalObjects(robotRules_,  ob.getRobotRules()) 
			&  		equalObjects(timeout_, ob.getTimeout())
		;
	}		

	/**
	 * Creates an EntityEncoder with WB_Req tag, passes it to encodeParts to add
	 * parts, and returns it.
	 */
	public Encoder encode() {
		if (Globals.traceLevel >= 3)
			Globals.trace("WB_Req.encode");
		return encodeParts(new EntityEncoder( getPMLTypeRepr() ));
	}

	/**
	 * Adds parts of object to encoder.
	 */
	public EntityEncoder encodeParts(EntityEncoder enc) {
		if (Globals.traceLevel >= 3)
			Globals.trace("WB_Req.encodeParts");

		// Ten parts are added in this fixed order under these names, null fields included, and
		// that order and naming make up the encoded form.
		enc.encodePart("url", url_);
		enc.encodePart("reqMethod", reqMethod_);
		enc.encodePart("content", content_);
	    enc.encodePart("protocol", protocol_);
        enc.encodePart("referrer", referrer_);
        enc.encodePart("agentName", agentName_);
        enc.encodePart("agentPassword", agentPassword_);
        enc.encodePart("cookies", cookies_);
        enc.encodePart("robotRules", robotRules_);
        enc.encodePart("timeout", timeout_);
        
       return enc;
	}

}
