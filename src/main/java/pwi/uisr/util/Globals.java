package pwi.uisr.util;

import java.applet.Applet;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**    This is a static Class shared by ALL threads running in the Applet.
	It tracks some global variables eg Resource Specific Strings
*/

public final class Globals
{
    //  Applet reference
    private static Applet applet_ = null;

    //Resources
    private static ResourceBundle resources_ = ResourceBundle.getBundle("pwi.uisr.resources.Resources");

    //Trace Levels
    public static int traceLevel = -1; //Tracing OFF

    //EOM
    public static final char EOM_CHAR = 30; //is a Non Visible Character
    /**
     * Two EOM_CHAR characters in a row.
     */
    public static final String EOM_STR = Character.toString(EOM_CHAR) + Character.toString(EOM_CHAR);
    public static final char EOM_ESCAPE = 27; //is a Non Visible Character

    //Never Instantiate
    private Globals()
    {
    }

    /**
     * Is this a PWI Applet.
     * @return  True if is/false if otherwise.
     */
    public static boolean isApplet()
    {
        // Applet mode depends only on whether setApplet was last given a non-null reference.
        return (applet_ != null);
    }

    /** Return the applet reference. */
    public static Applet getApplet()
    {
       return applet_;
    }

    /**
     * Set the Applet reference.
     * @param refApplet ref to a PWI Applet.
     */
    public static void setApplet(Applet refApplet)
    {
        applet_ = refApplet;
    }

    /**
     * Read in the Resource from the Resource file.
     * @param key  Key to Global variable.
     * @return String representing this variable.
     */
     public static String getResource(String key)
     {
        try
        {
           return resources_.getString(key);
        } 
        catch(MissingResourceException e)
        {
            // A missing key returns visible placeholder text, so callers never get null or an
            // exception here.
            return "** Missing Resource: " + key + " **";
        }
    }

    public static void setTraceLevel(int traceLevel_)
    {
        traceLevel = traceLevel_;
    }

    public static int getTraceLevel()
    {
        return traceLevel;
    }

    public static void trace(String traceMsg)
    {
        // Prints unconditionally; callers compare getTraceLevel against their own threshold, and
        // the default of -1 passes none of them.
        System.out.println(traceMsg);
    }
}
