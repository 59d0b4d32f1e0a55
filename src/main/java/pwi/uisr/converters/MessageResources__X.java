/*
 * Converts a parsed MessageResources entity into a MessageResources object, reusing the
 * dialog-resources converter it extends. entity_X reads the type name and then the name-plus-value
 * parts. entityPart handles only the message part itself and passes every other name to the
 * superclass, which can fill the inherited appearance_ field. The result goes into the inherited
 * entity_ only when all reads return 0.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.types.MessageResources;
import pwi.uisr.util.Globals;

/** MessageResources type in Psl.
 * Converter from PML to Java instances.
 */
public class MessageResources__X extends DialogResources__X {
    
    /**
     * Stays null when the entity has no message part.
     */
    protected String message_ = null;
    
    /** empty constructor */
    public MessageResources__X() {
    }
    
    public int nil_X (Parser p) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("MessageResources__X.nil_X");
        }
        return 0;
    }
    
    public int entity_X (Parser p, int elements) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("MessageResources__X.entity_X elements=" + elements);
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
            // appearance_ is filled only through super.entityPart; both values are passed as they
            // stand after the loop.
            entity_ = new MessageResources (
                appearance_, message_);
        }
        
        return what;
    }
    
    // handle parts of entity ...
    
    protected int entityPart (Parser p, String xPart) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("MessageResources__X.entityPart <" + xPart + ">");
        }
        if (xPart.equals("message")) {
            _Text__X x = new _Text__X();
            int res = p.continueParse (x);
            if (res == 0) {
                message_ = x.giveResult();
            }
            return res;
        } else {
            // Any other name, known or not, goes to the superclass handler.
            return super.entityPart(p,xPart);
        }
    }
}
