/*
 * Drives UNIXexec instances inside UISR.main from a ProcessServer. ux1 runs commands whose output
 * comes back as stdout or stderr messages, and ux2 runs a long sleep that is then killed. Last,
 * ux1 answers *diag and *disconnect, each reply read as the very next message.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pwi.uisr.main.UISR;

/** The UNIXexec handler of the UISR against the stand-in. */
public class UNIXexecTest
{
    /**
     * The start of every init message; the command path is appended to it.
     */
    private static final String INIT = "|Ninit|E7|Ne UNIXcommand|Nfile|S";

    private static boolean sleeping()
    {
        // The sleep is looked for by its command line among every descendant of this JVM.
        return ProcessHandle.current().descendants()
            .anyMatch(h -> h.info().commandLine().orElse("").contains("sleep 300"));
    }

    @Test
    public void instanceRunsKillsAndAnswersDiagAndDisconnect() throws Exception
    {
        ProcessServer pcm = UisrSession.start(UISR::main);
        pcm.waitFor("*uiclassnames");
        pcm.send("M3|NUNIXexec|N*create|Nux1");
        pcm.send("M3|Nux1" + INIT + "/bin/echo|Nargv|C3|Nce String|Shello|Sworld|Nenvp|C1|Nce String");
        // argv holds only the arguments, so echo prints hello world, and the output ends in an
        // escaped newline.
        assertEquals("M3|Nux1|Nstdout|Xhello world\\n", pcm.waitFor("stdout"));
        pcm.send("M3|Nux1" + INIT + "/usr/bin/env|Nargv|C1|Nce String|Nenvp|C2|Nce String|SGREETING=hi");
        // With no arguments and GREETING=hi as the only envp entry, env prints just that line, so
        // the child's environment holds nothing else.
        assertEquals("M3|Nux1|Nstdout|XGREETING=hi\\n", pcm.waitFor("stdout"));
        pcm.send("M3|Nux1" + INIT + "/no/such/command|Nargv|C1|Nce String|Nenvp|C1|Nce String");
        String err = pcm.waitFor("stderr");
        // A command that does not exist is answered on stderr, naming the path.
        assertTrue(err, err.contains("/no/such/command"));

        pcm.send("M3|NUNIXexec|N*create|Nux2");
        pcm.send("M3|Nux2" + INIT + "/bin/sleep|Nargv|C2|Nce String|S300|Nenvp|C1|Nce String");
        UisrSession.until("sleep 300 running", UNIXexecTest::sleeping);
        pcm.send("M3|Nux2|Nkill|I9");
        // until waits up to 20 seconds for the sleep to be gone after the kill.
        UisrSession.until("sleep 300 killed", () -> !sleeping());

        pcm.send("M3|Nux1|N*diag|Saccepted");
        // receive takes the very next message, so each answer must follow its request directly
        // with nothing in between.
        assertEquals("M3|Nux1|N*ready|Z", pcm.receive());
        pcm.send("M3|Nux1|N*diag|Srefused");
        assertEquals("M3|Nux1|N*logout|Z", pcm.receive());
        pcm.send("M3|Nux1|N*disconnect|Z");
        assertEquals("M3|Nux1|N*disconnect|Nstdout", pcm.receive());
        String bye = pcm.receive();
        assertTrue(bye, bye.startsWith("M3|Nux1|N*bye|E5|Ne ApplException|"));
    }
}
