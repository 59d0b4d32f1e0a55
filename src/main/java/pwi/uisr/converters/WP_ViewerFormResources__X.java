package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.WP_ViewerFormResources;
import pwi.uisr.util.Globals;

/**
<P>Reads and data into the common type of <b>WP_ViewerFormResources</b>. 

<P> Recognizes:</P>
<UL>
<LI>nil	 (an empty, no name/value list) </LI>
<LI>entity (a list of defined length)</LI>
</UL>

<P> Names processed ...</P>

<UL>
<LI>appearance </LI>
<LI>caption </LI>
<LI>message </LI>
<LI>reminder </LI>
</UL>
*/
public class WP_ViewerFormResources__X extends _PML__X
{
	/**
	 * Stays null after nil_X, or when the type name cannot be read.
	 */
	protected WP_ViewerFormResources entity_;
	
public int nil_X(Parser aParser)
{
	return (0);
}
public WP_ViewerFormResources giveResult()
{
	return (entity_);
}
public int entity_X (Parser aParser, int aCount)
{
	_Name__X name = new _Name__X();
	int result = aParser.continueParse(name);
	if (result == 0) {
		aCount--;
		if (Globals.traceLevel>=3) { Globals.trace("Type: "+name.giveResult()); }
	}
	if (result==0) {
		// Created before the parts are read, because entityPart stores each value straight into it
		// through its setters.
		this.entity_ = new WP_ViewerFormResources();
		// Each step takes a part name and its value. A failed read of either ends the loop.
		for (int i=aCount; i>0 && result==0; i-=2) {
			_Name__X part = new _Name__X();
			if ((result = aParser.continueParse(part)) == 0) {
				result = entityPart(aParser,part.giveResult());
			}
		}
	}
	return (result);
}
/**
entityPart will be assigned an instance attribute and parse a logical key/value pair.  Unknown parts are
skipped with a dummy handler.
*/
protected int entityPart(Parser aParser, String aPart)
{
	if (Globals.traceLevel>=3) { Globals.trace("WP_ViewerFormResources__X.entityPart <"+aPart+">"); }
	if (aPart.equals("appearance")) {
		Appearance__X value = new Appearance__X();
		int result;
		if ((result = aParser.continueParse(value)) == 0) {
			entity_.setAppearance(value.giveResult());
		}
		return (result);
	}
	if (aPart.equals("caption")) {
		String__X value = new String__X();
		int result;
		if ((result = aParser.continueParse(value)) == 0) {
			entity_.setCaption(value.giveResult());
		}
		return (result);
	}
	if (aPart.equals("message")) {
		String__X value = new String__X();
		int result;
		if ((result = aParser.continueParse(value)) == 0) {
			entity_.setMessage(value.giveResult());
		}
		return (result);
	}
	if (aPart.equals("reminder")) {
		Int__X value = new Int__X();
		int result;
		if ((result = aParser.continueParse(value)) == 0) {
			entity_.setReminder(value.giveResult());
		}
		return (result);
	}
	// This trace is written whatever the traceLevel. The dummy parse uses up the unknown value, so
	// the next read starts at a part name.
	Globals.trace("WP_ViewerFormResources__X.entityPart invoking dummy handler for unknown part "+aPart);
	return (aParser.continueParse(new _Dummy__X()));
}
}
