import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

/** *disconnect ends the program, so it runs in a process of its own. */
public class DisconnectTest
{
    @Test
    public void disconnectIsEchoedAndEndsTheProgram() throws Exception
    {
        Process[] uisr = new Process[1];
        ProcessServer pcm = UisrSession.start(args -> {
            try {
                String java = System.getProperty("java.home") + "/bin/java";
                String[] cmd = new String[args.length + 4];
                cmd[0] = java; cmd[1] = "-cp"; cmd[2] = System.getProperty("java.class.path");
                cmd[3] = "pwi.uisr.main.UISR";
                System.arraycopy(args, 0, cmd, 4, args.length);
                uisr[0] = new ProcessBuilder(cmd).redirectErrorStream(true)
                    .redirectOutput(new File("disconnect.log")).start();
            } catch (Exception e) { throw new RuntimeException(e); }
        });
        pcm.waitFor("*uiclassnames");
        pcm.send("M3|N*|N*disconnect|Z");
        assertEquals("M3|N*|N*disconnect|Z", pcm.waitFor("*disconnect"));
        assertTrue(uisr[0].waitFor(20, TimeUnit.SECONDS));
    }
}
