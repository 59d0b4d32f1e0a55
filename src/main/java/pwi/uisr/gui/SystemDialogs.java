/*
 * Static helpers that each build a modal dialog, call show() (which blocks until the dialog hides
 * itself), dispose it and then read the stored results from the disposed object. The login and
 * service-name helpers return the entered values when OK was pressed, and turn any other choice
 * into a PWIAbortException. createButtonedDlg returns the button code the dialog recorded.
 */
package pwi.uisr.gui;

import pwi.uisr.exceptions.PWIAbortException;
import pwi.uisr.util.UsernamePassword;

/**
* Collects modal dialog boxes together in one place.
*/

public class SystemDialogs implements ButtonDefiners
{
    private SystemDialogs () { }

    public static UsernamePassword login(UsernamePassword previous)
        throws PWIAbortException
    {
        // A null previous value opens the login dialog with empty username and password fields.
        if( previous == null )
            previous = new UsernamePassword("", "");

        LoginDlg ld = new LoginDlg(previous.username, previous.password);
        ld.show();
        ld.dispose();

        if( ld.getButtonName().equals( "OK" ) )
        {
            return new UsernamePassword(ld.getUsername(),
                                        ld.getPassword());
        }
        else
        {
            throw new PWIAbortException();
        }
    }

    public static String
        getServiceName(String previous)
        throws PWIAbortException
    {
        ServiceDlg sd = new ServiceDlg(previous);
        sd.show();
        sd.dispose();

        // The results stay readable after dispose() because they are plain fields on the dialog
        // object; anything but OK is treated as an abort.
        if( sd.getButtonName().equals( ServiceDlg.OK_CMD ) )
        {
            return sd.getServiceName();
        }
        else
        {
            throw new PWIAbortException();
        }
    }

    public static int
        createButtonedDlg(String title, String message, int buttons)
        throws IllegalArgumentException
    {
        ButtonedDlg bd = new ButtonedDlg(title, message, buttons);
        bd.show();
        bd.dispose();

        // Returns whichever button code ButtonedDlg recorded; this method does not interpret it.
        return bd.getButton();
    }
}
