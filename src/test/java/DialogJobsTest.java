/*
 * Starts one UISR for the whole class and drives it over the shared pcm connection. Each test
 * sends PML create, state, enable, open, commit and destroy messages, acts on the AWT components
 * through UisrSession, and checks the messages sent back. The count after M or E gives the number
 * of elements that follow; an entity's count is its type name plus a name and value per part, so
 * E5 carries two parts. Every test shares that one process, so objects and their ids persist from
 * test to test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Label;
import java.awt.List;
import java.awt.Point;
import java.awt.Robot;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.ItemEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import org.junit.BeforeClass;
import org.junit.Test;

import pwi.uisr.handlers.AgendaItem;
import pwi.uisr.main.UISR;

/** The dialog jobs: the stand-in creates an object, the user acts on it, the reply is checked. */
public class DialogJobsTest
{
    static ProcessServer pcm;
    /**
     * An Appearance with one part, open set to true (E3 is the type name plus one pair), spliced
     * into dialog resources so that each dialog shows on creation.
     */
    static final String OPEN = "Nappearance|E3|Ne Appearance|Nopen|T";

    @BeforeClass
    public static void start() throws Exception
    {
        pcm = UisrSession.start(UISR::main);
        // Waits for the start-up message before any test sends.
        pcm.waitFor("*uiclassnames");
    }

    /** An agenda item under "*", to be the parent of a dialog. */
    static void item(String id) throws Exception
    {
        // The new id and the parent "*" follow "*create"; labelling the item with its own id lets
        // tests find it by that text.
        pcm.send("M5|NAgendaItem|N*create|N" + id + "|N*|E5|Ne AgendaItemResources|NeventMask|I14|Nlabel|S" + id);
    }

    static void select(List list, int row)
    {
        list.select(row);
        // List.select fires no ItemEvent, so the selection event is posted by hand to reach the
        // dialog's listener.
        UisrSession.post(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, row, ItemEvent.SELECTED));
    }

    @Test
    public void agendaItemShowsInTheMainWindowAndReportsItsEvents() throws Exception
    {
        pcm.send("M5|NAgendaItem|N*create|Nai1|N*|E5|Ne AgendaItemResources|NeventMask|I14|Nlabel|SInbox");
        AgendaItem item = UisrSession.find(UisrSession.window("UISR", "Inbox"), AgendaItem.class, "Inbox");
        // A two-click event on the item; the reply to the server carries 2 for it.
        UisrSession.post(new MouseEvent(item, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false));
        assertEquals("M3|Nai1|Nevent|I2", pcm.waitFor("event"));
        // The test polls the component, as it waits for no reply to these messages.
        pcm.send("M3|Nai1|Nenable|F");
        UisrSession.until("item to grey", () -> !item.isEnabled());
        pcm.send("M3|Nai1|Nstate|E3|Ne AgendaItemResources|Nlabel|SOutbox");
        UisrSession.until("item to relabel", () -> "Outbox".equals(item.getPWIlabel()));
    }

    @Test
    public void aStateWithAPartThatFailsToParseChangesNothing() throws Exception
    {
        item("ai20");
        AgendaItem item = UisrSession.find(UisrSession.window("UISR", "ai20"), AgendaItem.class, "ai20");
        // eventMask arrives as a string, so the whole state fails to parse and the label must
        // stay. The later enable message is handled after it, so once the item greys the state has
        // been processed.
        pcm.send("M3|Nai20|Nstate|E5|Ne AgendaItemResources|NeventMask|SBad|Nlabel|SOops");
        pcm.send("M3|Nai20|Nenable|F");
        UisrSession.until("item to grey", () -> !item.isEnabled());
        assertEquals("ai20", item.getPWIlabel());
        item("ai21");
        pcm.send("M5|NAgenda|N*create|Nag21|Nai21|E5|Ne AgendaResources|" + OPEN + "|Nlabel|SAg");
        Window agenda = UisrSession.window("Ag");
        // The failing part sits inside the nested Appearance, and the open F beside it must not
        // close the agenda either.
        pcm.send("M3|Nag21|Nstate|E5|Ne AgendaResources|Nappearance|E5|Ne Appearance|Nx|SBad|Nopen|F|Nlabel|SOops");
        pcm.send("M3|Nag21|Nenable|F");
        UisrSession.until("agenda to grey", () -> !agenda.isEnabled());
        assertTrue(agenda.isShowing());
    }

    @Test
    public void agendaOpensFromItsItemAndClosingSuspendsTheItem() throws Exception
    {
        item("ai2");
        // E9 counts the type name plus appearance, height, label and width; the nested E7 holds
        // open, x and y.
        pcm.send("M5|NAgenda|N*create|Nag1|Nai2|E9|Ne AgendaResources|Nappearance|E7|Ne Appearance|Nopen|T|Nx|I30|Ny|I10|Nheight|I30|Nlabel|SMy Agenda|Nwidth|I25");
        Window agenda = UisrSession.window("My Agenda");
        // The inner item names the agenda as its parent, so it appears inside the agenda window.
        pcm.send("M5|NAgendaItem|N*create|Nai3|Nag1|E5|Ne AgendaItemResources|NeventMask|I14|Nlabel|SInner");
        UisrSession.until("item in the agenda", () -> UisrSession.find(agenda, AgendaItem.class, "Inner") != null);
        UisrSession.post(new WindowEvent(agenda, WindowEvent.WINDOW_CLOSING));
        // Closing the agenda sends event 8 to its parent item ai2, and reopening it from the
        // server sends event 4.
        assertEquals("M3|Nai2|Nevent|I8", pcm.waitFor("event"));
        pcm.send("M3|Nag1|Nopen|T");
        UisrSession.window("My Agenda");
        assertEquals("M3|Nai2|Nevent|I4", pcm.waitFor("event"));
        pcm.send("M3|Nag1|Nopen|F");
        UisrSession.until("agenda to close", () -> !agenda.isShowing());
    }

    @Test
    public void messageOkCompletesWithNil() throws Exception
    {
        item("ai4");
        // Message takes the parent id before its own id, unlike the other types; the reply comes
        // from msg1.
        pcm.send("M5|NMessage|N*create|Nai4|Nmsg1|E5|Ne MessageResources|" + OPEN + "|Nmessage|SHello");
        UisrSession.press(UisrSession.window("Message", "Hello"), "OK");
        assertEquals("M3|Nmsg1|Ncomplete|Z", pcm.waitFor("complete"));
    }

    @Test
    public void queryAlertYesCompletesWithTrue() throws Exception
    {
        item("ai5");
        pcm.send("M5|NQueryAlert|N*create|Nqa1|Nai5|E5|Ne QueryAlertResources|" + OPEN + "|Nquestion|SDelete file?");
        UisrSession.press(UisrSession.window("Question", "Delete file?"), "Yes");
        assertEquals("M3|Nqa1|Ncomplete|T", pcm.waitFor("complete"));
    }

    @Test
    public void queryStringOkSendsTheTypedAnswer() throws Exception
    {
        item("ai6");
        pcm.send("M5|NQueryString|N*create|Nqs1|Nai6|E7|Ne QueryStringResources|" + OPEN + "|Nquestion|SYour name?|Nanswer|SBob");
        Window dlg = UisrSession.window("Question", "Your name?");
        // The answer field is found by its starting text and replaced before OK is pressed.
        UisrSession.find(dlg, TextField.class, "Bob").setText("Alice");
        UisrSession.press(dlg, "OK");
        assertEquals("M3|Nqs1|Ncomplete|SAlice", pcm.waitFor("complete"));
    }

    @Test
    public void selectOptionSendsTheChosenOptionOrNilOnCancel() throws Exception
    {
        item("ai7");
        pcm.send("M5|NSelectOption|N*create|Nso1|Nai7|E9|Ne SelectOptionResources|" + OPEN + "|NmustSelect|F|Noptions|C3|Nce String|SRed|SGreen|Nquestion|SColour?");
        Window dlg = UisrSession.window("Select an option", "Colour?");
        List options = UisrSession.find(dlg, List.class, null);
        // The C3 collection counts its element type name plus two strings, so the list holds two
        // options.
        assertEquals(2, options.getItemCount());
        select(options, 1);
        UisrSession.press(dlg, "OK");
        assertEquals("M3|Nso1|Ncomplete|SGreen", pcm.waitFor("complete"));

        item("ai8");
        pcm.send("M5|NSelectOption|N*create|Nso2|Nai8|E9|Ne SelectOptionResources|" + OPEN + "|NmustSelect|T|Noptions|C2|Nce String|SRed|Nquestion|SMust pick?");
        Window must = UisrSession.window("Select an option", "Must pick?");
        // mustSelect true leaves Cancel disabled until a state message clears it.
        assertFalse(UisrSession.find(must, Button.class, "Cancel").isEnabled());
        pcm.send("M3|Nso2|Nstate|E3|Ne SelectOptionResources|NmustSelect|F");
        UisrSession.until("Cancel to enable", () -> UisrSession.find(must, Button.class, "Cancel").isEnabled());
        UisrSession.press(must, "Cancel");
        assertEquals("M3|Nso2|Ncomplete|Z", pcm.waitFor("complete"));
    }

    @Test
    public void formFillerOkSendsEditsAndChoicesAndCancelSendsCancelOutcome() throws Exception
    {
        // The resources end with an empty title string so that each caller can append its own
        // title. E13 covers the type name and six parts, and each B3 holds its type name and one
        // key and value.
        String form = "E13|Ne FormFillerResources|" + OPEN + "|Nedit|B3|Nme String|SName|SBob|Ninstructions|SFill in|Noptions|B3|Nmce String|SOutcomes|C3|Nce String|SDone|SLater|NreadOnly|B3|Nme String|SCase|SC1|Ntitle|S";
        item("ai9");
        pcm.send("M5|NFormFiller|N*create|Nff1|Nai9|" + form + "Case form");
        Window dlg = UisrSession.window("Case form", "Fill in");
        // readOnly entries show as non-editable fields.
        assertFalse(UisrSession.find(dlg, TextField.class, "C1").isEditable());
        UisrSession.find(dlg, TextField.class, "Bob").setText("Alice");
        UisrSession.find(dlg, Choice.class, null).select("Later");
        UisrSession.press(dlg, "OK");
        String reply = pcm.waitFor("complete");
        // The reply map holds the edited value and the chosen outcome, with B5 counting the type
        // name and two pairs.
        assertTrue(reply, reply.startsWith("M3|Nff1|Ncomplete|B5|Nme String|"));
        assertTrue(reply, reply.contains("|SName|SAlice") && reply.contains("|SOutcomes|SLater"));

        item("ai10");
        pcm.send("M5|NFormFiller|N*create|Nff2|Nai10|" + form + "Second form");
        UisrSession.press(UisrSession.window("Second form"), "Cancel");
        reply = pcm.waitFor("complete");
        // Cancel still sends the form, with the outcome set to CANCEL.
        assertTrue(reply, reply.startsWith("M3|Nff2|Ncomplete|B5|") && reply.contains("|SOutcomes|SCANCEL"));
    }

    @Test
    public void textEditorOkSendsTheTextAndCancelSendsNil() throws Exception
    {
        item("ai11");
        // The text goes as an X value with an escaped newline; the dialog gets a real line break,
        // and the reply escapes it again.
        pcm.send("M5|NTextEditor|N*create|Nte1|Nai11|E13|Ne TextEditorResources|" + OPEN + "|Ncolumns|I40|Nlabel|SNotes|NreadOnly|F|Nrows|I5|Ntext|XLine1\\nLine2");
        Window dlg = UisrSession.window("Text editor", "Notes");
        TextArea text = UisrSession.find(dlg, TextArea.class, "Line1\nLine2");
        assertEquals(5, text.getRows());
        assertEquals(40, text.getColumns());
        assertTrue(text.isEditable());
        text.setText("Line1\nLine3");
        UisrSession.press(dlg, "OK");
        assertEquals("M3|Nte1|Ncomplete|XLine1\\nLine3", pcm.waitFor("complete"));

        item("ai12");
        pcm.send("M5|NTextEditor|N*create|Nte2|Nai12|E7|Ne TextEditorResources|" + OPEN + "|NreadOnly|T|Nlabel|SFixed");
        Window fixed = UisrSession.window("Text editor", "Fixed");
        // readOnly true makes the area non-editable, and Cancel completes with nil.
        assertFalse(UisrSession.find(fixed, TextArea.class, null).isEditable());
        UisrSession.press(fixed, "Cancel");
        assertEquals("M3|Nte2|Ncomplete|Z", pcm.waitFor("complete"));
    }

    /** A real mouse click on the button, as a user makes it; a posted event ignores a disable. */
    static void click(Window dlg, String label) throws Exception
    {
        Button b = UisrSession.find(dlg, Button.class, label);
        Point p = b.getLocationOnScreen();
        // Robot drives the real mouse, so the click goes through the window system, where a
        // disabled dialog can refuse it.
        Robot robot = new Robot();
        robot.mouseMove(p.x + b.getWidth() / 2, p.y + b.getHeight() / 2);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
    }

    @Test
    public void disabledDialogsAnswerNoClickUntilEnabled() throws Exception
    {
        // Each row holds the dialog id, its title, the create message and the button to click;
        // Message again takes its parent id first.
        String[][] dialogs = {
            { "msg3", "Message", "M5|NMessage|N*create|Nai17|Nmsg3|E5|Ne MessageResources|" + OPEN + "|Nmessage|SNot yet", "OK" },
            { "qa3", "Question", "M5|NQueryAlert|N*create|Nqa3|Nai18|E5|Ne QueryAlertResources|" + OPEN + "|Nquestion|SNot yet", "Yes" },
            { "te3", "Text editor", "M5|NTextEditor|N*create|Nte3|Nai19|E5|Ne TextEditorResources|" + OPEN + "|Nlabel|SNot yet", "OK" },
            { "so3", "Select an option", "M5|NSelectOption|N*create|Nso3|Nai20|E9|Ne SelectOptionResources|" + OPEN + "|NmustSelect|T|Noptions|C2|Nce String|SRed|Nquestion|SNot yet", "Cancel" } };
        for (int i = 0; i < dialogs.length; i++)
        {
            String[] d = dialogs[i];
            // One parent item per row, ai17 to ai20.
            item("ai" + (17 + i));
            pcm.send(d[2]);
            Window dlg = UisrSession.window(d[1], "Not yet");
            pcm.send("M3|N" + d[0] + "|Nenable|F");
            UisrSession.until("the dialog to disable", () -> !dlg.isEnabled());
            click(dlg, d[3]);
            // Gives a wrongly answered click time to hide the dialog before the check.
            Thread.sleep(500);
            assertTrue(d[0] + " answered a click while disabled", dlg.isShowing());
            pcm.send("M3|N" + d[0] + "|Nenable|T");
            UisrSession.until("the dialog to enable", dlg::isEnabled);
            click(dlg, d[3]);
            // Only the first three rows complete; the last one clicks Cancel under mustSelect
            // true, which must leave the dialog open.
            if (i < 3) assertTrue(pcm.waitFor("complete").startsWith("M3|N" + d[0] + "|Ncomplete|"));
        }
        Thread.sleep(500);
        // Checked after the loop, once the enabled Cancel click has had time to act.
        assertTrue("Cancel answered under mustSelect", UisrSession.window("Select an option", "Not yet").isShowing());
    }

    static String workItem(String id, String summary)
    {
        // E17 is the type name plus eight parts.
        return "E17|Ne WorkItem|Nid|S" + id + "|NobjID|SClaim|Nsummary|S" + summary + "|NworkType|SC-17|Npriority|SHigh|Ndate|S2024-01-31|NassignedTo|Sbob|Nstate|Sopen";
    }

    @Test
    public void workPoolViewerListsAndChangesItemsAndReportsTheUsersChoices() throws Exception
    {
        item("ai13");
        pcm.send("M5|NWP_ViewerForm|N*create|Nwp1|Nai13|E9|Ne WP_ViewerFormResources|" + OPEN + "|Ncaption|SWork pool|Nmessage|SWelcome|Nreminder|I5");
        Window dlg = UisrSession.window("Work pool", "Welcome");
        List list = UisrSession.find(dlg, List.class, null);
        pcm.send("M3|Nwp1|NsetWorkList|B3|Nme WorkItem|Sw1|" + workItem("w1", "Check claim"));
        UisrSession.until("the work list", () -> list.getItemCount() == 1);
        // Each row begins with objID, id, state and workType in padded columns, and the summary
        // ends the row.
        assertTrue(list.getItem(0), list.getItem(0).startsWith("Claim      w1     open                 C-17   "));
        // changeWorkList with add appends, replace swaps the entry whose id matches, and delete
        // removes it.
        pcm.send("M3|Nwp1|NchangeWorkList|E5|Ne WP_vChangeWorkItem|NworkItem|" + workItem("w2", "Pay claim") + "|Ncmd|Sadd");
        UisrSession.until("the added item", () -> list.getItemCount() == 2 && list.getItem(1).endsWith("Pay claim"));
        pcm.send("M3|Nwp1|NchangeWorkList|E5|Ne WP_vChangeWorkItem|NworkItem|" + workItem("w1", "Recheck claim") + "|Ncmd|Sreplace");
        UisrSession.until("the replaced item", () -> list.getItemCount() == 2 && list.getItem(0).endsWith("Recheck claim"));
        pcm.send("M3|Nwp1|NchangeWorkList|E5|Ne WP_vChangeWorkItem|NworkItem|" + workItem("w2", "Pay claim") + "|Ncmd|Sdelete");
        UisrSession.until("the deleted item", () -> list.getItemCount() == 1);
        pcm.send("M3|Nwp1|Nmessage|S1 item");
        UisrSession.until("the message", () -> UisrSession.find(dlg, TextField.class, "1 item") != null);
        pcm.send("M3|Nwp1|NuiCmd|E5|Ne WP_vCmd|Nid|Sw1|Ncmd|Sdisable");
        UisrSession.until("the list to disable", () -> !list.isEnabled());
        pcm.send("M3|Nwp1|NuiCmd|E5|Ne WP_vCmd|Nid|Sw1|Ncmd|Senable");
        UisrSession.until("the list to enable", () -> list.isEnabled());

        select(list, 0);
        // Accept enables only once a row is selected.
        UisrSession.until("Accept to enable", () -> UisrSession.find(dlg, Button.class, "Accept").isEnabled());
        UisrSession.press(dlg, "View");
        assertEquals("M3|Nwp1|NuiEvent|E5|Ne WP_vCmd|Nid|Sw1|Ncmd|Sview", pcm.waitFor("uiEvent"));
        UisrSession.press(dlg, "Accept");
        assertEquals("M3|Nwp1|NuiEvent|E5|Ne WP_vCmd|Nid|Sw1|Ncmd|Sassign", pcm.waitFor("uiEvent"));
        // After Accept, the list stays disabled until the server enables it again.
        UisrSession.until("the viewer to lock", () -> !list.isEnabled());
        pcm.send("M3|Nwp1|NuiCmd|E5|Ne WP_vCmd|Nid|Sw1|Ncmd|Senable");
        UisrSession.until("the list to enable", () -> list.isEnabled());
        // An ActionEvent on a List is what AWT sends for a double click, and the viewer reports it
        // as double_click.
        UisrSession.post(new ActionEvent(list, ActionEvent.ACTION_PERFORMED, list.getSelectedItem()));
        assertEquals("M3|Nwp1|NuiEvent|E5|Ne WP_vCmd|Nid|Sw1|Ncmd|Sdouble_click", pcm.waitFor("uiEvent"));
        pcm.send("M3|Nwp1|Nstate|E3|Ne WP_ViewerFormResources|Nreminder|I9");
        pcm.send("M3|Nwp1|N*commit|Z");
        String commit = pcm.waitFor("commit");
        // The commit reflects both the earlier message command and the reminder from the state
        // just sent.
        assertTrue(commit, commit.endsWith("|Ncaption|SWork pool|Nmessage|S1 item|Nreminder|I9"));
    }

    @Test
    public void everyObjectTakesStateEnableOpenCommitAndDestroy() throws Exception
    {
        item("ai14");
        pcm.send("M5|NQueryString|N*create|Nqs2|Nai14|E7|Ne QueryStringResources|" + OPEN + "|Nquestion|SFirst?|Nanswer|SA");
        Window dlg = UisrSession.window("Question", "First?");
        pcm.send("M3|Nqs2|Nstate|E5|Ne QueryStringResources|Nquestion|SSecond?|Nanswer|SB");
        UisrSession.until("the new question", () -> UisrSession.find(dlg, Label.class, "Second?") != null);
        pcm.send("M3|Nqs2|Nenable|F");
        UisrSession.until("the dialog to disable", () -> !dlg.isEnabled());
        pcm.send("M3|Nqs2|Nopen|F");
        // Closing from the server reports event 8 to the parent item ai14, and reopening reports
        // 4, the same numbers the agenda's item got.
        assertEquals("M3|Nai14|Nevent|I8", pcm.waitFor("event"));
        assertFalse(dlg.isShowing());
        pcm.send("M3|Nqs2|Nopen|T");
        assertEquals("M3|Nai14|Nevent|I4", pcm.waitFor("event"));
        UisrSession.until("the dialog to show", dlg::isShowing);
        pcm.send("M3|Nqs2|N*commit|Z");
        // receive takes the very next message, so the commit must come straight before its
        // commitCompleted.
        String commit = pcm.receive();
        // The Appearance carries enabled false and open true from the earlier messages.
        assertTrue(commit, commit.startsWith("M3|Nqs2|Ncommit|E7|Ne QueryStringResources|Nappearance|E9|Ne Appearance|Nenabled|F|Nopen|T|"));
        assertTrue(commit, commit.endsWith("|Nanswer|SB|Nquestion|SSecond?"));
        assertEquals("M3|Nqs2|N*commitCompleted|Z", pcm.receive());
        pcm.send("M3|Nqs2|N*destroy|Z");
        // Destroy disposes of the dialog and removes its handler.
        UisrSession.until("the dialog to go", () -> !dlg.isDisplayable());
        assertRegistered(false, "qs2");
    }

    @Test
    public void commitToTheServerCommitsEveryRootObject() throws Exception
    {
        item("ai15");
        pcm.send("M5|NMessage|N*create|Nai15|Nmsg2|E5|Ne MessageResources|" + OPEN + "|Nmessage|SCommitted");
        UisrSession.window("Message", "Committed");
        pcm.send("M3|N*|N*commit|Z");
        // Gathers every message that comes before the root's commitCompleted, whatever their
        // order.
        StringBuilder all = new StringBuilder();
        String msg;
        while (!(msg = pcm.receive()).startsWith("M3|N*|N*commitCompleted")) all.append(msg).append('\n');
        assertTrue(all.toString(), all.indexOf("M3|Nmsg2|Ncommit|E5|Ne MessageResources|") >= 0);
        // The newline after the label makes sure ai15's commit ends there; E11 is the type name
        // plus five parts.
        assertTrue(all.toString(), all.indexOf("M3|Nai15|Ncommit|E11|Ne AgendaItemResources|Nenabled|T|NeventMask|I14|Nhelp|Z|Nicon|S|Nlabel|Sai15\n") >= 0);
    }

    @Test
    public void createWhoseResourcesDoNotParseRegistersNothing() throws Exception
    {
        item("ai16");
        // Each create carries a plain string where the resources entity goes, so the resources
        // fail to parse.
        for (String type : new String[] { "AgendaItem", "Agenda", "QueryAlert", "QueryString",
                                          "SelectOption", "FormFiller", "TextEditor", "WP_ViewerForm" })
            pcm.send("M5|N" + type + "|N*create|Nbad" + type + "|Nai16|SOops");
        // Message takes its parent id first, so it is sent on its own.
        pcm.send("M5|NMessage|N*create|Nai16|NbadMessage|SOops");
        for (String type : new String[] { "AgendaItem", "Agenda", "QueryAlert", "QueryString", "Message",
                                          "SelectOption", "FormFiller", "TextEditor", "WP_ViewerForm" })
            assertRegistered(false, "bad" + type);
        // The parent item stays registered after its children fail.
        assertRegistered(true, "ai16");
    }

    /** Whether a handler answers *commit under this id: the one to "*" that follows comes second. */
    static void assertRegistered(boolean registered, String id) throws Exception
    {
        pcm.send("M3|N" + id + "|N*commit|Z");
        pcm.send("M3|N*|N*commit|Z");
        String first = pcm.waitFor("*commitCompleted");
        // With no handler under id, the first commitCompleted is the root's.
        assertEquals(id, registered ? "M3|N" + id + "|N*commitCompleted|Z" : "M3|N*|N*commitCompleted|Z", first);
        // Drains the root's commitCompleted so that the next check or test does not read it.
        if (registered) pcm.waitFor("*commitCompleted");
    }
}
