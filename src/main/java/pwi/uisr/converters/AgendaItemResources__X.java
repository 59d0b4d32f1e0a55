/*
 * Turns a parsed AgendaItemResources message into an AgendaItemResources object. entity_X reads
 * the type name and then name/value pairs, handing each name to entityPart. entityPart fills
 * help_, icon_ or label_ here and passes any other name up to ContextItemResources__X, which sets
 * the inherited enabled_ and eventMask_ or skips the value. Once every pair parses, the five
 * collected fields build the entity that the inherited giveResult returns.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.types.AgendaItemResources;
import pwi.uisr.util.Globals;

/**
 *  Parser path handler for UISR business object type 'AgendaItemResources'.
 */

public class AgendaItemResources__X extends ContextItemResources__X
{
  /**
   * Stays null if the message has no help part; a repeated part overwrites the earlier value.
   */
  protected String help_ = null;
  protected String icon_ = null;
  protected String label_ = null;

  /**
   *  Creates a parser for UISR business object type AgendaItemResources.
   */
  public AgendaItemResources__X()
  {
    super();
    help_ = null;
    icon_ = null;
    label_ = null;
  }

  /**
   * A nil message builds no entity, so giveResult keeps returning null.
   */
  public int nil_X(Parser parser)
  {
    if (Globals.traceLevel >= 3)
      Globals.trace("AgendaItemResources__X.nil_X");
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
      Globals.trace("AgendaItemResources__X.entity_X elements=" + elements);

    _Name__X type = new _Name__X();

    if ((parseResult = parser.continueParse(type)) == 0)
      {
        // The type name counts as one element, so only the name/value pairs remain.
        elements--;
        if (Globals.traceLevel >= 3)
          Globals.trace("Type: " + type.giveResult());
      }

    // Each part takes two elements, a name and its value: with elements 5, the type leaves 4 and
    // the loop runs twice.
    for (int i = elements; (i > 0) && (parseResult == 0); i -= 2)
      {
        _Name__X keyName = new _Name__X();
        if ((parseResult = parser.continueParse(keyName)) == 0)
          parseResult = entityPart(parser, keyName.giveResult());
      }

    if (parseResult == 0)
      entity_ = new AgendaItemResources(enabled_, eventMask_, help_, icon_, 
				    label_);
    return parseResult;
  }

  protected int entityPart(Parser parser, String part)
  {

    int parseResult = 0;

    if (Globals.traceLevel >= 3)
      Globals.trace("AgendaItemResources__X.entityPart <" + part + ">");

    if (part.equals("help"))
      {
        _Text__X help = new _Text__X();
        if ((parseResult = parser.continueParse(help)) == 0)
          help_ = help.giveResult();

        return parseResult;
      }
    else if (part.equals("icon"))
      {
        _Text__X icon = new _Text__X();
        if ((parseResult = parser.continueParse(icon)) == 0)
          icon_ = icon.giveResult();

        return parseResult;
      }
    else if (part.equals("label"))
      {
        _Text__X label = new _Text__X();
        if ((parseResult = parser.continueParse(label)) == 0)
          label_ = label.giveResult();

        return parseResult;
      }
    else
      return super.entityPart(parser, part);

  }
}
