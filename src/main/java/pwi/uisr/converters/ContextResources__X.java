package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.Appearance;
import pwi.uisr.types.ContextResources;
import pwi.uisr.util.Globals;

/**
 *  Parser path handler for UISR business object type 'ContextResources'.
 */

public class ContextResources__X extends _PML__X
{
  protected ContextResources entity_ = null;
  /**
   * Set only by the appearance part; AgendaResources__X also passes it to its own entity.
   */
  protected Appearance appearance_ = null;

  /**
   *  Creates a parser for UISR business object type ContextResources.
   */
  public ContextResources__X()
  {
    super();
    entity_ = null;
    appearance_ = null;
  }

  public int nil_X(Parser parser)
  {
    if (Globals.traceLevel >= 3)
      Globals.trace("ContextResources__X.nil_X");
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
      Globals.trace("ContextResources__X.entity_X elements=" + elements);

    _Name__X type = new _Name__X();

    if ((parseResult = parser.continueParse(type)) == 0)
      {
        elements--;
        if (Globals.traceLevel >= 3)
          Globals.trace("Type: " + type.giveResult());
      }

    // Each part is a name and its value, so elements=3 gives the type name plus one part.
    for (int i = elements; (i > 0) && (parseResult == 0); i -= 2)
      {
        _Name__X keyName = new _Name__X();
        if ((parseResult = parser.continueParse(keyName)) == 0)
          parseResult = entityPart(parser, keyName.giveResult());
      }

    if (parseResult == 0)
      entity_ = new ContextResources(appearance_);
    return parseResult;
  }

  public ContextResources giveResult()
  {
    return entity_;
  }

  protected int entityPart(Parser parser, String part)
  {
    int parseResult = 0;

    if (Globals.traceLevel >= 3)
      Globals.trace("ContextResources__X.entityPart <" + part + ">");

    if (part.equals("appearance"))
      {
        // The nested handler reads its own type name and parts; if it fails, appearance_ keeps its
        // earlier value, and entity_X returns the failure without building the entity.
        Appearance__X appearance = new Appearance__X();
        if ((parseResult = parser.continueParse(appearance)) == 0)
          appearance_ = appearance.giveResult();

        return parseResult;
      }

    else
      {
	// Logged whatever the traceLevel; the dummy handler reads the value so later pairs stay
	// aligned.
	Globals.trace("ContextResources__X.entityPart invoking dummy handler for unknown part " + part);
        _Dummy__X anything = new _Dummy__X();
        parseResult = parser.continueParse(anything);
        return parseResult;
      }
  }
}
