package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.TableofBool;
import pwi.uisr.util.Globals;

/**
<P>xread tableOfBool.</P>
*/
public class TableofBool__X extends _PML__X
{
	/**
	 * Stays null until table_X runs, so after nil_X giveResult returns null rather than an empty
	 * table.
	 */
	private TableofBool theTable_ = null;
/**
nil_X  accepts an empty table (no name-value pairs); no TableofBool is created.
*/
public int nil_X(Parser aParser)
{
	if (Globals.traceLevel>=3) { Globals.trace("TableofBool__X : nil_X"); }
	return (0);
}
/**
Table_X creates a new table and adds each key/value pair read from the parser.  The name 
of the table is read and discarded.
*/
public int  table_X(Parser aParser, int aCount)
{
	int result = 0,	test = Globals.traceLevel;
	if (test>=3) { Globals.trace("TableofBool__X : table_X > objects "+aCount); }
	
	_Name__X type = new _Name__X();		
	// aCount includes the table name; the rest are key/value elements, two per pair, so a count of
	// 7 gives three pairs.
	if ((result = aParser.continueParse(type)) == 0) {	
		aCount--;
		String lVal = type.giveResult();
		if (test>=3) { Globals.trace("TableofBool__X : Type > "+lVal); }
	}	
	// Created even when the name read failed, so giveResult then returns an empty table.
	theTable_ = new TableofBool();
	for (int i=aCount; i>0 && result==0; i--) {
		_Text__X key = new _Text__X();
		Bool__X value = new Bool__X();
		if ((result = aParser.continueParse(key)) == 0) {
			if ((result = aParser.continueParse(value)) == 0) {
				// Together with the loop's own decrement, this uses up both elements of the pair.
				i--;
				String lKey = key.giveResult();
				// A put that throws NullPointerException is reported on stderr and the pair is
				// dropped; result stays 0 and parsing goes on.
				try {
					theTable_.put(lKey,value.giveResult());
				}
				catch(NullPointerException e) {
					System.err.println("Null in Tableofbool__X");
					System.err.println(e);
				}
			}
		}
		if (test>=3) { Globals.trace("TableofBool__X : added "+key.giveResult()+","+value.giveResult()); }
	}
	if (test>=3) { Globals.trace("TableofBool__X : parseResult "+result); }
	return (result);
}
/**
giveResult() returns the common TableofBool after the parse has completed.

@return TableofBool
*/
public TableofBool giveResult()
{
	return (theTable_);
}
}
