package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.CollofInt;
import pwi.uisr.util.Globals;

/**
 *  Parser path handler for UISR collection type 'CollofInt'.
 */

public class CollofInt__X extends _PML__X
{

  /**
   * Null only after nil_X or before collection_X; collection_X always makes a new one.
   */
  private CollofInt coll_ = null;

  /**
   *  Invoked when there is no value supplied. The collection stays null.
   *
   *@param  parser  The parser processing this slot.
   *@return         0 in all cases
   */
  public int nil_X(Parser parser)
  {
	if( Globals.traceLevel >= 3)
		Globals.trace("CollofInt__X : nil_X");
    return 0;
  }

  /**
   *  Parses a collection of 'Int' and returns instance
   *
   *@param  parser   Parser which is processing this slot.
   *@param  objects  Number of elements in the collection parsed by this
   *      handler.
   *@return          error result
   */
  public int collection_X(Parser parser, int objects)
  {
	int traceLevel = pwi.uisr.util.Globals.traceLevel;
	int parseResult = 0;

	if( traceLevel >= 3)
		Globals.trace("CollofInt__X : collection_X > objects " + objects );

	_Name__X type = new _Name__X();
	if ((parseResult = parser.continueParse(type)) == 0)
	{
		objects--;
		String typeStr = type.giveResult();
		if( traceLevel >= 3)
			Globals.trace("CollofInt__X : Type > " + typeStr );
	}

	// Made before the loop, so a failed type name leaves an empty collection and a failed element
	// leaves those read before it.
	coll_ = new CollofInt();

	// objects includes the type name, so objects=5 reads four integers.
	for (int i = objects; (i > 0) && (parseResult == 0); i--)
	{
		Int__X int_x = new Int__X();
		if ((parseResult = parser.continueParse(int_x)) == 0)
		{
			// null when the element was nil; it is added without a check.
			Integer val = int_x.giveResult();
			coll_.addTail(val);
		}
		if( traceLevel >= 3)
			Globals.trace("CollofInt__X : added " + int_x.giveResult() );
	}
	if( traceLevel >= 3)
		Globals.trace("CollofInt__X : parseResult " + parseResult );
	return parseResult;
   }

  /**
   *  Returns just the value of the parse process.
   *
   *@return    The object of the result.
   */
  public CollofInt giveResult()
  {
    return coll_;
  }
}
