/*
 * Stand-in for the applet's host (a browser), which cannot be had: it does the host's part and
 * no more. It gives pwi.uisr.main.UISR an AppletStub whose parameters come from the command line
 * and whose code base is http://localhost/, calls init() and start(), shows the applet in a
 * window, and calls stop() and destroy() when that window closes.
 *
 *   java -cp target/classes stubs/AppletHost.java -service localhost:PORT -username NAME -password PW
 */
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

import pwi.uisr.main.UISR;

public class AppletHost implements AppletStub
{
    private final Properties params_ = new Properties();
    private final URL base_;

    /** Parameters are given as "-name value" pairs: service, username, password, trace, mode. */
    public AppletHost(String[] args) throws MalformedURLException
    {
        for (int i = 0; i + 1 < args.length; i += 2)
            if (args[i].startsWith("-")) params_.put(args[i].substring(1), args[i + 1]);
        base_ = new URL("http://localhost/");
    }

    public boolean isActive() { return true; }
    public URL getDocumentBase() { return base_; }
    public URL getCodeBase() { return base_; }
    public String getParameter(String name) { return params_.getProperty(name); }
    public AppletContext getAppletContext() { return null; }
    public void appletResize(int width, int height) { }

    public static void main(String[] args) throws MalformedURLException
    {
        final UISR applet = new UISR();
        applet.setStub(new AppletHost(args));
        applet.init();
        applet.start();
        final Frame frame = new Frame("UISR applet");
        frame.add(applet);
        frame.setSize(300, 100);
        frame.addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                applet.stop();
                applet.destroy();
                frame.dispose();
            }
        });
        frame.setVisible(true);
    }
}
