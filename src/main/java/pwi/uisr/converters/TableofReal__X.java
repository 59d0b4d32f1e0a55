package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.TableofReal;
import pwi.uisr.util.Globals;

/**
<P>Read a tableOfReals  ...</P>
*/
public class TableofReal__X extends _PML__X
{
	/**
	 * Null until table_X runs; after nil_X, giveResult returns null.
	 */
	private TableofReal theTable_ = null;
/**
nil_X  accepts an empty table (no name-value pairs); no TableofReal is created.
*/
public int nil_X(Parser aParser)
{
	if (Globals.traceLevel>=3) { Globals.trace("TableofReal__X : nil_X"); }
	return (0);
}
/**
Table_X creates a new table and adds each key/value pair read from the parser. Note that the name 
of the table is read and discarded.
*/
public int  table_X(Parser aParser, int aCount)
{
	int result = 0,	test = Globals.traceLevel;
	if (test>=3) { Globals.trace("TableofReal__X : table_X > objects "+aCount); }
	
	_Name__X type = new _Name__X();		
	// aCount includes the name. The remaining elements come in key/real pairs, so 3 leaves one
	// pair.
	if ((result = aParser.continueParse(type)) == 0) {	
		aCount--;
		String lVal = type.giveResult();
		if (test>=3) { Globals.trace("TableofReal__X : Type > "+lVal); }
	}	
	// Made even if the name read failed, leaving an empty table.
	theTable_ = new TableofReal();
	for (int i=aCount; i>0 && result==0; i--) {
		_Text__X key = new _Text__X();
		Real__X value = new Real__X();
		if ((result = aParser.continueParse(key)) == 0) {
			if ((result = aParser.continueParse(value)) == 0) {
				// This decrement plus the loop's own accounts for the key and the value.
				i--;
				String lKey = key.giveResult();
				// A NullPointerException from put is printed to stderr and the pair is dropped;
				// result stays 0.
				try {
					theTable_.put(lKey,value.giveResult());
				}
				catch(NullPointerException e) {
					System.err.println("Null in TableofReal__X");
					System.err.println(e);
				}
			}
		}
		if (test>=3) { Globals.trace("TableofReal__X : added "+key.giveResult()+","+value.giveResult()); }
	}
	if (test>=3) { Globals.trace("TableofReal__X : parseResult "+result); }
	return (result);
}
/**
giveResult() returns the common TableofReal after the parse has completed.

@return TableofReal
*/
public TableofReal giveResult()
{
	return (theTable_);
}
}
