/*
 * Turns a parsed FormFillerResources entity into a FormFillerResources object. The parser calls
 * entity_X with the entity's element count. entity_X reads the type name, creates the result
 * object, and then hands each name-plus-value part to entityPart. entityPart picks a sub-converter
 * by name, lets the parser fill it, and passes its result to the matching setter. Unlike the
 * converters that build their object at the end, this object exists before any part is read. So
 * after a failed part read, giveResult returns an object holding only the parts set before it.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.FormFillerResources;
import pwi.uisr.util.Globals;

/** FormFillerResources type in Psl.
 * Converter from PML to Java instances.
 */
public class FormFillerResources__X extends _PML__X {
    
    /**
     * Stays null until the type name reads successfully, so giveResult returns null after nil_X or
     * after a failed type read.
     */
    protected FormFillerResources entity_;
    
    /** empty constructor */
    public FormFillerResources__X() {
    }

    public int nil_X (Parser p) {
        return 0;
    }

    /**
     * Returns 0 on success or the first nonzero code from the parser. elements counts the type
     * name plus two per part, so 7 means the name and three parts: 7, then 6 after the type, then
     * 4, 2 and 0.
     */
    public int entity_X (Parser p, int elements) {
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

        if (what == 0) {
            entity_ = new FormFillerResources();

            // get parts ...
            while (elements > 0 && what == 0) {
                xName = new _Name__X();
                what = p.continueParse(xName);

                if (what == 0) {
                    String name = xName.giveResult();
                    if (Globals.traceLevel >= 5) {
                        Globals.trace("FFR__X: entity_x > xName " + name);
                    }
                    what = entityPart (p, name);
                }
                // Subtracts two even after a failed read; the loop then ends because what is
                // nonzero, not because of the count.
                elements = elements - 2; // for name plus value
            }
        }

        return what;
    }

    public FormFillerResources giveResult () {
        return entity_;
    }

    // handle parts of entity ... FormFillerResources
    
    protected int entityPart (Parser p, String xPart) {
        if (Globals.traceLevel >= 3) {
            Globals.trace("FormFillerResources__X.entityPart <" + xPart + ">");
        }
        if (xPart.equals("appearance")) {
            Appearance__X x = new Appearance__X();
            int res = p.continueParse (x);
            if (res == 0) {
                entity_.setAppearance (x.giveResult());
            }
            return res;
        } else if (xPart.equals("edit")) {
            TableofString__X x = new TableofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                entity_.setEdit (x.giveResult());
            }
            return res;
        } else if (xPart.equals("instructions")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                entity_.setInstructions (x.giveResult());
            }
            return res;
        } else if (xPart.equals("options")) {
            TableofCollofString__X x = new TableofCollofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                entity_.setOptions (x.giveResult());
            }
            return res;
        } else if (xPart.equals("readOnly")) {
            TableofString__X x = new TableofString__X();
            int res = p.continueParse (x);
            if (res == 0) {
                entity_.setReadOnly (x.giveResult());
            }
            return res;
        } else if (xPart.equals("title")) {
            String__X x = new String__X();
            int res = p.continueParse (x);
            if (res == 0) {
                entity_.setTitle (x.giveResult());
            }
            return res;
        } else {
            // This trace is written at every trace level. The dummy converter still consumes the
            // unknown value, so the next read starts at the following name.
            Globals.trace("FormFillerResources__X.entityPart invoking dummy handler for unknown part " + xPart);
            return p.continueParse (new _Dummy__X());
        }
    }
}
