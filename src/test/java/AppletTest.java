/*
 * Starts the applet host through UisrSession and logs in with Start UISR. It then ends the session
 * from the server side with a disconnect and presses Start again until a second login connects.
 * Finally it checks that closing the host window sends a logout.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.EventQueue;
import java.awt.Label;
import java.awt.Window;
import java.awt.event.WindowEvent;

import org.junit.Test;

/** The UISR as an applet, in the applet host stand-in, against the process server stand-in. */
public class AppletTest
{
    @Test
    public void startButtonLogsInAgainAfterDisconnectAndClosingLogsOut() throws Exception
    {
        ProcessServer pcm = UisrSession.launch(args -> {
            try { AppletHost.main(args); } catch (Exception e) { throw new RuntimeException(e); }
        }, UisrSession.PASSWORD);
        Window host = UisrSession.window("UISR applet");
        UisrSession.press(host, "Start UISR");
        pcm.accept();
        pcm.setTimeout(20000);
        assertNotNull(pcm.waitFor("*uiclassnames"));
        pcm.send("M3|N*|N*disconnect|Z");
        assertNotNull(pcm.waitFor("*disconnect"));
        // A user presses again while the ended UISR is still winding down.
        Label label = UisrSession.find(host, Label.class, null);
        // Retries up to 100 times, 100 ms apart, while the label still reports the old UISR as
        // running; invokeAndWait lets each press finish before the label is read.
        int tries = 0;
        do {
            Thread.sleep(100);
            UisrSession.press(host, "Start UISR");
            EventQueue.invokeAndWait(() -> { });
        } while (label.getText().equals("UISR already running") && ++tries < 100);
        // The second login opens a new connection, which must be accepted.
        pcm.accept();
        pcm.setTimeout(20000);
        assertNotNull(pcm.waitFor("*uiclassnames"));
        UisrSession.post(new WindowEvent(host, WindowEvent.WINDOW_CLOSING));
        assertEquals("M3|N*|N*logout|Z", pcm.waitFor("*logout"));
    }
}
