import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.awt.event.WindowEvent;

import org.junit.Test;

/** The UISR as an applet, in the applet host stand-in, against the process server stand-in. */
public class AppletTest
{
    @Test
    public void startButtonLogsInWithTheParametersAndClosingLogsOut() throws Exception
    {
        ProcessServer pcm = UisrSession.launch(args -> {
            try { AppletHost.main(args); } catch (Exception e) { throw new RuntimeException(e); }
        }, UisrSession.PASSWORD);
        Window host = UisrSession.window("UISR applet");
        UisrSession.press(host, "Start UISR");
        pcm.accept();
        pcm.setTimeout(20000);
        assertNotNull(pcm.waitFor("*uiclassnames"));
        UisrSession.post(new WindowEvent(host, WindowEvent.WINDOW_CLOSING));
        assertEquals("M3|N*|N*logout|Z", pcm.waitFor("*logout"));
    }
}
