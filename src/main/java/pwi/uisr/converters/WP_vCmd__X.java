/*
 * Builds a WP_vCmd the same way: entity_X drops the type name, creates the object and loops over
 * name/value pairs, and entityPart stores the id or cmd strings through setters. Unknown names
 * have their value read by a dummy converter. Any nonzero parse result stops the loop and is
 * returned.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.WP_vCmd;
import pwi.uisr.util.Globals;

/**
<P>Reads a WP_vCmd into the common class of <b>WP_vCmd</b>.</P>
*/

public class WP_vCmd__X extends _PML__X
{
	/**
	 * Null until entity_X reads the type name; nil_X leaves it null.
	 */
	private WP_vCmd wp_vCmd_ = null;

public int nil_X(Parser aParser)
{
	if (Globals.traceLevel>=3) { Globals.trace("WP_vCmd__X : nil_X"); }
	return (0);
}
public int entity_X(Parser aParser, int aCount)
{
	if (Globals.traceLevel>=3) { Globals.trace("WP_vCmd__X.entity_X elements="+aCount); }
	_Name__X type = new _Name__X();
	int result = aParser.continueParse(type);
	if (result==0) {
		// Dropping the type name leaves only the pairs, so 7 elements give three steps of the
		// loop.
		aCount--;
		if (Globals.traceLevel>=3) { Globals.trace("Type: "+type.giveResult()); }
	}
	if (result==0) {
		wp_vCmd_ = new WP_vCmd();
		// Name and value make two elements per step. A failed name or value read ends the loop.
		for (int i=aCount; i>0 && result==0; i-=2) {
			_Name__X name = new _Name__X();
			if ((result = aParser.continueParse(name)) == 0) {
				result = entityPart(aParser,name.giveResult());
			}
		}
	}
	return (result);
}
public WP_vCmd giveResult()
{
	return (this.wp_vCmd_);
}
protected int entityPart(Parser aParser, String aPart)
{
	if (Globals.traceLevel>=3) { Globals.trace("WP_vCmd__X.entityPart <"+aPart+">"); }
	if (aPart.equals("id")) {
		String__X value = new String__X();
		int result;
		if ((result = aParser.continueParse(value)) == 0) {
			this.wp_vCmd_.setId(value.giveResult());
		}
		return (result);
	}
	if (aPart.equals("cmd")) {
		String__X value = new String__X();
		int result;
		if ((result = aParser.continueParse(value)) == 0) {
			this.wp_vCmd_.setCmd(value.giveResult());
		}
		return (result);
	}
	// The value is still parsed so the parser moves past it before the next name.
	Globals.trace("WP_vCmd__X.entityPart invoking dummy handler for unknown part "+aPart);
	return (aParser.continueParse(new _Dummy__X()));
}
}
