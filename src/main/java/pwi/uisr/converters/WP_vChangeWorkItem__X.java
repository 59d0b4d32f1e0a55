/*
 * Builds a WP_vChangeWorkItem from a parsed entity. entity_X reads and drops the leading type
 * name, creates the object, then reads name/value pairs, passing each name to entityPart, which
 * parses the value with a matching converter and stores it through a setter. entityPart relies on
 * entity_X having created the object first. Any nonzero parse result stops the loop and is
 * returned.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.WP_vChangeWorkItem;
import pwi.uisr.util.Globals;

/**
<P>Reads a WP_vChangeWorkItem into the common class of <b>WP_vChangeWorkItem</b>.</P>
*/

public class WP_vChangeWorkItem__X extends _PML__X
{
/**
 * Stays null after nil_X or a failed type-name read, so giveResult then returns null.
 */
protected WP_vChangeWorkItem wp_vChangeWorkItem_ = null;

public int nil_X(Parser aParser)
{
	if (Globals.traceLevel>=3) { Globals.trace("wp_vChangeWorkItem__X : nil_X"); }
	return (0);
}
public int entity_X(Parser aParser, int aCount)
{
	if (Globals.traceLevel>=3) { Globals.trace("WP_vChangeWorkItem__X.entity_X elements="+aCount); }
	_Name__X type = new _Name__X();
	int result = aParser.continueParse(type);
	if (result==0) {
		// aCount includes the type name; for example 5 elements leave 4, which the loop reads as
		// two name/value pairs.
		aCount--;
		if (Globals.traceLevel>=3) { Globals.trace("Type: "+type.giveResult()); }
	}
	if (result==0) {
		wp_vChangeWorkItem_ = new WP_vChangeWorkItem();
		// Two elements per step, a part name and then its value. A failure inside entityPart also
		// stops the loop.
		for (int i=aCount; i>0 && result==0; i-=2) {
			_Name__X name = new _Name__X();
			if ((result = aParser.continueParse(name)) == 0) {
				result = entityPart(aParser,name.giveResult());
			}
		}
	}
	return (result);
}
public WP_vChangeWorkItem giveResult()
{
	return (this.wp_vChangeWorkItem_);
}
protected int entityPart(Parser aParser, String aPart)
{
	if (Globals.traceLevel>=3) { Globals.trace("WP_vChangeWorkItem__X.entityPart <"+aPart+">"); }
	if (aPart.equals("workItem")) {
		WorkItem__X value = new WorkItem__X();
		int result;
		if ((result = aParser.continueParse(value)) == 0) {
			this.wp_vChangeWorkItem_.setWorkItem(value.giveResult());
		}
		return (result);
	}
	if (aPart.equals("cmd")) {
		String__X value = new String__X();
		int result;
		if ((result = aParser.continueParse(value)) == 0) {
			this.wp_vChangeWorkItem_.setCmd(value.giveResult());
		}
		return (result);
	}
	// This trace is not gated by traceLevel; the value is still consumed so the next name is read
	// in place.
	Globals.trace("WP_vChangeWorkItem__X.entityPart invoking dummy handler for unknown part "+aPart);
	return (aParser.continueParse(new _Dummy__X()));
}
}
