/*
 * Carries the result of an SQL request: a numeric code, a reply type, a message, column names and
 * types, and the rows as nested string collections. Values are compared field by field, copied
 * with cloned collections, and encoded as an entity named "e JDBC_SQLReply" whose six parts appear
 * in a fixed order.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

public class JDBC_SQLReply extends PMLValue {

    protected Integer sqlCode_ = null;
    protected Integer replyType_ = null;
    /**
     * Starts as an empty string while every other field starts null.
     */
    protected String message_ = "";
    protected CollofString fields_ = null;
    protected CollofString fieldTypes_ = null;
    protected CollofCollofString values_ = null;

    public JDBC_SQLReply() {
    }

    /**
     * Only non-null fields of r are copied, so a null message in r leaves the copy with "" rather
     * than null; collections are cloned so the copy does not share them with r.
     */
    public JDBC_SQLReply(JDBC_SQLReply r) {
	if (r != null) {
	    Integer i;
	    String s;
	    Collof c;
	    if ((i = r.getSQLCode()) != null)
		sqlCode_ = i;
	    if ((i = r.getReplyType()) != null)
		replyType_ = i;
	    if ((s = r.getMessage()) != null)
		message_ = new String(s);
	    if ((c = r.getFields()) != null)
		fields_ = (CollofString) c.clone();
	    if ((c = r.getFieldTypes()) != null)
		fieldTypes_ = (CollofString) c.clone();
	    if ((c = r.getValues()) != null)
		values_ = (CollofCollofString) c.clone();
	}
    }

    public JDBC_SQLReply(Integer sqlCode, Integer replyType, String message,
			 CollofString fields, CollofString fieldTypes,
			 CollofCollofString values) {
	sqlCode_ = sqlCode;
	replyType_ = replyType;
	message_ = message;
	fields_ = fields;
	fieldTypes_ = fieldTypes;
	values_ = values;
    }

    public Integer getSQLCode() {
	return sqlCode_;
    }

    public Integer getReplyType() {
	return replyType_;
    }

    public String getMessage() {
	return message_;
    }

    public CollofString getFields() {
	return fields_;
    }

    public CollofString getFieldTypes() {
	return fieldTypes_;
    }

    public CollofCollofString getValues() {
	return values_;
    }

    public void setSQLCode(Integer sqlCode) {
	sqlCode_ = sqlCode;
    }

    public void setReplyType(Integer replyType) {
	replyType_ = replyType;
    }

    public void setMessage(String message) {
	message_ = message;
    }

    public void setFields(CollofString fields) {
	fields_ = fields;
    }

    public void setFieldTypes(CollofString fieldTypes) {
	fieldTypes_ = fieldTypes;
    }

    public void setValues(CollofCollofString values) {
	values_ = values;
    }

    public boolean isNullSQLCode(){
	return (sqlCode_ == null);
    }

    public boolean isNullReplyType(){
	return (replyType_ == null);
    }

    public boolean isNullMessage(){
	return (message_ == null);
    }

    public boolean isNullFields(){
	return (fields_ == null);
    }

    public boolean isNullFieldTypes(){
	return (fieldTypes_ == null);
    }

    public boolean isNullValues(){
	return (values_ == null);
    }

    public Object clone() {
	return new JDBC_SQLReply(this);
    }

    protected String getPMLTypeRepr() {
	if (Globals.traceLevel >= 3)
	    Globals.trace("JDBC_SQLReply.getPMLTypeRepr");
	return "e JDBC_SQLReply";
    }

    public boolean equals(Object o) {
	if (o != null && getClass() == o.getClass()) {
	    JDBC_SQLReply r = (JDBC_SQLReply) o;
	    // The non-short-circuit & runs all six comparisons even after a mismatch; the result is
	    // the same as with &&.
	    return (equalObjects(sqlCode_, r.getSQLCode()) &
		    equalObjects(replyType_, r.getReplyType()) &
		    equalObjects(message_, r.getMessage()) &
		    equalObjects(fields_, r.getFields()) &
		    equalObjects(fieldTypes_, r.getFieldTypes()) &
		    equalObjects(values_, r.getValues()));
	} else
	    return false;
    }

    public Encoder encode() {
	if (Globals.traceLevel >= 3)
	    Globals.trace("JDBC_SQLReply.encode");
	// One type name plus six parts makes 13 items, so the finished encoding starts with the header
	// "2E13".
	EntityEncoder e = new EntityEncoder(getPMLTypeRepr());
	// encode parts:
	return encodeParts(e);
    }

    public EntityEncoder encodeParts(EntityEncoder e) {
	if (Globals.traceLevel >= 3)
	    Globals.trace("JDBC_SQLReply.encodeParts");
	e.encodePart("sqlCode", sqlCode_);
	e.encodePart("replyType", replyType_);
	e.encodePart("message", message_);
	// The collection fields go through the PMLValue overload, which writes Z for null or appends
	// the collection's own encoding.
	e.encodePart("fields", fields_);
	e.encodePart("fieldTypes", fieldTypes_);
	e.encodePart("values", values_);
	return e;
    }

} // end class JDBC_SQLReply
