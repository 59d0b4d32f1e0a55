package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.TableofCollofString;
import pwi.uisr.util.Globals;

/**
<P>Read a tableOfCollofStrings  ...</P>

This converter reads the contents of a table in which the <b>value</b> is a CollofString.
The contents are added to a <b>TableofCollofString</b>.
*/
public class TableofCollofString__X extends _PML__X
{
	/**
	 * Null until table_X runs; nil_X leaves it null, so giveResult returns null for an empty
	 * table.
	 */
	private TableofCollofString theTable_ = null;
/**
nil_X  accepts an empty table (no name-value pairs); no TableofCollofString is created.
*/
public int nil_X(Parser aParser)
{
	if (Globals.traceLevel>=3) { Globals.trace("TableofCollofString__X : nil_X"); }
	return (0);
}
/**
Table_X creates a new table and adds each key/value pair read from the parser.  The name 
of the table is read and discarded.
*/
public int  table_X(Parser aParser, int aCount)
{
	int result = 0,	test = Globals.traceLevel;
	if (test>=3) { Globals.trace("TableofCollofString__X : table_X > objects "+aCount); }
	
	_Name__X type = new _Name__X();		
	// The count covers the table name as well. Once it is read, each pair takes two elements, so a
	// count of 5 leaves two key/CollofString pairs.
	if ((result = aParser.continueParse(type)) == 0) {	
		aCount--;
		String lVal = type.giveResult();
		if (test>=3) { Globals.trace("TableofCollofString__X : Type > "+lVal); }
	}	
	// A fresh table is made even when the name could not be read, so a failed parse yields an
	// empty table.
	theTable_ = new TableofCollofString();
	for (int i=aCount; i>0 && result==0; i--) {
		_Text__X key = new _Text__X();
		CollofString__X value = new CollofString__X();
		if ((result = aParser.continueParse(key)) == 0) {
			if ((result = aParser.continueParse(value)) == 0) {
				// The loop header decrements again, so each pair consumes two from i.
				i--;
				String lKey = key.giveResult();
				// A NullPointerException from put only drops this pair after a stderr report; the
				// parse result is unchanged.
				try {
					theTable_.put(lKey,value.giveResult());
				}
				catch(NullPointerException e) {
					System.err.println("Null in TableofCollofString__X");
					System.err.println(e);
				}
			}
		}
		if (test>=3) { Globals.trace("TableofCollofString__X : added "+key.giveResult()+","+value.giveResult()); }
	}
	if (test>=3) { Globals.trace("TableofCollofString__X : parseResult "+result); }
	return (result);
}
/**
giveResult() returns the common TableofCollofString after the parse has completed.

@return TableofCollofString
*/
public TableofCollofString giveResult()
{
	return (theTable_);
}

}
