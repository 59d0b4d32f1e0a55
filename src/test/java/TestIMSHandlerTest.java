/*
 * Runs TestIMSHandler in this JVM against a ProcessServer with System.out captured. It checks that
 * the fixed ServiceReqMessage is sent at start and again after the ims1 instance gets a handlerGP,
 * and that the model name carried by that handlerGP is printed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

/** TestIMSHandler against the stand-in: its request at start, and the echo after a handlerGP. */
public class TestIMSHandlerTest
{
    @Test
    public void sendsItsRequestAtStartAndAgainAfterEachHandlerGP() throws Exception
    {
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        PrintStream out = System.out;
        // Autoflush makes everything printed reach the buffer before the buffer is read.
        System.setOut(new PrintStream(printed, true));
        ProcessServer pcm = UisrSession.start(TestIMSHandler::main);
        String request = "|E7|Ne ServiceReqMessage|NmodelName|SNew Model"
            + "|NmodelDef|C3|Nce String|SFirst line of code|SSecond line of code"
            + "|NtargetInstances|C3|Nce String|SFirst target|SSecond target";
        assertEquals("M3|NIMSHandler|NhandlerTP" + request, pcm.waitFor("handlerTP"));
        pcm.send("M3|NIMSHandler|N*create|Nims1");
        pcm.send("M3|Nims1|NhandlerGP|E7|Ne ServiceReqMessage|NmodelName|SM1|NmodelDef|C2|Nce String|Sline a|NtargetInstances|C1|Nce String");
        assertEquals("M3|Nims1|NhandlerTP" + request, pcm.waitFor("handlerTP"));
        System.setOut(out);
        // The model name M1 from the handlerGP must appear on a line of its own.
        assertTrue(printed.toString().contains(System.lineSeparator() + "M1" + System.lineSeparator()));
    }
}
