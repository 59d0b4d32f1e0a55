package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.util.Globals;

/** A dummy type that is entirely lenient in what type ie tag & values it
accepts. 
 */
public class _Dummy__X extends _PML__X {
	/**
	 * Every handler here returns 0, so any element type is accepted and its value dropped.
	 */
	public int nil_X(Parser parser) {
		if (Globals.traceLevel >= 3)
			Globals.trace("_Dummy__X.nil_X");
		return 0;
	}

	public int name_X(Parser parser, String value) {
		if (Globals.traceLevel >= 3)
			Globals.trace("_Dummy__X.name_X " + value);
		return 0;
	}

	public int string_X(Parser parser, String value) {
		if (Globals.traceLevel >= 3)
			Globals.trace("_Dummy__X.string_X " + value);
		return 0;
	}

	public int text_X(Parser parser, String value) {
		if (Globals.traceLevel >= 3)
			Globals.trace("_Dummy__X.text_X " + value);
		return 0;
	}

	public int bool_X(Parser parser, boolean value) {
		if (Globals.traceLevel >= 3)
			Globals.trace("_Dummy__X.bool_X " + value);
		return 0;
	}

	public int int_X(Parser parser, int value) {
		if (Globals.traceLevel >= 3)
			Globals.trace("_Dummy__X.int_X " + value);
		return 0;
	}

	public int real_X(Parser parser, float value) {
		if (Globals.traceLevel >= 3)
			Globals.trace("_Dummy__X.int_X " + value);
		return 0;
	}

	/**
	 * Each nested element is parsed again with this same lenient converter, so nested containers
	 * are skipped whole. Reading stops at the first nonzero error, but the method still returns 0.
	 */
	public int collection_X(Parser parser, int numElemFolls) {
		if (Globals.traceLevel >= 3)
			Globals.trace("_Dummy__X.collection_X  " + numElemFolls + " elements");
		int err = 0;

		// read the right number of instances of the specified type out of the
		// stream
		for (; numElemFolls > 0 && err == 0; err = parser
				.continueParse(this), numElemFolls--)
			;
		return 0;
	}

	public int sequence_X(Parser parser, int numElemFolls) {
		if (Globals.traceLevel >= 3)
			Globals.trace("_Dummy__X.sequence_X  " + numElemFolls + " elements");

		int err = 0;

		// read the right number of instances of the specified type out of the
		// stream
		for (; numElemFolls > 0 && err == 0; err = parser
				.continueParse(this), numElemFolls--)
			;
		return 0;
	}

	public int table_X(Parser parser, int numElemFolls) {
		if (Globals.traceLevel >= 3)
			Globals.trace("_Dummy__X.table_X  " + numElemFolls + " elements");

		int err = 0;

		// read the right number of instances of the specified type out of the
		// stream
		for (; numElemFolls > 0 && err == 0; err = parser
				.continueParse(this), numElemFolls--)
			;
		return 0;
	}

	/**
	 * The type name and the part names are consumed as plain elements, because this converter
	 * accepts names like any other value.
	 */
	public int entity_X(Parser parser, int nElemFolls) {
		if (Globals.traceLevel >= 3)
			Globals.trace("_Dummy__X.entity_X  " + nElemFolls + " elements");

		int err = 0;

		// read the right number of instances of the specified type out of the
		// stream
		for (; nElemFolls > 0 && err == 0; err = parser
				.continueParse(this), nElemFolls--)
			;
		return 0;
	}
} // end class _Dummy__X
