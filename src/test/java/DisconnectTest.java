/*
 * Runs UISR in a JVM of its own, sends it *disconnect once it has logged in, and checks that the
 * message comes back unchanged and that the process then exits within 20 seconds.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** *disconnect ends the program, so it runs in a process of its own. */
public class DisconnectTest
{
    @Test
    public void disconnectIsEchoedAndEndsTheProgram() throws Exception
    {
        // A one-slot array lets the lambda hand the spawned process back to the test method.
        Process[] uisr = new Process[1];
        ProcessServer pcm = UisrSession.start(args -> {
            try { uisr[0] = UisrSession.spawn("pwi.uisr.main.UISR", "disconnect.log", args); }
            catch (Exception e) { throw new RuntimeException(e); }
        });
        pcm.waitFor("*uiclassnames");
        pcm.send("M3|N*|N*disconnect|Z");
        assertEquals("M3|N*|N*disconnect|Z", pcm.waitFor("*disconnect"));
        assertTrue(uisr[0].waitFor(20, TimeUnit.SECONDS));
    }
}
