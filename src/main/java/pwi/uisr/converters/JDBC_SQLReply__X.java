/*
 * Converts a parsed JDBC_SQLReply entity into a JDBC_SQLReply object. entity_X reads the type name
 * and then the name-plus-value parts. entityPart parses each part with the matching sub-converter
 * and stores the result in one of the staging fields. The reply is constructed from those fields
 * only when every read returns 0, so any failure leaves the result null. A part that never arrives
 * keeps its field's initial value, and a repeated part overwrites the earlier one.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.CollofCollofString;
import pwi.uisr.types.CollofString;
import pwi.uisr.types.JDBC_SQLReply;
import pwi.uisr.util.Globals;

/** JDBC_SQLReply type in Psl.
 * Converter from PML to Java instances.
 */
public class JDBC_SQLReply__X extends _PML__X {
    
    protected JDBC_SQLReply entity_ = null;
    /**
     * These are staging values for the constructor: sqlCode_ and replyType_ stay null, and
     * message_ stays empty, unless their parts are read.
     */
    protected Integer sqlCode_ = null;
    protected Integer replyType_ = null;
    protected String message_ = "";
    protected CollofString fields_ = null;
    protected CollofString fieldTypes_ = null;
    protected CollofCollofString values_ = null;
    
    /** empty constructor */
    public JDBC_SQLReply__X() {
        entity_ = null;
    }

    /**
     * A nil value sets nothing and reports success, so giveResult then returns null.
     */
    public int nil_X (Parser p) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("JDBC_SQLReply__X.nil_X");
        }
        return 0;
    }

    /**
     * Returns 0 on success or the first nonzero parser code. With elements 5, the type name takes
     * one and two parts take two each: 5, 4, 2, 0.
     */
    public int entity_X (Parser p, int elements) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("JDBC_SQLReply__X.entity_X elements=" + elements);
        }
        int what = 0;

        // get type ...
        _Name__X xName = new _Name__X();
        what = p.continueParse (xName);
        if (what == 0) {
            elements--;
            if (Globals.traceLevel >= 3) {
                Globals.trace("Type: " + xName.giveResult());
            }
        }

        // get parts ...
        while (elements > 0 && what == 0) {
            xName = new _Name__X();
            what = p.continueParse(xName);
            if (what == 0) {
                String name = xName.giveResult();
                // After a failed name or part read the loop still subtracts two, but it stops
                // because what is no longer 0.
                what = entityPart (p, name);
            }
            elements = elements - 2; // for name plus value
        }

        // finally ...
        if (what == 0) {
            // Built only after all parts have been read, so the argument order here must match the
            // JDBC_SQLReply constructor.
            entity_ = new JDBC_SQLReply (
                sqlCode_, replyType_, message_,
                fields_, fieldTypes_, values_);
        }

        return what;
    }

    public JDBC_SQLReply giveResult () {
        return entity_;
    }

    // handle parts of entity ... JDBC_SQLReply
    
    protected int entityPart (Parser p, String xPart) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("JDBC_SQLReply__X.entityPart <" + xPart + ">");
        }
        if (xPart.equals("sqlCode")) {
            Int__X x = new Int__X();
            int res = p.continueParse (x);
            if (res == 0) {
                sqlCode_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("replyType")) {
            Int__X x = new Int__X();
            int res = p.continueParse (x);
            if (res == 0) {
                replyType_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("message")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                message_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("fields")) {
            CollofString__X x = new CollofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                fields_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("fieldTypes")) {
            CollofString__X x = new CollofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                fieldTypes_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("values")) {
            CollofCollofString__X x = new CollofCollofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                values_ = x.giveResult();
            }
            return res;
        } else {
            // Traced at every level. The dummy converter consumes the unknown value so that
            // parsing stays aligned on the next name.
            Globals.trace("JDBC_SQLReply__X.entityPart invoking dummy handler for unknown part " + xPart);
            return p.continueParse (new _Dummy__X());
        }
    }
}
