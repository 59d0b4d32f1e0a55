package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.Appearance;
import pwi.uisr.types.DialogResources;
import pwi.uisr.util.Globals;

/**
 *  Parser path handler for UISR business object type 'DialogResources'.
 */

public class DialogResources__X extends _PML__X
{
  protected DialogResources entity_ = null;
  /**
   * Stays null when no appearance part is sent or its parse fails.
   */
  protected Appearance appearance_ = null;

  /**
   *  Creates a parser for UISR business object type DialogResources.
   */
  public DialogResources__X()
  {
    super();
    entity_ = null;
    appearance_ = null;
  }

  public int nil_X(Parser parser)
  {
    if (Globals.traceLevel >= 3)
      Globals.trace("DialogResources__X.nil_X");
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
      Globals.trace("DialogResources__X.entity_X elements=" + elements);

    _Name__X type = new _Name__X();

    // If the type name fails, the loop is skipped and entity_ is not built, so giveResult returns
    // null.
    if ((parseResult = parser.continueParse(type)) == 0)
      {
        elements--;
        if (Globals.traceLevel >= 3)
	  Globals.trace("Type: " + type.giveResult());
      }

    // A part is two elements, name then value; elements=5 gives the type name plus two parts.
    for (int i = elements; (i > 0) && (parseResult == 0); i -= 2)
      {
        _Name__X keyName = new _Name__X();
        if ((parseResult = parser.continueParse(keyName)) == 0)
          parseResult = entityPart(parser, keyName.giveResult());
      }

    if (parseResult == 0)
      entity_ = new DialogResources(appearance_);
    return parseResult;
  }

  public DialogResources giveResult()
  {
    return entity_;
  }

  protected int entityPart(Parser parser, String part)
  {

    int parseResult = 0;

    if (Globals.traceLevel >= 3)
      Globals.trace("DialogResources__X.entityPart <" + part + ">");

    if (part.equals("appearance"))
      {
        // A failed nested parse leaves appearance_ unchanged, and the outer loop returns this
        // result without building the entity.
        Appearance__X appearance = new Appearance__X();
        if ((parseResult = parser.continueParse(appearance)) == 0)
          appearance_ = appearance.giveResult();

        return parseResult;
      }
    else
      {
	// Logged at any traceLevel; the dummy handler consumes the unknown value so the next name is
	// read correctly.
	Globals.trace("DialogResources__X.entityPart invoking dummy handler for unknown part " + part);
        _Dummy__X anything = new _Dummy__X();
        parseResult = parser.continueParse(anything);
        return parseResult;
      }

  }
}
