import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.awt.TextField;
import java.awt.Window;

import org.junit.Test;

import pwi.uisr.main.TestJAPSR;

/** The TestJAPSR harness logs in with its fixed username and password and prints what comes. */
public class TestJAPSRTest
{
    @Test
    public void logsInWithItsFixedLoginAndPrintsWhatTheServerSends() throws Exception
    {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        System.setOut(new PrintStream(printed, true));
        ProcessServer pcm = new ProcessServer(0, "testuser", "PASSWORD_PLACEHOLDER");
        Thread harness = new Thread(() -> TestJAPSR.main(new String[0]));
        harness.setDaemon(true);
        harness.start();
        Window service = UisrSession.window("Service");
        UisrSession.find(service, TextField.class, "").setText("localhost:" + pcm.getPort());
        UisrSession.press(service, "OK");
        pcm.accept();
        Thread.sleep(500); // lets the harness take the "ok" line on its own
        pcm.send("M3|N*|N*error|XFirst line\\nSecond line");
        pcm.close();
        UisrSession.until("the harness to print", () -> printed.toString().contains("Second line"));
        System.setOut(out);
        assertTrue(printed.toString().contains("First line" + System.lineSeparator()));
    }
}
