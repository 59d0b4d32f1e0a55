package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.CollofCollofString;
import pwi.uisr.util.Globals;

/**
 *  Parser path handler for UISR collection type 'CollofCollofString'.
 */

public class CollofCollofString__X extends _PML__X
{

  /**
   * Stays null after nil_X; collection_X always replaces it.
   */
  private CollofCollofString coll_ = null;

  /**
   *  Invoked when there is no value supplied. The collection stays null.
   *
   *@param  parser  The parser processing this slot.
   *@return         0 in all cases
   */
  public int nil_X(Parser parser)
  {
	if( Globals.traceLevel >= 3)
		Globals.trace("CollofCollofString__X.nil_X");
    return 0;
  }

  /**
   *  Parses a collection of 'CollofString' and returns instance
   *
   *@param  parser   The instance of our Parser.
   *@param  objects  The number of elements in our array
   *@return          result code
   */
  public int collection_X(Parser parser, int objects)
  {
	int traceLevel = Globals.traceLevel;
	if( traceLevel >= 3)
		Globals.trace("CollofCollofString__X.collection_X > objects " + objects );

    int parseResult = 0;
    _Name__X type = new _Name__X();
    if ((parseResult = parser.continueParse(type)) == 0)
      {
	objects--;
	String typeStr = type.giveResult();
	if( traceLevel >= 3)
		Globals.trace("Type: " + typeStr);
      }

    // Created before the loop, so giveResult returns an empty collection when the type name fails
    // and a partial one when an inner collection fails.
    coll_ = new CollofCollofString();

    // One step per inner collection; objects=3 gives the type name plus two inner collections.
    for (int i = objects; (i > 0) && (parseResult == 0); i--)
      {
	CollofString__X coll = new CollofString__X();
	if ((parseResult = parser.continueParse(coll)) == 0)
	  coll_.addTail(coll.giveResult());
	if( traceLevel >= 3)
		Globals.trace("CollofCollofString : added " + coll.giveResult() );
      }

	if( traceLevel >= 3)
		Globals.trace("CollofCollofString : parseResult " + parseResult );
    return parseResult;
  }

  /**
   *  Returns just the value of the parse process.
   *
   *@return    The object of the result.
   */
  public CollofCollofString giveResult()
  {
    return coll_;
  }
}
