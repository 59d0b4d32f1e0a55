/*
 * Parses one WB_Req entity from a PML stream and builds the WB_Req from it. entity_X reads the
 * type name, then reads each part name and passes it to entityPart, which runs the matching child
 * converter through the same Parser and stores its result in a field. Only when every step returns
 * 0 is the WB_Req built from those fields; giveResult then hands it out, and it stays null after
 * nil_X or a failed parse. Fields are not reset, so one instance serves one entity.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.TableofString;
import pwi.uisr.types.WB_Req;
import pwi.uisr.util.Globals;

/** WB_Req type in Psl.
 * Converter from PML to Java instances.
 */
public class WB_Req__X extends _PML__X {

    /**
     * Set only by a fully successful entity_X, so giveResult returns null after nil or after any
     * failing part.
     */
    protected WB_Req entity_ = null;
    /**
     * String parts that are not sent keep an empty string rather than null.
     */
    protected String url_ = "";
    protected String reqMethod_ = "";
    protected String content_ = "";
    protected String protocol_ = "";
    protected String referrer_ = "";
    protected String agentName_ = "";
    protected String agentPassword_ = "";
    /**
     * The table, Boolean and Integer parts have no default and reach WB_Req as null when not sent.
     */
    protected TableofString cookies_ = null;
    protected Boolean robotRules_ = null;
    protected Integer timeout_ = null;

    /** empty constructor */
    public WB_Req__X() {
        entity_ = null;
    }

    /**
     * A nil value succeeds but builds nothing, leaving the result null.
     */
    public int nil_X (Parser p) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("WB_Req__X.nil_X");
        }
        return 0;
    }

    /**
     * elements counts the type name plus a name and value per part. Returns 0 or the failing
     * parser code.
     */
    public int entity_X (Parser p, int elements) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("WB_Req__X.entity_X elements=" + elements);
        }
        int what = 0;

        // get type ...
        _Name__X xName = new _Name__X();
        // The type name is read and traced but never checked against WB_Req.
        what = p.continueParse (xName);
        if (what == 0) {
            elements--;
            if (Globals.traceLevel >= 3) {
                Globals.trace("Type: " + xName.giveResult());
            }
        }

        // get parts ...
        while (elements > 0 && what == 0) {
            // Worked example: E5 gives elements 5, the type name leaves 4, and two parts take it
            // to 2 then 0. The loop also stops at the first nonzero code.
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
            // A part sent more than once keeps its last value; a failure part-way leaves entity_
            // null while the parts read before it stay stored in the fields.
            entity_ = new WB_Req (url_, reqMethod_, content_, protocol_, referrer_, agentName_,
                                  agentPassword_, cookies_, robotRules_, timeout_);
        }

        return what;
    }

    public WB_Req giveResult () {
        return entity_;
    }

    // handle parts of entity ... WB_Req

    protected int entityPart (Parser p, String xPart) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("WB_Req__X.entityPart <" + xPart + ">");
        }
        // Part names match case-sensitively; each branch stores its value only when the child
        // parse returns 0, so a failed part keeps its default and its code ends the loop in
        // entity_X.
        if (xPart.equals("url")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                url_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("reqMethod")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                reqMethod_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("content")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                content_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("protocol")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                protocol_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("referrer")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                referrer_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("agentName")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                agentName_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("agentPassword")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                agentPassword_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("cookies")) {
            TableofString__X x = new TableofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                cookies_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("robotRules")) {
            Bool__X x = new Bool__X();
            int res = p.continueParse (x);
            if (res == 0) {
                robotRules_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("timeout")) {
            Int__X x = new Int__X();
            int res = p.continueParse (x);
            if (res == 0) {
                timeout_ = x.giveResult();
            }
            return res;
        } else {
            // The dummy converter reads past the unknown value so the following name is parsed
            // from the right place.
            Globals.trace("WB_Req__X.entityPart invoking dummy handler for unknown part " + xPart);
            // The dummy's own code is returned, so a value it cannot read still stops entity_X.
            return p.continueParse (new _Dummy__X());
        }
    }
}
