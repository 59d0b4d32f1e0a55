package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.CollofBool;
import pwi.uisr.util.Globals;

/**
 *  Parser path handler for UISR collection type 'CollofBool'.
 */

public class CollofBool__X extends _PML__X
{

  /**
   * Replaced by a new collection on every collection_X call, even when the type name fails.
   */
  private CollofBool coll_ = null;

  /**
   *  Invoked when there is no value supplied. The collection stays null.
   *
   *@param  parser  The parser processing this slot.
   *@return         0 in all cases
   */
  public int nil_X(Parser parser)
  {
	if( Globals.traceLevel >= 3)
		Globals.trace("CollofBool__X : nil_X");
    return 0;
  }

  /**
   *  Parses a collection of 'Bool' and returns instance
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
		Globals.trace("CollofBool__X : collection_X > objects " + objects );

	_Name__X type = new _Name__X();
	if ((parseResult = parser.continueParse(type)) == 0)
	{
		objects--;
		String typeStr = type.giveResult();
		if( traceLevel >= 3)
			Globals.trace("CollofBool__X : Type > " + typeStr );
	}

	// Created before the loop, so a failed type name yields an empty collection rather than null,
	// and a failed element leaves the elements read so far.
	coll_ = new CollofBool();

	// objects counts the type name plus one per element; objects=4 gives three elements.
	for (int i = objects; (i > 0) && (parseResult == 0); i--)
	{
		Bool__X bool = new Bool__X();
		if ((parseResult = parser.continueParse(bool)) == 0)
		{
			// This is null when the element was nil, and it is added as is.
			Boolean val = bool.giveResult();
			coll_.addTail(val);
		}
		if( traceLevel >= 3)
			Globals.trace("CollofBool__X : added " + bool.giveResult() );
	}

	if( traceLevel >= 3)
		Globals.trace("CollofBool__X : parseResult " + parseResult );
	return parseResult;
   }

  /**
   *  Returns just the value of the parse process.
   *
   *@return    The object of the result.
   */
  public CollofBool giveResult()
  {
    return coll_;
  }

}
