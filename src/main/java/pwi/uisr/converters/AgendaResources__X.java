/*
 * Turns a parsed AgendaResources message into an AgendaResources object, using the same loop of
 * type name then name/value pairs. entityPart fills height_ and width_ as integers and help_ and
 * label_ as text. Any other name goes to ContextResources__X, which parses appearance_ or skips
 * the value. The inherited entity_ field holds the result, so AgendaResources must be assignable
 * to ContextResources.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.types.AgendaResources;
import pwi.uisr.util.Globals;

/**
 *  Parser path handler for UISR business object type 'AgendaResources'.
 */

public class AgendaResources__X extends ContextResources__X
{
  /**
   * Every part field starts null and is passed as null to the constructor when its part is absent.
   */
  protected Integer height_ = null;
  protected String help_ = null;
  protected String label_ = null;
  protected Integer width_ = null;

  /**
   * Returns 0 without building an entity, so the inherited giveResult returns null.
   */
  public int nil_X(Parser parser)
  {
    if (Globals.traceLevel >= 3)
      Globals.trace("AgendaResources__X.nil_X");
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
      Globals.trace("AgendaResources__X.entity_X elements=" + elements);

    _Name__X type = new _Name__X();

    if ((parseResult = parser.continueParse(type)) == 0)
      {
        elements--;
        if (Globals.traceLevel >= 3)
          Globals.trace("Type: " + type.giveResult());
      }

    // Counts down two elements per part, one for the name and one for its value; a failing type
    // name or part stops the loop with parseResult nonzero.
    for (int i = elements; (i > 0) && (parseResult == 0); i -= 2)
      {
        _Name__X keyName = new _Name__X();
        if ((parseResult = parser.continueParse(keyName)) == 0)
          parseResult = entityPart(parser, keyName.giveResult());
      }

    if (parseResult == 0)
      entity_ = new AgendaResources(appearance_, height_, help_, label_, width_);
    return parseResult;
  }

  protected int entityPart(Parser parser, String part)
  {

    int parseResult = 0;

    if (Globals.traceLevel >= 3)
      Globals.trace("AgendaResources__X.entityPart <" + part + ">");

    if (part.equals("height"))
      {
        Int__X height = new Int__X();
        if ((parseResult = parser.continueParse(height)) == 0)
          height_ = height.giveResult();

        return parseResult;
      }
    else if (part.equals("help"))
      {
        _Text__X help = new _Text__X();
        if ((parseResult = parser.continueParse(help)) == 0)
          help_ = help.giveResult();

        return parseResult;
      }
    else if (part.equals("label"))
      {
        _Text__X label = new _Text__X();
        if ((parseResult = parser.continueParse(label)) == 0)
          label_ = label.giveResult();

        return parseResult;
      }

    else if (part.equals("width"))
      {
        Int__X width = new Int__X();
        if ((parseResult = parser.continueParse(width)) == 0)
          width_ = width.giveResult();

        return parseResult;
      }
    else
      return super.entityPart(parser, part);

  }
}
