package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.util.Globals;

/**
 * This class is the converter for the Java String corresponding to Psl's string.
 */
public class String__X extends _PML__X {
    /**
     * Stays null for nil input, which keeps a missing value apart from an empty string.
     */
    private String stringValue = null;

    public int string_X (Parser p, String strValue) {
        stringValue = strValue;
        if (Globals.traceLevel >= 4) {
            // At trace level 4 and above, the full converted value is written to the trace.
            Globals.trace("String__X: > converted " + stringValue);
        }
        return 0;
    }
    public int nil_X (Parser p) {
        return 0;
    }
    public String giveResult () {
        return stringValue;
    }
}
