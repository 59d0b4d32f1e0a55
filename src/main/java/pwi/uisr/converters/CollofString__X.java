package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.CollofString;
import pwi.uisr.util.Globals;

/**
 *  Parser path handler for UISR collection type 'CollofString'.
 */

public class CollofString__X extends _PML__X
{

  /**
   * Null only after nil_X or before collection_X, which always creates a new one.
   */
  private CollofString coll_ = null;

  /**
   *  Invoked when there is no value supplied. The collection stays null.
   *
   *@param  parser  The parser processing this slot.
   *@return         0 in all cases
   */
  public int nil_X(Parser parser)
  {
	if( Globals.traceLevel >= 3)
		Globals.trace("CollofString__X.nil_X");
    return 0;
  }

  /**
   *  Parses a collection of 'String' and returns instance
   *
   *@param  parser   Parser which is processing this slot.
   *@param  objects  Number of elements in the collection parsed by this
   *      handler.
   *@return          error result
   */
  public int collection_X(Parser parser, int objects)
  {
	int traceLevel = Globals.traceLevel;
	int parseResult = 0;

	if( traceLevel >= 3)
		Globals.trace("CollofString__X.collection_X > objects " + objects );

	_Name__X type = new _Name__X();
	if ((parseResult = parser.continueParse(type)) == 0)
	{
	    objects--;
	    String typeStr = type.giveResult();
	    if( traceLevel >= 3)
	  		Globals.trace("Type: " + typeStr);
	}

	// Made before the loop, so a failed type name gives an empty collection and a failed element
	// keeps the strings read before it.
	coll_ = new CollofString();

	// objects includes the type name, so objects=2 reads one string.
	for (int i = objects; (i > 0) && (parseResult == 0); i--)
	{
		_Text__X txt = new _Text__X();
		if ((parseResult = parser.continueParse(txt)) == 0)
			coll_.addTail(txt.giveResult());
		if( traceLevel >= 3)
			Globals.trace("CollofString : added " + txt.giveResult() );
	}

	if( traceLevel >= 3)
		Globals.trace("CollofString : parseResult " + parseResult );
	return parseResult;
   }

  /**
   *  Returns just the value of the parse process.
   *
   *@return    The object of the result.
   */
  public CollofString giveResult()
  {
    return coll_;
  }

}
