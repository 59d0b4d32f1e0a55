/*
 * Converts a parsed QueryStringResources entity into a QueryStringResources object, extending the
 * dialog-resources converter. entity_X reads the type name and then the name-plus-value parts.
 * entityPart reads answer and question itself and passes every other name to the superclass, which
 * can set the inherited appearance_. The result goes into the inherited entity_ only when every
 * read returns 0.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.types.QueryStringResources;
import pwi.uisr.util.Globals;

/** QueryStringResources type in Psl.
 * Converter from PML to Java instances.
 */
public class QueryStringResources__X extends DialogResources__X {
    
    protected String question_ = null;
    /**
     * Both answer_ and question_ stay null when their parts are absent.
     */
    protected String answer_ = null;
    
    /** empty constructor */
    public QueryStringResources__X() {
    }
    
    public int nil_X (Parser p) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("QueryStringResources__X.nil_X");
        }
        return 0;
    }
    
    public int entity_X (Parser p, int elements) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("QueryStringResources__X.entity_X elements=" + elements);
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
            // The constructor takes the answer before the question, the reverse of the field order
            // here. Swapping these two arguments would still compile but would mix up the two
            // texts.
            entity_ = new QueryStringResources (
                appearance_, answer_, question_);
        }
        
        return what;
    }
    
    // handle parts of entity ...
    
    protected int entityPart (Parser p, String xPart) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("QueryStringResources__X.entityPart <" + xPart + ">");
        }
        if (xPart.equals("answer")) {
            _Text__X x = new _Text__X();
            int res = p.continueParse (x);
            if (res == 0) {
                answer_ = x.giveResult();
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
            // Every name other than answer and question goes to the superclass handler.
            return super.entityPart(p,xPart);
        }
    }
}
