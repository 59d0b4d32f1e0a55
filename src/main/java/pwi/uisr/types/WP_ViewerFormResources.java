/*
 * Adds a caption, a message and an Integer reminder to the inherited DialogResources state, and
 * copies, compares and encodes them together with it. Each operation calls the superclass first
 * and then handles the three local fields.
 */
package pwi.uisr.types;

/**
 * Viewer form resources
 */

public class WP_ViewerFormResources extends DialogResources {
	protected String caption_ = null;
	protected String message_ = null;
	/**
	 * A default object has a null caption, message and reminder.
	 */
	protected Integer  reminder_;

/**
 * Default constructor
 */
public WP_ViewerFormResources() { }

/**
 * Copy constructor
 */
public WP_ViewerFormResources(WP_ViewerFormResources vfr) {
	super(vfr);
	if (vfr != null) {
		// Only references are copied. String and Integer are immutable, so the copy cannot be
		// changed through them.
		caption_ = vfr.getCaption();
		message_ = vfr.getMessage();
		reminder_ = vfr.getReminder();
	}
}

public WP_ViewerFormResources(
				Appearance appearance, 
				String caption, 
				String message, 
				Integer  reminder) {
	super(appearance);
	caption_ = caption;
	message_ = message;
	reminder_ = reminder;
}

// Caller is assumed to have copied parameter.
public void setCaption(String caption) {
	caption_ = caption;
}

// Caller is assumed to have copied parameter.
public void setMessage(String message) {
	message_ = message;
}

// Caller is assumed to have copied parameter.
public void setReminder(Integer reminder) {
	reminder_ = reminder;
}

public boolean isNullCaption() { return (caption_ == null); }

public boolean isNullMessage() { return (message_ == null); }

public boolean isNullReminder() { return (reminder_ == null); }

public String getCaption() { return caption_; }

public String getMessage() { return message_; }

public Integer getReminder() { return reminder_; }

public Object clone() {
	return new WP_ViewerFormResources(this);
}

public String getPMLTypeRepr() { return "e WP_ViewerFormResources"; }

public boolean equals(Object o) {
	if (o == null || this.getClass() != o.getClass())
		return false;
	WP_ViewerFormResources ob = (WP_ViewerFormResources) o;
	// super.equals runs first and && stops at the first mismatch, so differing inherited state
	// ends the test before caption is compared.
	return 
				super.equals(o)
		&& equalObjects(caption_, ob.getCaption())
		&& equalObjects(message_, ob.getMessage())
		&& equalObjects(reminder_, ob.getReminder());
}

public EntityEncoder encodeParts(EntityEncoder enc) {
	// Inherited parts are added before caption, message and reminder, which fixes their position
	// in the encoded output.
	super.encodeParts(enc);
	enc.encodePart("caption", caption_);
	enc.encodePart("message", message_);
	enc.encodePart("reminder", reminder_);
	return enc;
}

}
