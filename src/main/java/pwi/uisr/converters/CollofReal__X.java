package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.CollofReal;
import pwi.uisr.util.Globals;

/**
 *  Parser path handler for UISR collection type 'CollofReal'.
 */

public class CollofReal__X extends _PML__X
{

  /**
   * Null only after nil_X or before collection_X; collection_X always creates a new one.
   */
  private CollofReal coll_ = null;

  /**
   *  Invoked when there is no value supplied. The collection stays null.
   *
   *@param  parser  The parser processing this slot.
   *@return         0 in all cases
   */
  public int nil_X(Parser parser)
  {
	if( Globals.traceLevel >= 3)
		Globals.trace("CollofReal__X : nil_X");
     return 0;
  }

  /**
   *  Parses a collection of 'Real' and returns instance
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
		Globals.trace("CollofReal__X : collection_X > objects " + objects );

	_Name__X type = new _Name__X();
	if ((parseResult = parser.continueParse(type)) == 0)
	{
		objects--;
		String typeStr = type.giveResult();
		if( traceLevel >= 3)
			Globals.trace("CollofReal__X : Type > " + typeStr );
	}

	// Made before the loop, so a failed type name gives an empty collection and a failed element
	// keeps the values read before it.
	coll_ = new CollofReal();

	// objects includes the type name, so objects=3 reads two reals.
	for (int i = objects; (i > 0) && (parseResult == 0); i--)
	{
		Real__X real = new Real__X();
		if ((parseResult = parser.continueParse(real)) == 0)
		{
			// null when the element was nil; it is added as is.
			Float val = real.giveResult();
			coll_.addTail(val);
		}
		if( traceLevel >= 3)
			Globals.trace("CollofReal__X : added " + real.giveResult() );
	}
	if( traceLevel >= 3)
		Globals.trace("CollofReal__X : parseResult " + parseResult );
	return parseResult;
   }

  /**
   *  Returns just the value of the parse process.
   *
   *@return    The object of the result.
   */
  public CollofReal giveResult()
  {
    return coll_;
  }

}
