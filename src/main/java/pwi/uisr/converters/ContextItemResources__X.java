/*
 * Turns a parsed ContextItemResources message into a ContextItemResources object, and
 * AgendaItemResources__X extends it. entity_X reads the type name and then name/value pairs.
 * entityPart sets enabled_ from a boolean and eventMask_ from an integer, and consumes any other
 * value with a _Dummy__X. Subclasses check their own names first, call this entityPart for the
 * rest, and reuse enabled_, eventMask_ and entity_.
 */
package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.ContextItemResources;
import pwi.uisr.util.Globals;

/**
 *  Parser path handler for UISR business object type 'ContextItemResources'.
 */

public class ContextItemResources__X extends _PML__X
{
  /**
   * Typed as the base class so a subclass can store its own subtype here and the shared giveResult
   * returns it.
   */
  protected ContextItemResources entity_ = null;
  protected Boolean enabled_ = null;
  protected Integer eventMask_ = null;

  /**
   *  Creates a parser for UISR business object type ContextItemResources.
   */
  public ContextItemResources__X()
  {
    super();
    entity_ = null;
    enabled_ = null;
    eventMask_ = null;
  }

  public int nil_X(Parser parser)
  {
    if (Globals.traceLevel >= 3)
      Globals.trace("ContextItemResources__X.nil_X");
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
      Globals.trace("ContextItemResources__X.entity_X elements=" + elements);

    _Name__X type = new _Name__X();

    if ((parseResult = parser.continueParse(type)) == 0)
      {
        elements--;
        if (Globals.traceLevel >= 3)
          Globals.trace("Type: " + type.giveResult());
      }

    // Each iteration consumes a name and its value, hence the step of two; the loop ends early on
    // the first nonzero result.
    for (int i = elements; (i > 0) && (parseResult == 0); i -= 2)
      {
        _Name__X keyName = new _Name__X();
        if ((parseResult = parser.continueParse(keyName)) == 0)
          parseResult = entityPart(parser, keyName.giveResult());
      }

    // Built only when every part succeeded; otherwise entity_ keeps its previous value.
    if (parseResult == 0)
      entity_ = new ContextItemResources(enabled_, eventMask_);
    return parseResult;
  }

  public ContextItemResources giveResult()
  {
    return entity_;
  }

  protected int entityPart(Parser parser, String part)
  {

    int parseResult = 0;

    if (Globals.traceLevel >= 3)
      Globals.trace("ContextItemResources__X.entityPart <" + part + ">");

    if (part.equals("enabled"))
      {
        Bool__X enabled = new Bool__X();
        if ((parseResult = parser.continueParse(enabled)) == 0)
          enabled_ = enabled.giveResult();

        return parseResult;
      }
    else if (part.equals("eventMask"))
      {
        Int__X eventMask = new Int__X();
        if ((parseResult = parser.continueParse(eventMask)) == 0)
          eventMask_ = eventMask.giveResult();

        return parseResult;
      }
    else
      {
	// This trace is written regardless of trace level and does not name the part.
	Globals.trace("ContextItemResources__X.entityPart invoking dummy handler for unknown parts");
        _Dummy__X anything = new _Dummy__X();
        parseResult = parser.continueParse(anything);
        return parseResult;
      }

  }
}
