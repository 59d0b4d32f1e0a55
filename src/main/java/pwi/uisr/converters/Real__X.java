package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;

// handle primitive types ....
/**
 * This class is the converter for the Java Float corresponding to Psl's real.
 */
public class Real__X extends _PML__X {
    private Float realValue = null;

    /**
     * Returns 0 for success. realValue stays null on nil input or until a value arrives.
     */
    public int real_X (Parser p, float realValue) {
        this.realValue = new Float(realValue);
        return 0;
    }
    public int nil_X (Parser p) {
        return 0;
    }
    public Float giveResult () {
        return realValue;
    }
}
