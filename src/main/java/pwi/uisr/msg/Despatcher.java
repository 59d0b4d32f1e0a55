package pwi.uisr.msg;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import pwi.uisr.util.Globals;

/**
  Despatcher class
 */
public class Despatcher
    implements
        IParseCode,
        IHandlerType
{
    /**
     * The table is static, so every Despatcher instance shares the same handlers.
     */
    private static Hashtable handlerTable = new Hashtable();

    /** Register a UIObjectHandler either onto the table
    *  @param s    the name of the handler
    *  @param h    the handler
    */
    public void registerHandler(String s, UIObjectHandler h)
    {
        // Registering a name that is already present replaces the earlier handler.
        handlerTable.put (s, h);
    }
    
    /** Removes a UIObjectHandler from the table
    *  @param s    the name of the handler
    */
    public boolean removeHandler(String s)
    {
        if (handlerTable.containsKey(s)) {
            // A Hashtable holds no null values, so removing a key that is present returns true.
            return (handlerTable.remove (s) != null);
        }
        return false;
    }

    /** Finds a UIObjectHandler instance
    *  @param s    the name of the handler
    */
    public UIObjectHandler lookUpHandler(String s)
    {
        return (UIObjectHandler) handlerTable.get (s);
    }

    /** returns the number of handlers in the table
     *  used to assist the ordering of shutdown
     */
    public int getHandlerCount()
    {
        return handlerTable.size();
    }

    /** Despatched the message 
    *  @param p parser used to get dispatched region
    *  @param recipientObject string representing the object we are dispatching to
    *  @param messageName string representing the method at the recpient we are calling
    */
    public int despatch(Parser p, 
                        String recipientObject, String messageName)
    {
        if(Globals.traceLevel > 4)
        	Globals.trace ("Despatcher : despatch >"
                          + (" " + recipientObject)
                          + (" " + messageName));
        UIObjectHandler h;
        // Print the registered handler names
        Enumeration ks = handlerTable.keys();
        System.out.println("Keys are");
        while (ks.hasMoreElements()) {
            System.out.println(ks.nextElement());
        }
       	h = (UIObjectHandler) handlerTable.get(recipientObject);
        
        // A recipient with no registered handler gets PARSE_RECIPIENT_UNKNOWN and its message is
        // not parsed.
        return (null != h)? h.receiveMessage(p, recipientObject, messageName):
                            PARSE_RECIPIENT_UNKNOWN;
    }

    /** Returns all UIObjectHandlers in the table
    */
    public Enumeration handlers()
    {
        return handlerTable.elements();
    }

    /** Returns the names of all UIObjectHandlers in the table
    */
    public Enumeration handlerKeys()
    {
        return handlerTable.keys();
    }

    /** Returns all UIObjectHandlers of the specified type in the table
    *  @param handlerType the type of handler required
    */
    public Enumeration handlers(int handlerType)
    {
        // Valid masks are 1 to 15, which is any non-empty combination of the four type bits. An
        // out-of-range mask or an empty table gives null, not an empty enumeration.
        if ((handlerType > 15)||(handlerType < 1)||(handlerTable.size()==0))
            {return null;}
        Enumeration enumhandlers = handlerTable.keys();
        // Matches are copied into a Vector, so callers may remove handlers while they iterate. For
        // example, mask 5 matches types 1 and 4.
        Vector vecHandlerType = new Vector();
        String hand = "";
        while (enumhandlers.hasMoreElements()) {
        	hand = (String) enumhandlers.nextElement();
            UIObjectHandler theHandler = (UIObjectHandler) handlerTable.get(hand);
            if ((theHandler.getHandlerType()&handlerType) != 0) {
                vecHandlerType.addElement(theHandler);
            }
        }
        return vecHandlerType.elements();
    }
}
