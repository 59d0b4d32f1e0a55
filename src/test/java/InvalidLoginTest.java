/*
 * Launches UISR in this JVM with a wrong password, dismisses the invalid-login dialog, puts the
 * right password into the login dialog that follows, and checks that the session then reaches
 * *uiclassnames.
 */
import static org.junit.Assert.assertNotNull;

import java.awt.TextField;
import java.awt.Window;

import org.junit.Test;

import pwi.uisr.main.UISR;

/** A wrong password brings the invalid-login dialog, then the login dialog for another try. */
public class InvalidLoginTest
{
    @Test
    public void wrongPasswordShowsInvalidLoginThenAsksAgain() throws Exception
    {
        ProcessServer pcm = UisrSession.launch(UISR::main, "wrong");
        // accept runs on its own thread so that this thread is free to work the dialogs meanwhile.
        Thread server = new Thread(() -> {
            try { pcm.accept(); } catch (Exception e) { throw new RuntimeException(e); }
        });
        server.start();
        UisrSession.press(UisrSession.window("Invalid login"), "OK");
        Window login = UisrSession.window("Login");
        // The password field is found by the text it still holds, which is the wrong password
        // given at launch.
        UisrSession.find(login, TextField.class, "wrong").setText(UisrSession.PASSWORD);
        UisrSession.press(login, "OK");
        server.join(20000);
        // launch, unlike start, sets no timeout, so one is set here before waiting.
        pcm.setTimeout(20000);
        assertNotNull(pcm.waitFor("*uiclassnames"));
    }
}
