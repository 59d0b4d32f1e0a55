package pwi.uisr.msg;

/**
 * PML User Exit class
 *
 * Each method returns 1, which the parser reports as an invalid message;
 * sub-classes override the methods for the values they handle.
 *
 */
public class _PML__X implements IParseCode
{

  /**
   *
   * parse nil
   *
   */
  public int nil_X(Parser parser)
  {
    // Returning 0 means accepted. Any value other than 1 is passed back unchanged by
    // Parser.continueParse.
    return 1;
  }


  /**
   *
   * parse name
   *
   */
  public int name_X(Parser parser, String val)
  {
    return 1;
  }


  /**
   *
   * parse string
   *
   */
  public int string_X(Parser parser, String val)
  {
    return 1;
  }


  /**
   *
   * parse text
   *
   */
  public int text_X(Parser parser, String val)
  {
    return 1;
  }


  /**
   *
   * parse boolean
   *
   */
  public int bool_X(Parser parser, boolean val)
  {
    return 1;
  }


  /**
   *
   * parse integer
   *
   */
  public int int_X(Parser parser, int val)
  {
    return 1;
  }


  /**
   *
   * parse real
   *
   */
  public int real_X(Parser parser, float val)
  {
    return 1;
  }


  /**
   *
   * parse sequence
   *
   */
  public int sequence_X(Parser parser, int val)
  {
    // Container callbacks get the child count. A result of 0 is only accepted if exactly that many
    // children were read through parser.continueParse; otherwise the parser reports
    // PARSE_MESSAGE_INVALID.
    return 1;
  }


  /**
   *
   * parse collection
   *
   */
  public int collection_X(Parser parser, int val)
  {
    return 1;
  }


  /**
   *
   * parse table
   *
   */
  public int table_X(Parser parser, int val)
  {
    return 1;
  }


  /**
   *
   * parse entity
   *
   */
  public int entity_X(Parser parser, int val)
  {
    return 1;
  }

}
