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

    /** Starts the stand-in and the program's main on its own thread, logging in with password. */
    public static ProcessServer launch(Consumer<String[]> program, String password) throws Exception
    {
        ProcessServer pcm = new ProcessServer(0, USER, PASSWORD);
        String[] args = { "-service", "localhost:" + pcm.getPort(),
                          "-username", USER, "-password", password };
        Thread t = new Thread(() -> program.accept(args));
        t.setDaemon(true);
        t.start();
        return pcm;
    }

    /** As launch, with the right password; returns once the program has logged in. */
    public static ProcessServer start(Consumer<String[]> program) throws Exception
    {
        ProcessServer pcm = launch(program, PASSWORD);
        pcm.accept();
        pcm.setTimeout(20000);
        return pcm;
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
        Window[] found = new Window[1];
        until("window " + title, () -> {
            for (Window w : Window.getWindows())
                if (w.isShowing() && title.equals(w instanceof Frame ? ((Frame) w).getTitle()
                                                  : w instanceof Dialog ? ((Dialog) w).getTitle() : null))
                    found[0] = w;
            return found[0] != null;
        });
        return found[0];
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
            Toolkit.getDefaultToolkit().getSystemEventQueue().postEvent(
                new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ((Button) b).getActionCommand()));
        else throw new AssertionError("no button " + label);
    }

    private static String textOf(Component k)
    {
        if (k instanceof Button) return ((Button) k).getLabel();
        if (k instanceof Label) return ((Label) k).getText();
        if (k instanceof TextComponent) return ((TextComponent) k).getText();
        if (k instanceof AbstractButton) return ((AbstractButton) k).getText();
        if (k instanceof javax.swing.JLabel) return ((javax.swing.JLabel) k).getText();
        return null;
    }
}
