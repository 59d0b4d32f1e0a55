import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextComponent;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;

/**
 * Test helper: starts a program of the UISR against the stand-in process server as its main
 * does, and finds and works its windows as a user would.
 */
public class UisrSession
{
    public static final String USER = "bob";
    public static final String PASSWORD = "secret";

    /**
     * Every stand-in launched, kept reachable: a collected one closes its socket, and the program,
     * finding the server gone, would end this JVM.
     */
    private static final java.util.List<ProcessServer> LAUNCHED = new java.util.ArrayList<>();

    /**
     * Starts the stand-in and the program's main on its own thread, logging in with password;
     * extra arguments follow the login ones.
     */
    public static ProcessServer launch(Consumer<String[]> program, String password, String... extra)
        throws Exception
    {
        ProcessServer pcm = new ProcessServer(0, USER, PASSWORD);
        LAUNCHED.add(pcm);
        String[] login = { "-service", "localhost:" + pcm.getPort(),
                           "-username", USER, "-password", password };
        String[] args = java.util.Arrays.copyOf(login, login.length + extra.length);
        System.arraycopy(extra, 0, args, login.length, extra.length);
        Thread t = new Thread(() -> program.accept(args));
        t.setDaemon(true);
        t.start();
        return pcm;
    }

    /** As launch, with the right password; returns once the program has logged in. */
    public static ProcessServer start(Consumer<String[]> program, String... extra) throws Exception
    {
        ProcessServer pcm = launch(program, PASSWORD, extra);
        pcm.accept();
        pcm.setTimeout(20000);
        return pcm;
    }

    /** Starts mainClass with args in a JVM of its own on this classpath, its output to the file log. */
    public static Process spawn(String mainClass, String log, String... args) throws java.io.IOException
    {
        java.util.List<String> cmd = new java.util.ArrayList<>(java.util.Arrays.asList(
            System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"), mainClass));
        cmd.addAll(java.util.Arrays.asList(args));
        return new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new java.io.File(log)).start();
    }

    /** Waits until cond holds, for at most 20 seconds. */
    public static void until(String what, BooleanSupplier cond) throws InterruptedException
    {
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) Thread.sleep(50);
        if (!cond.getAsBoolean()) throw new AssertionError("timed out waiting for " + what);
    }

    /** The showing window with this title, once it shows. */
    public static Window window(String title) throws InterruptedException
    {
        return window(title, null);
    }

    /** The showing window with this title that holds a component with this text (any if null). */
    public static Window window(String title, String text) throws InterruptedException
    {
        Window[] found = new Window[1];
        until("window " + title + " " + text, () -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && title.equals(w instanceof Frame ? ((Frame) w).getTitle()
                                                  : w instanceof Dialog ? ((Dialog) w).getTitle() : null)
                    && (text == null || find(w, Component.class, text) != null))
                    found[0] = w;
            return found[0] != null;
        });
        // A modal dialog shows before its show() starts to wait; hidden before that, it would
        // block for ever. No user is that quick, so give it time.
        if (found[0] instanceof Dialog && ((Dialog) found[0]).isModal()) Thread.sleep(300);
        return found[0];
    }

    /** Posts an event to the AWT event queue, as the user's action would. */
    public static void post(java.awt.AWTEvent e)
    {
        Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(e);
    }

    /** The first component of the type inside c whose text is text (any text when null). */
    public static <T extends Component> T find(Container c, Class<T> type, String text)
    {
        for (Component k : c.getComponents())
        {
            if (type.isInstance(k) && (text == null || text.equals(textOf(k)))) return type.cast(k);
            if (k instanceof Container)
            {
                T t = find((Container) k, type, text);
                if (t != null) return t;
            }
        }
        return null;
    }

    /** Presses the button labelled label inside c. */
    public static void press(Container c, String label)
    {
        Component b = find(c, Component.class, label);
        if (b instanceof AbstractButton) javax.swing.SwingUtilities.invokeLater(((AbstractButton) b)::doClick);
        else if (b instanceof Button)
            post(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ((Button) b).getActionCommand()));
        else throw new AssertionError("no button " + label);
    }

    private static String textOf(Component k)
    {
        if (k instanceof Button) return ((Button) k).getLabel();
        if (k instanceof Label) return ((Label) k).getText();
        if (k instanceof TextComponent) return ((TextComponent) k).getText();
        if (k instanceof AbstractButton) return ((AbstractButton) k).getText();
        if (k instanceof javax.swing.JLabel) return ((javax.swing.JLabel) k).getText();
        if (k instanceof pwi.uisr.handlers.AgendaItem) return ((pwi.uisr.handlers.AgendaItem) k).getPWIlabel();
        return null;
    }
}
