/*
 * Converts a parsed JDBC_SQLReq entity, holding username, password and command strings, into a
 * JDBC_SQLReq object. entity_X reads the type name and then each name-plus-value part. entityPart
 * parses each value with String__X and stores it in the matching field. The request is built only
 * after every read returns 0; otherwise the result stays null.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.JDBC_SQLReq;
import pwi.uisr.util.Globals;

/** JDBC_SQLReq type in Psl.
 * Converter from PML to Java instances.
 */
public class JDBC_SQLReq__X extends _PML__X {
    
    protected JDBC_SQLReq entity_ = null;
    /**
     * Each part defaults to an empty string when it is absent, and a part given twice keeps its
     * last value.
     */
    protected String username_ = "";
    protected String password_ = "";
    protected String command_ = "";
    
    /** empty constructor */
    public JDBC_SQLReq__X() {
        entity_ = null;
    }

    /**
     * A nil read succeeds without creating a request, so giveResult returns null.
     */
    public int nil_X (Parser p) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("JDBC_SQLReq__X.nil_X");
        }
        return 0;
    }

    /**
     * Returns 0 or the first nonzero parser code. elements is one for the type name plus two per
     * part, so a request with all three parts has 7.
     */
    public int entity_X (Parser p, int elements) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("JDBC_SQLReq__X.entity_X elements=" + elements);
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
                what = entityPart (p, name);
            }
            elements = elements - 2; // for name plus value
        }

        // finally ...
        if (what == 0) {
            entity_ = new JDBC_SQLReq (username_, password_, command_);
        }

        return what;
    }

    public JDBC_SQLReq giveResult () {
        return entity_;
    }

    // handle parts of entity ... JDBC_SQLReq
    
    protected int entityPart (Parser p, String xPart) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("JDBC_SQLReq__X.entityPart <" + xPart + ">");
        }
        if (xPart.equals("username")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                username_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("password")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                password_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("command")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                command_ = x.giveResult();
            }
            return res;
        } else {
            Globals.trace("JDBC_SQLReq__X.entityPart invoking dummy handler for unknown part " + xPart);
            // Unknown names are traced at every level and their values are consumed by the dummy
            // converter, so the request still builds from the known parts.
            return p.continueParse (new _Dummy__X());
        }
    }
}
