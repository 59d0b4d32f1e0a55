import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.TextField;
import java.awt.Window;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import pwi.uisr.main.TestJAPSR;

/**
 * The TestJAPSR harness logs in with its fixed username and password, prints what comes and
 * ends; it runs in a process of its own, so only what it prints is read.
 */
public class TestJAPSRTest
{
    /** The harness's process: answers its service dialog with args[0] as a user would. */
    public static void main(String[] args) throws Exception
    {
        new Thread(() -> TestJAPSR.main(new String[0])).start();
        Window service = UisrSession.window("Service");
        UisrSession.find(service, TextField.class, "").setText(args[0]);
        UisrSession.press(service, "OK");
    }

    @Test
    public void logsInWithItsFixedLoginPrintsWhatTheServerSendsAndEnds() throws Exception
    {
        ProcessServer pcm = new ProcessServer(0, "testuser", "PASSWORD_PLACEHOLDER");
        Process harness = UisrSession.spawn("TestJAPSRTest", "testjapsr.log", "localhost:" + pcm.getPort());
        pcm.accept();
        Thread.sleep(500); // lets the harness take the "ok" line on its own
        pcm.send("M3|N*|N*error|XFirst line\\nSecond line");
        pcm.close();
        assertTrue("the harness did not end", harness.waitFor(20, TimeUnit.SECONDS));
        String printed = Files.readString(Path.of("testjapsr.log"));
        assertTrue(printed, printed.contains("First line\nSecond line"));
        assertFalse(printed, printed.contains("Exception"));
    }
}
