package pwi.uisr.types;

/**
 * This interface defines the methods in JAPSR that must be implemented in any
 * class that will inform JAPSR of incoming messages.
 */

public interface JAPSRCommsI {

	/**
	 * Called with each incoming message value.
	 */
	public void processMessage(PMLValue value);

	/**
	 * Passes a new identifier to JAPSR.
	 */
	public void updateID(String id);

} // end interface JAPSRCommsI
