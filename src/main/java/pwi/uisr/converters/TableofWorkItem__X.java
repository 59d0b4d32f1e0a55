package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.TableofWorkItem;
import pwi.uisr.util.Globals;

/**
<P>Read a tableOfWorkItems  ...</P>

This converter reads the contents of a table in which the <b>value</b> is a WorkItem.  The contents are added to a 
common <b>TableofWorkItem</b>.
*/
public class TableofWorkItem__X extends _PML__X
{
	/**
	 * Null until table_X runs. nil_X does not create a table, so giveResult then returns null.
	 */
	private TableofWorkItem theTable_ = null;
/**
nil_X  accepts an empty table (no name-value pairs); no TableofWorkItem is created.
*/
public int nil_X(Parser aParser)
{
	if (Globals.traceLevel>=3) { Globals.trace("TableofWorkItem__X : nil_X"); }
	return (0);
}
/**
Table_X creates a new table and adds each key/value pair read from the parser. Note that the name 
of the table is read and discarded.
*/
public int  table_X(Parser aParser, int aCount)
{
	int result = 0,	test = Globals.traceLevel;
	if (test>=3) { Globals.trace("TableofWorkItem__X : table_X > objects "+aCount); }
	
	_Name__X type = new _Name__X();		
	// aCount holds the name plus two elements per key/WorkItem pair; for example, 5 means the name
	// and two pairs.
	if ((result = aParser.continueParse(type)) == 0) {	
		aCount--;
		String lVal = type.giveResult();
		if (test>=3) { Globals.trace("TableofWorkItem__X : Type > "+lVal); }
	}	
	// Made even if the name could not be read; in that case it stays empty.
	theTable_ = new TableofWorkItem();
	for (int i=aCount; i>0 && result==0; i--) {
		_Text__X key = new _Text__X();
		WorkItem__X value = new WorkItem__X();
		if ((result = aParser.continueParse(key)) == 0) {
			if ((result = aParser.continueParse(value)) == 0) {
				// With the loop header's decrement, this takes both the key and the value off i.
				i--;
				String lKey = key.giveResult();
				// A NullPointerException from put drops only this pair, after a stderr report;
				// result stays 0 and the loop goes on.
				try {
					theTable_.put(lKey,value.giveResult());
				}
				catch(NullPointerException e) {
					System.err.println("Null in TableofWorkItem__X");
					System.err.println(e);
				}
			}
		}
		if (test>=3) { Globals.trace("TableofWorkItem__X : added "+key.giveResult()+","+value.giveResult()); }
	}
	if (test>=3) { Globals.trace("TableofWorkItem__X : parseResult "+result); }
	return (result);
}
/**
giveResult() returns the common TableofWorkItem after the parse has completed.

@return TableofWorkItem
*/
public TableofWorkItem giveResult()
{
	return (theTable_);
}
}
