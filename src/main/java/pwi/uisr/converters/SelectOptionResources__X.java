/*
 * Converts a parsed SelectOptionResources entity into a SelectOptionResources object, extending
 * the dialog-resources converter. entity_X reads the type name and then the name-plus-value parts.
 * entityPart handles mustSelect, options and question with their own sub-converters and passes
 * every other name to the superclass. The object, which also uses the inherited appearance_, is
 * built into the inherited entity_ only when all reads return 0.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.types.CollofString;
import pwi.uisr.types.SelectOptionResources;
import pwi.uisr.util.Globals;

/** SelectOptionResources type in Psl.
 * Converter from PML to Java instances.
 */
public class SelectOptionResources__X extends DialogResources__X {
    
    /**
     * This is a Boolean, so an absent mustSelect part leaves null rather than false.
     */
    protected Boolean mustSelect_ = null;
    protected CollofString options_ = null;
    protected String question_ = null;
    
    /** empty constructor */
    public SelectOptionResources__X() {
    }
    
    public int nil_X (Parser p) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("SelectOptionResources__X.nil_X");
        }
        return 0;
    }
    
    /**
     * Returns 0 or the first nonzero parser code. elements counts the type name plus two per part,
     * so 9 covers the type name and four parts.
     */
    public int entity_X (Parser p, int elements) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("SelectOptionResources__X.entity_X elements=" + elements);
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
            // The argument order follows the SelectOptionResources constructor: appearance,
            // mustSelect, options, question.
            entity_ = new SelectOptionResources (
                appearance_, mustSelect_, options_, question_);
        }
        
        return what;
    }
    
    // handle parts of entity ...
    
    protected int entityPart (Parser p, String xPart) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("SelectOptionResources__X.entityPart <" + xPart + ">");
        }
        if (xPart.equals("mustSelect")) {
            Bool__X x = new Bool__X();
            int res = p.continueParse (x);
            if (res == 0) {
                mustSelect_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("options")) {
            CollofString__X x = new CollofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                options_ = x.giveResult();
            }
            return res;
        } else if (xPart.equals("question")) {
            _Text__X x = new _Text__X();
            int res = p.continueParse (x);
            if (res == 0) {
                question_ = x.giveResult();
            }
            return res;
        } else {
            // Any remaining name is handed to the superclass handler.
            return super.entityPart(p,xPart);
        }
    }
}
