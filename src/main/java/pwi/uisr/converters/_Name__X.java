package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;

/** A _Name__X is a type convertor to/from names from/to the mml http encoding.
 */
public class _Name__X extends _PML__X {
	private String nameString = null; // the translated name

	public _Name__X() {
	}

	/**
	 * A nil name leaves nameString unchanged, which is null on a fresh instance.
	 */
	public int nil_X(Parser parser) {
		// this name has nil value; nothing to save away as result
		return 0;
	}

	/**
	 * Keeps only the most recent name, and giveResult returns it.
	 */
	public int name_X(Parser parser, String name) {
		nameString = name;
		return 0;
	}

	public String giveResult() {
		return nameString;
	}
} // end class _Name__X
