/*
 * Converts a parsed ServiceReqMessage entity into a ServiceReqMessage object. entity_X reads the
 * type name and then the name-plus-value parts. entityPart parses modelName as a string and
 * modelDef and targetInstances as string collections, each into its own field. The message is
 * built from those fields only after every read returns 0, so a failed read leaves giveResult
 * returning null.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.CollofString;
import pwi.uisr.types.ServiceReqMessage;
import pwi.uisr.util.Globals;

/** ServiceReqMessage type in Psl.
 * Converter from PML to Java instances.
 */
public class ServiceReqMessage__X extends _PML__X {
    
    protected ServiceReqMessage entity_ = null;
    /**
     * modelName defaults to an empty string, while modelDef and targetInstances stay null when
     * their parts are absent.
     */
    protected String modelName = "";
    protected CollofString modelDef;
    protected CollofString targetInstances;
    
    /** empty constructor */
    public ServiceReqMessage__X() {
        entity_ = null;
    }

    public int nil_X (Parser p) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("ServiceReqMessage__X.nil_X");
        }
        return 0;
    }

    /**
     * Returns 0 or the first nonzero parser code. With elements 7, the type name and three parts
     * are read: 7, 6, 4, 2, 0.
     */
    public int entity_X (Parser p, int elements) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("ServiceReqMessage__X.entity_X elements=" + elements);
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
            // Uses whatever the fields hold after the loop, including defaults for parts that
            // never arrived.
            entity_ = new ServiceReqMessage (modelName, modelDef, targetInstances);
        }

        return what;
    }

    public ServiceReqMessage giveResult () {
        return entity_;
    }

    // handle parts of entity ... ServiceReqMessage
    
    protected int entityPart (Parser p, String xPart) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("ServiceReqMessage__X.entityPart <" + xPart + ">");
        }
        if (xPart.equals("modelName")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                modelName = x.giveResult();
            }
            return res;
        } else if (xPart.equals("modelDef")) {
            CollofString__X x = new CollofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                modelDef = x.giveResult();
            }
            return res;
        } else if (xPart.equals("targetInstances")) {
            CollofString__X x = new CollofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                targetInstances = x.giveResult();
            }
            return res;
        } else {
            Globals.trace("ServiceReqMessage__X.entityPart invoking dummy handler for unknown part " + xPart);
            // Traced at every level. The dummy converter consumes the unknown value so that the
            // next name read stays aligned and the known parts still build.
            return p.continueParse (new _Dummy__X());
        }
    }
}
