package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;

// handle primitive types ....
/**
 * This class is the converter for the Java Integer corresponding to Psl's integer.
 */
public class Int__X extends _PML__X {
    /**
     * Stays null when the value is nil or never received.
     */
    private Integer integerValue = null;

    /**
     * Returning 0 reports success to the parser.
     */
    public int int_X (Parser p, int intValue) {
        integerValue = new Integer (intValue);
        return 0;
    }
    public int nil_X (Parser p) {
        return 0;
    }
    public Integer giveResult () {
        return integerValue;
    }
}
