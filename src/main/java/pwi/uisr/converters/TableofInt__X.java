package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.TableofInt;
import pwi.uisr.util.Globals;

/**
<P>Read a tableOfIntegers  ...</P>

This converter reads the contents of a table in which the <b>value</b> is integral.  The contents are added to a 
common <b>TableofInt</b>.
*/
public class TableofInt__X extends _PML__X
{
	/**
	 * Remains null after nil_X, so callers get null rather than an empty TableofInt.
	 */
	private TableofInt theTable_ = null;
/**
nil_X  accepts an empty table (no name-value pairs); no TableofInt is created.
*/
public int nil_X(Parser aParser)
{
	if (Globals.traceLevel>=3) { Globals.trace("TableofInt__X : nil_X"); }
	return (0);
}
/**
Table_X creates a new table and adds each key/value pair read from the parser. Note that the name 
of the table is read and discarded.
*/
public int  table_X(Parser aParser, int aCount)
{
	int result = 0,	test = Globals.traceLevel;
	if (test>=3) { Globals.trace("TableofInt__X : table_X > objects "+aCount); }
	
	_Name__X type = new _Name__X();		
	// aCount counts the name plus two elements per pair. For example, 9 means the name and four
	// key/int pairs.
	if ((result = aParser.continueParse(type)) == 0) {	
		aCount--;
		String lVal = type.giveResult();
		if (test>=3) { Globals.trace("TableofInt__X : Type > "+lVal); }
	}	
	// Made whether or not the name read succeeded; with a failed read the table is left empty.
	theTable_ = new TableofInt();
	for (int i=aCount; i>0 && result==0; i--) {
		_Text__X key = new _Text__X();
		Int__X value = new Int__X();
		if ((result = aParser.continueParse(key)) == 0) {
			if ((result = aParser.continueParse(value)) == 0) {
				// Pairs take two elements, so i drops here and again in the loop header.
				i--;
				String lKey = key.giveResult();
				// If put throws NullPointerException, the pair is skipped and reported on stderr,
				// and the loop continues.
				try {
					theTable_.put(lKey,value.giveResult());
				}
				catch(NullPointerException e) {
					System.err.println("Null in TableofInt__X");
					System.err.println(e);
				}
			}
		}
		if (test>=3) { Globals.trace("TableofInt__X : added "+key.giveResult()+","+value.giveResult()); }
	}
	if (test>=3) { Globals.trace("TableofInt__X : parseResult "+result); }
	return (result);
}
/**
giveResult() returns the common TableofInt after the parse has completed.

@return TableofInt
*/
public TableofInt giveResult()
{
	return (theTable_);
}
}
