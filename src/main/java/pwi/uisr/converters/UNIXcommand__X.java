package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.CollofString;
import pwi.uisr.types.UNIXcommand;
import pwi.uisr.util.Globals;

/** UNIXcommand type in Psl.
 * Converter from PML to Java instances.
 */
public class UNIXcommand__X extends _PML__X {

    protected UNIXcommand entity_ = null;
    /**
     * file defaults to an empty string, but argv and envp stay null when their parts are not
     * sent.
     */
    protected String file = "";
    protected CollofString argv;
    protected CollofString envp;

    /** empty constructor */
    public UNIXcommand__X() {
        entity_ = null;
    }

    public int nil_X (Parser p) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("UNIXcommand__X.nil_X");
        }
        return 0;
    }

    /**
     * elements counts the type name plus a name and value per part. Returns 0 or the parser's
     * nonzero code.
     */
    public int entity_X (Parser p, int elements) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("UNIXcommand__X.entity_X elements=" + elements);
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
            entity_ = new UNIXcommand (file, argv, envp);
        }

        return what;
    }

    public UNIXcommand giveResult () {
        return entity_;
    }

    // handle parts of entity ... UNIXcommand

    protected int entityPart (Parser p, String xPart) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("UNIXcommand__X.entityPart <" + xPart + ">");
        }
        if (xPart.equals("file")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                file = x.giveResult();
            }
            return res;
        } else if (xPart.equals("argv")) {
            CollofString__X x = new CollofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                argv = x.giveResult();
            }
            return res;
        } else if (xPart.equals("envp")) {
            CollofString__X x = new CollofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                envp = x.giveResult();
            }
            return res;
        } else {
            // The dummy converter consumes the unknown value so the next name lines up.
            Globals.trace("UNIXcommand__X.entityPart invoking dummy handler for unknown part " + xPart);
            return p.continueParse (new _Dummy__X());
        }
    }
}
