package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.TableofString;
import pwi.uisr.util.Globals;

/**
<P>Read a tableOfStrings  ...</P>
*/
public class TableofString__X extends _PML__X
{
	/**
	 * Left null by nil_X, so an empty input gives a null result.
	 */
	private TableofString theTable_ = null;
/**
nil_X  accepts an empty table (no name-value pairs); no TableofString is created.
*/
public int nil_X(Parser aParser)
{
	if (Globals.traceLevel>=3) { Globals.trace("TableofString__X : nil_X"); }
	return (0);
}
/**
Table_X creates a new table and adds each key/value pair read from the parser.  The name 
of the table is read and discarded.
*/
public int  table_X(Parser aParser, int aCount)
{
	int result = 0,	test = Globals.traceLevel;
	if (test>=3) { Globals.trace("TableofString__X : table_X > objects "+aCount); }
	
	_Name__X type = new _Name__X();		
	// The name is counted in aCount; after it, each key/text pair takes two, so 7 leaves three
	// pairs.
	if ((result = aParser.continueParse(type)) == 0) {	
		aCount--;
		String lVal = type.giveResult();
		if (test>=3) { Globals.trace("TableofString__X : Type > "+lVal); }
	}	
	// A new table is made even when the name read fails, so the result is then empty.
	theTable_ = new TableofString();
	for (int i=aCount; i>0 && result==0; i--) {
		_Text__X key = new _Text__X();
		_Text__X value = new _Text__X();
		if ((result = aParser.continueParse(key)) == 0) {
			if ((result = aParser.continueParse(value)) == 0) {
				// The second decrement of the pair; the loop header does the other.
				i--;
				String lKey = key.giveResult();
				// On NullPointerException from put, the pair is reported on stderr and skipped,
				// and parsing continues.
				try {
					theTable_.put(lKey,value.giveResult());
				}
				catch(NullPointerException e) {
					System.err.println("Null in TableofString__X");
					System.err.println(e);
				}
			}
		}
		if (test>=3) { Globals.trace("TableofString__X : added "+key.giveResult()+","+value.giveResult()); }
	}
	if (test>=3) { Globals.trace("TableofString__X : parseResult "+result); }
	return (result);
}
/**
giveResult() returns the common TableofString after the parse has completed.

@return TableofString
*/
public TableofString giveResult()
{
	return (theTable_);
}
}
