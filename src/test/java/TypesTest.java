/*
 * Checks that addAt on each collection type inserts at a position counted from 1, that addHead
 * puts a whole collection in front in its own order, and that two tables holding equal values
 * under different keys are unequal.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

import pwi.uisr.types.CollofBool;
import pwi.uisr.types.CollofCollofString;
import pwi.uisr.types.CollofInt;
import pwi.uisr.types.CollofReal;
import pwi.uisr.types.CollofString;
import pwi.uisr.types.TableofString;

/** The positions of the collection types and the equality of tables. */
public class TypesTest
{
    /**
     * Builds a CollofString from the arguments, in the order given.
     */
    static CollofString strings(String... s)
    {
        CollofString c = new CollofString();
        for (String e : s) c.addTail(e);
        return c;
    }

    @Test
    public void addAtInsertsAtItsPositionAndAddHeadKeepsTheOrder()
    {
        CollofString s = strings("a", "c");
        // Positions count from 1, so b at 2 goes between a and c.
        s.addAt("b", 2);
        // addHead of x, y gives x, y, a, b, c and keeps the pair in its order, not y, x.
        s.addHead(strings("x", "y"));
        assertEquals(strings("x", "y", "a", "b", "c"), s);

        CollofInt i = new CollofInt();
        i.addTail(1); i.addTail(3); i.addAt(2, 2);
        // lookUp counts the same way: position 2 of 1, 2, 3 holds 2.
        assertEquals(Integer.valueOf(2), i.lookUp(2));
        CollofBool b = new CollofBool();
        // Position 1 is the head, so false ends up first, ahead of both trues.
        b.addTail(true); b.addTail(true); b.addAt(false, 1);
        assertEquals(Boolean.FALSE, b.lookUp(1));
        CollofReal r = new CollofReal();
        r.addTail(1f); r.addTail(3f); r.addAt(2f, 2);
        assertEquals(Float.valueOf(2f), r.lookUp(2));
        CollofCollofString cc = new CollofCollofString();
        cc.addTail(strings("a")); cc.addTail(strings("c")); cc.addAt(strings("b"), 2);
        assertEquals(strings("b"), cc.lookUp(2));
    }

    @Test
    public void tablesWithTheSameValuesUnderOtherKeysDiffer()
    {
        TableofString t1 = new TableofString();
        t1.put("a", "1"); t1.put("c", "2");
        TableofString t2 = new TableofString();
        t2.put("a", "1"); t2.put("d", "2");
        // Both tables hold the values 1 and 2; only the keys c and d tell them apart.
        assertFalse(t1.equals(t2));
    }
}
