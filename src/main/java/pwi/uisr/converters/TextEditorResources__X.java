package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.types.TextEditorResources;
import pwi.uisr.util.Globals;

/**
<P>Reads data into the common type of <b>TextEditorResources</b>.</P>

<P> See the superclass <b>DialogResources__X</b> ... to see what "DialogResource" names are currently implemented.
Additionally, the following mnemonic are accepted:

<ul>
<li> columns
<li> label
<li> readOnly
<li> rows
<li> text
</ul>
*/
public class TextEditorResources__X extends DialogResources__X
{
	/**
	 * Wrapper types, so any part absent from the input stays null and is passed as null to
	 * TextEditorResources.
	 */
	protected Integer columns_ = null;
	protected String label_ = null;
	protected Boolean readOnly_ = null;
	protected Integer rows_= null;
	protected String text_ = null;

/**
nilX accepts a TextEditorResources with no name/value pairs.
*/
public int nil_X(Parser aParser)
{
	if (Globals.traceLevel>=3) { Globals.trace("TextEditorResources__X.nil_X"); }
	return (0);
}
/**
entityX creates the TextEditorResources object using the abbreviated protocol.
*/
public int entity_X(Parser aParser, int aCount)
{
	if (Globals.traceLevel>=3) { Globals.trace("TextEditorResources__X.entity_X elements="+aCount); }
	_Name__X type = new _Name__X();
	// aCount includes the type name. The rest are name/value pairs, so the loop steps by two; 11
	// means the name and five parts.
	int result = aParser.continueParse(type);
	if (result==0) {
		aCount--;
		if (Globals.traceLevel>=3) { Globals.trace("Type: "+type.giveResult()); }
	}

	// A failed name read, or a failed value read in entityPart, ends the loop.
	for (int i=aCount; i>0 && result==0; i-=2) {
		_Name__X name = new _Name__X();
		if ((result = aParser.continueParse(name)) == 0) {
			result = entityPart(aParser,name.giveResult());
		}
	}
	// Built only after every part has been read, from the inherited appearance_ and the fields
	// entityPart filled in.
	if (result==0) {
		entity_ = new TextEditorResources(
			super.appearance_,
			this.columns_,
			this.label_,
			this.readOnly_,
			this.rows_,
			this.text_
		);
	}
	return (result);
}
/**
entityPart will be assigned an instance attribute and parse a logical key/value pair.
*/
protected int entityPart(Parser aParser, String aPart)
{
	if (Globals.traceLevel>=3) { Globals.trace("TextEditorResources__X.entityPart <"+aPart+">"); }
	// Each field is set only when its value parses; otherwise it keeps whatever it held before.
	if (aPart.equals("columns")) {
		Int__X value = new Int__X();
		int result = 0;
		if ((result = aParser.continueParse(value)) == 0) {
			this.columns_ = value.giveResult();
		}	
		return (result);
	}
	if (aPart.equals("label")) {
		_Text__X value = new _Text__X();
		int result = 0;
		if ((result = aParser.continueParse(value)) == 0) {
			this.label_ = value.giveResult();
		}
		return (result);	
	}
	if (aPart.equals("readOnly")) {
		Bool__X value = new Bool__X();
		int result = 0;
		if ((result = aParser.continueParse(value)) == 0) {
			this.readOnly_= value.giveResult();
		}
		return (result);	
	}
	if (aPart.equals("rows")) {
		Int__X value = new Int__X();
		int result = 0;
		if ((result = aParser.continueParse(value)) == 0) {
			this.rows_= value.giveResult();
		}	
		return (result);
	}
	if (aPart.equals("text")) {
		_Text__X value = new _Text__X();
		int result = 0;
		if ((result = aParser.continueParse(value)) == 0) {
			this.text_ = value.giveResult();
		}	
		return (result);
	}
	// Names not matched above go to DialogResources__X.entityPart, which handles the shared dialog
	// resource names.
	return (super.entityPart(aParser,aPart));
}
}
