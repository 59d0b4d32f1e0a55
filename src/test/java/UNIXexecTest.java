import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pwi.uisr.main.UISR;

/** The UNIXexec handler of the UISR against the stand-in. */
public class UNIXexecTest
{
    @Test
    public void instanceAnswersInitDiagAndDisconnect() throws Exception
    {
        ProcessServer pcm = UisrSession.start(UISR::main);
        pcm.waitFor("*uiclassnames");
        pcm.send("M3|NUNIXexec|N*create|Nux1");
        pcm.send("M3|Nux1|Ninit|E7|Ne UNIXcommand|Nfile|S/bin/ls|Nargv|C2|Nce String|S-l|Nenvp|C1|Nce String");
        assertEquals("M3|Nux1|Nstdout|Xapsr this is cool\\n", pcm.waitFor("stdout"));
        pcm.send("M3|Nux1|N*diag|Saccepted");
        assertEquals("M3|Nux1|N*ready|Z", pcm.receive());
        pcm.send("M3|Nux1|N*diag|Srefused");
        assertEquals("M3|Nux1|N*logout|Z", pcm.receive());
        pcm.send("M3|Nux1|N*disconnect|Z");
        assertEquals("M3|Nux1|N*disconnect|Nstdout", pcm.receive());
        String bye = pcm.receive();
        assertTrue(bye, bye.startsWith("M3|Nux1|N*bye|E5|Ne ApplException|"));
    }
}
