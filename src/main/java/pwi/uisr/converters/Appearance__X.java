/*
 * Turns a parsed Appearance message into an Appearance object, which ContextResources__X and
 * DialogResources__X read as a nested part. The names enabled and open are read as booleans and x
 * and y as integers. Any other name has its value consumed by a _Dummy__X so parsing can continue
 * past it. The entity is built only when the type name and every pair parse with result 0.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.Appearance;
import pwi.uisr.util.Globals;

/**
 *  Parser path handler for UISR business object type 'Appearance'.
 */

public class Appearance__X extends _PML__X
{
  /**
   * Stays null after nil_X, or after a failed parse on a fresh handler; giveResult returns it as
   * is.
   */
  protected Appearance entity_ = null;
  protected Boolean enabled_ = null;
  protected Boolean open_ = null;
  protected Integer x_ = null;
  protected Integer y_ = null;

  public int nil_X(Parser parser)
  {
    if (Globals.traceLevel >= 3)
      Globals.trace("Appearance__X.nil_X");
    return 0;
  }

  /**
   *  Reads the type name, then each named part, and builds the entity.
   *  A part that fails to parse ends the loop, and its code is returned.
   */
  public int entity_X(Parser parser, int elements)
  {
    int parseResult = 0;
    if (Globals.traceLevel >= 3)
      Globals.trace("Appearance__X.entity_X elements=" + elements);

    _Name__X type = new _Name__X();

    if ((parseResult = parser.continueParse(type)) == 0)
      {
        elements--;
        if (Globals.traceLevel >= 3)
          Globals.trace("Type: " + type.giveResult());
      }

    // With elements 5, subtracting the type name leaves 4, so two name/value pairs are read.
    for (int i = elements; (i > 0) && (parseResult == 0); i -= 2)
      {
        _Name__X keyName = new _Name__X();
        if ((parseResult = parser.continueParse(keyName)) == 0)
          parseResult = entityPart(parser, keyName.giveResult());
      }

    if (parseResult == 0)
      entity_ = new Appearance(enabled_, open_, x_, y_);
    return parseResult;
  }

  public Appearance giveResult()
  {
    return entity_;
  }

  protected int entityPart(Parser parser, String part)
  {
    int parseResult = 0;

    if (Globals.traceLevel >= 3)
      Globals.trace("Appearance__X.entityPart <" + part + ">");

    if (part.equals("enabled"))
      {
        Bool__X enabled = new Bool__X();
        if ((parseResult = parser.continueParse(enabled)) == 0)
          enabled_ = enabled.giveResult();

        return parseResult;
      }
    else if (part.equals("open"))
      {
        Bool__X open = new Bool__X();
        if ((parseResult = parser.continueParse(open)) == 0)
          open_ = open.giveResult();

        return parseResult;
      }
    else if (part.equals("x"))
      {
        Int__X x = new Int__X();
        if ((parseResult = parser.continueParse(x)) == 0)
          x_ = x.giveResult();

        return parseResult;
      }
    else if (part.equals("y"))
      {
        Int__X y = new Int__X();
        if ((parseResult = parser.continueParse(y)) == 0)
          y_ = y.giveResult();

        return parseResult;
      }
    else
      {
	// This message is written whatever the trace level, unlike the other traces here.
	Globals.trace("Appearance__X.entityPart invoking dummy handler for unknown part " + part);
        // Parsing the unknown value into a throwaway handler keeps the parser on the next name;
        // its result becomes this part's result.
        _Dummy__X anything = new _Dummy__X();
        parseResult = parser.continueParse(anything);
        return parseResult;
      }
  }
}
