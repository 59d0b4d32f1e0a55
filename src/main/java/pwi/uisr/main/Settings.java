package pwi.uisr.main;

import java.applet.Applet;
import java.util.Properties;

import pwi.uisr.exceptions.PWIAbortException;
import pwi.uisr.gui.SystemDialogs;
import pwi.uisr.util.Globals;
import pwi.uisr.util.ParamParser;
import pwi.uisr.util.UsernamePassword;

/**
 * The command line parameters for UISR.
 */
public class Settings
{
    /** The parameter keyword for username */
    public static final String USERNAME_KW = "username";

    /** The parameter keyword for the password */
    public static final String PASSWORD_KW = "password";

    /** The parameter keyword for the service name */
    public static final String SERVICE_KW = "service";

    /** The parameter keyword for the trace level */
    public static final String TRACE_KW = "trace";

    /** The parameter keyword for the server mode */
    public static final String MODE_KW = "mode";

    /** The default trace level */
    public static final int DEFAULT_TRACE_LEVEL = 0;

    /** The default server mode */
    public static final int DEFAULT_SERVER_MODE = 0;

    /** The keyword prefix symbol */
    private static final String KW_PREFIX = "-";

    /** The known keywords */
    private static final String[] KEYWORDS = { USERNAME_KW,
                                                PASSWORD_KW,
                                                SERVICE_KW,
                                                TRACE_KW,
                                                MODE_KW };




    /** The list of parameter values */
    private Properties props_ = new Properties();

    /** The service name to use */
    private String service_ = null;

    /** The information to connect to the server */
    private UsernamePassword unp_ = new UsernamePassword();


    /**
     * Parse the given array of command line parameters.
     */
    protected Settings(String[] params)
    {
        // Only names listed in KEYWORDS are read. Applet parameters use the bare name, while the
        // command line uses ParamParser with the "-" prefix.
        if (Globals.isApplet())
        {
            Applet applet = Globals.getApplet();

            for(int c=0; c < KEYWORDS.length; c++)
            {
                String val = applet.getParameter(KEYWORDS[c]);
                if (val != null) props_.put(KEYWORDS[c], val);
            }
        }
        else
        {
            // With null params, props_ stays empty, so every getter falls back to its default or
            // to a dialog.
            if (params != null)
            {
                ParamParser parser = new ParamParser(KEYWORDS, KW_PREFIX);
                parser.parseParams(params, props_);
            }
        }
    }


    /**
     * Gets the name of the server to connect to. If not given, or the
     * forceDialog flag is true, then a dialog is presented to the user.
     *
     * @param forceDialog true if the dialog should be displayed regardless,
     *                    otherwise the dialog is only displayed when needed
     * @return the name of the service to connect to
     * @throws PWIAbortException if the request for a dialog was cancelled
     */
    public String getService(boolean forceDialog) throws PWIAbortException
    {
        // service_ caches the result, so the property is read once. A name entered in a dialog is
        // kept for later calls.
        if (service_ == null)
        {
            service_ = props_.getProperty(SERVICE_KW);
        }

        if (forceDialog || service_ == null)
        {
            // On cancel the exception reaches the caller and service_ keeps its previous value,
            // possibly null.
            try
            {
                // The dialog is seeded with the current value, which may be null.
                service_ = SystemDialogs.getServiceName(service_);
            }
            catch (PWIAbortException e)
            {
                throw e;
            }
        }
        return service_;
    }


    /**
     * Gets the username and password to use to connect to the server.
     * If not given, or the forceDialog flag is set, a dialog is displayed.
     *
     * @param forceDialog true if the dialog should be displayed regardless,
     *                    otherwise the dialog is only displayed when needed
     * @return the username and password
     * @throws PWIAbortException if the request for a dialog was cancelled
     */
    public UsernamePassword getUsernamePassword(boolean forceDialog)
        throws PWIAbortException
    {
        // Username and password are filled independently from the properties. The dialog appears
        // if either is still missing.
        if (unp_.username == null)
        {
            unp_.username = props_.getProperty(USERNAME_KW);
        }

        if (unp_.password == null)
        {
            unp_.password = props_.getProperty(PASSWORD_KW);
        }

        if (forceDialog || unp_.username == null || unp_.password == null)
        {
            // The whole object is replaced by the dialog's result, including any value that came
            // from the properties.
            unp_ = SystemDialogs.login(unp_);
        }
        return unp_;
    }


    /**
     * Gets the trace level to use.
     */
    public int getTraceLevel()
    {
        // A missing or non-numeric value gives 0. For example, "3" gives 3 and "x" gives 0.
        // Negative numbers are returned as they are.
        String tmp = props_.getProperty(TRACE_KW);
        if (tmp == null) return DEFAULT_TRACE_LEVEL;
        try
        {
            return Integer.parseInt(tmp);
        }
        catch (NumberFormatException e)
        {
            return DEFAULT_TRACE_LEVEL;
        }
    }


    /**
     * Gets the server mode to use.
     */
    public int getServerMode()
    {
        // Same rule as getTraceLevel: "2" gives 2, while a missing or unparsable value gives 0.
        String tmp = props_.getProperty(MODE_KW);
        if (tmp == null) return DEFAULT_SERVER_MODE;
        try
        {
            return Integer.parseInt(tmp);
        }
        catch (NumberFormatException e)
        {
            return DEFAULT_SERVER_MODE;
        }
    }



}
