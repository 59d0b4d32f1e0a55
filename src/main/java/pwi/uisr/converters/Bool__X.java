package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;

/**
 *  Parser path handler for UISR primitive type 'Bool'.
 */

public class Bool__X extends _PML__X
{
  /**
   * null means no value was supplied; a parsed false is a non-null Boolean.
   */
  private Boolean boolValue = null;

  /**
   *  Implements the bool_X method of parser path handlers.
   *
   *@param  parser   The inbound parser.
   *@param  primVal  The new primVal as boolean.
   *@return          0 in all cases.
   */
  public int bool_X(Parser parser, boolean primVal)
  {
    boolValue = new Boolean(primVal);
    return 0;
  }

  /**
   *  Invoked when there is no value supplied for a PML primitive slot. The
   *  result stays null.
   *
   *@param  parser  The parser processing this slot.
   *@return         0 in all cases.
   */
  public int nil_X(Parser parser)
  {
    // boolValue is left untouched, so giveResult returns null for a nil slot on a fresh handler.
    return 0;
  }

  /**
   *  Returns just the value of the parse process.
   *
   *@return    The object of the result.
   */
  public Boolean giveResult()
  {
    return boolValue;
  }
}
