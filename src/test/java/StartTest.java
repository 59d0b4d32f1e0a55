/*
 * Starts UISR.main in mode 1 once for the class, then takes the server's side: it sends messages
 * addressed to * and checks both the replies and the AWT windows they bring up. Every test shares
 * the one running program, so a test that opens a dialog also closes it, and messages sent later
 * still get answered.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import pwi.uisr.main.UISR;

/** The start job and the server's messages to "*", through UISR.main (in mode 1) against the stand-in. */
public class StartTest
{
    static ProcessServer pcm;
    static String classNames;

    @BeforeClass
    public static void start() throws Exception
    {
        pcm = UisrSession.start(UISR::main, "-mode", "1");
        // The class-name list is kept for the first test to check.
        classNames = pcm.waitFor("*uiclassnames");
    }

    @Test
    public void logsInOpensTheMainWindowAndNamesItsClasses() throws Exception
    {
        // Split on |, the message reads M3, N*, N*uiclassnames, then the count, the element type
        // and one S entry per name.
        List<String> items = Arrays.asList(classNames.split("\\|"));
        for (String name : new String[] { "Agenda", "AgendaItem", "FormFiller", "Message",
                                          "QueryAlert", "QueryString", "SelectOption",
                                          "TextEditor", "WP_ViewerForm", "IMSHandler" })
            assertTrue(classNames, items.contains("S" + name));
        assertEquals("Nce String", items.get(4));
        // The count is one more than the number of names because it includes the Nce String entry,
        // just as C3|Nce String|SFoo|SBar holds two names.
        assertEquals("C" + (items.size() - 4), items.get(3));
        MenuBar menus = ((Frame) UisrSession.window("UISR")).getMenuBar();
        assertEquals("File", menus.getMenu(0).getLabel());
        assertEquals("Help", menus.getMenu(1).getLabel());
    }

    @Test
    public void commitIsAnsweredByCommitCompletedAndLeavesNoBusyBox() throws Exception
    {
        // Each commit must be answered before the next is sent, twenty times over; half a second
        // later, no dialog titled with a single space may still be showing.
        for (int i = 0; i < 20; i++)
        {
            pcm.send("M3|N*|N*commit|Z");
            assertEquals("M3|N*|N*commitCompleted|Z", pcm.waitFor("*commitCompleted"));
        }
        Thread.sleep(500);
        for (Window w : Window.getWindows())
            assertFalse("busy box still up", w.isShowing() && w instanceof Dialog
                        && " ".equals(((Dialog) w).getTitle()));
    }

    @Test
    public void busyStateShowsTheBusyBoxUntilIdle() throws Exception
    {
        pcm.send("M3|N*|N*state|Nbusy");
        // The busy box is found as the dialog titled with a single space.
        Window busy = UisrSession.window(" ");
        pcm.send("M3|N*|N*state|Nidle");
        UisrSession.until("busy box to close", () -> !busy.isShowing());
    }

    @Test
    public void errorShowsItsTextInADialog() throws Exception
    {
        pcm.send("M3|N*|N*error|SOops");
        Window dlg = UisrSession.window("Server error");
        assertNotNull(UisrSession.find(dlg, TextArea.class, "Oops"));
        UisrSession.press(dlg, "OK");
        UisrSession.until("error dialog to close", () -> !dlg.isShowing());
    }

    @Test
    public void anEmptyMessageIsPassedOverAndAnEscapedEndOfMessageCharacterStaysInItsValue() throws Exception
    {
        // An empty message goes first; the error sent after it must still arrive whole.
        pcm.send("");
        pcm.send("M3|N*|N*error|SOne\u001eTwo");
        Window dlg = UisrSession.window("Server error");
        assertNotNull(UisrSession.find(dlg, TextArea.class, "One\u001eTwo"));
        UisrSession.press(dlg, "OK");
        UisrSession.until("error dialog to close", () -> !dlg.isShowing());
        // A commit round trip afterwards shows that the program still reads messages.
        pcm.send("M3|N*|N*commit|Z");
        assertEquals("M3|N*|N*commitCompleted|Z", pcm.waitFor("*commitCompleted"));
    }

    @Test
    public void missingClassesCanBeContinuedPastOutsideStrictMode() throws Exception
    {
        pcm.send("M3|N*|N*missing|C3|Nce String|SFoo|SBar");
        Window dlg = UisrSession.window("Missing classes");
        // The dialog's text ends with the missing names, one to a line.
        assertTrue(UisrSession.find(dlg, TextArea.class, null).getText().endsWith("\nFoo\nBar"));
        UisrSession.press(dlg, "Continue");
        assertEquals("M3|N*|N*continue|Z", pcm.waitFor("*continue"));
    }

    @Test
    public void quitSendsLogoutOnce() throws Exception
    {
        // Quit is the second item of the first menu, File.
        MenuItem quit = ((Frame) UisrSession.window("UISR")).getMenuBar().getMenu(0).getItem(1);
        assertEquals("Quit", quit.getLabel());
        // Two Quit actions are posted back to back, yet only one logout may reach the server.
        for (int i = 0; i < 2; i++)
            UisrSession.post(new ActionEvent(quit, ActionEvent.ACTION_PERFORMED, quit.getActionCommand()));
        assertEquals("M3|N*|N*logout|Z", pcm.waitFor("*logout"));
        // The commit acts as a marker: every message up to its answer is read, and none of them
        // may be a second logout.
        pcm.send("M3|N*|N*commit|Z");
        String next;
        while (!(next = pcm.receive()).contains("*commitCompleted"))
            assertFalse(next, next.contains("*logout"));
    }
}
