/*
 * Bit flags for dialog buttons. Each single button is one bit, and each *_BUTTONS set is the OR of
 * its members, so OK_CANCEL_BUTTONS 0x0003 is OK 0x0001 | CANCEL 0x0002.
 */
package pwi.uisr.gui;

/** commonality for the button dialog windows */
public interface ButtonDefiners
{
	public static final int OK_BUTTON = 0x0001;
	public static final int CANCEL_BUTTON = 0x0002;
	public static final int ABORT_BUTTON = 0x0004;
	public static final int EXIT_BUTTON = 0x0008;
	public static final int CONTINUE_BUTTON = 0x0010;
	/**
	 * All bits set, so it equals no single button flag.
	 */
	public static final int UNKNOWN_BUTTON = 0xffffffff;
	public static final int OK_ONLY_BUTTONS = 0x0001; // for use by classes using this
	public static final int OK_CANCEL_BUTTONS = 0x0003;
	public static final int OK_ABORT_BUTTONS = 0x0005;
	public static final int EXIT_ONLY_BUTTONS = 0x0008;
	public static final int EXIT_CONTINUE_BUTTONS = 0x0018;
}
