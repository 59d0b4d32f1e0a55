package pwi.uisr.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.ScrollPane;
import java.awt.event.ActionListener;
import java.awt.event.WindowListener;

import pwi.uisr.util.Globals;

/**
 * Main frame of the application.
 * Singleton
 */

public final class MainFrame extends Frame {

  /**
   * Created when the class loads, but without contents. construct must run before panel_ or the
   * menu bar is used.
   */
  public static final MainFrame MAIN_FRAME = new MainFrame();

  public static final String COMMIT_CMD = "Commit";
  public static final String QUIT_CMD = "Quit";
  public static final String ABOUT_CMD = "About";

  private static final Cursor WAIT_CURSOR = java.awt.Cursor.getPredefinedCursor(java.awt.Cursor.WAIT_CURSOR);

  private Cursor oldCursor_ = null;
  private boolean busy_ = false;

  private BusyDlg busyDlg_ = null;
  private Thread busyThread_ = null;
  private MenuBar defaultMenuBar_ = null;

  PanelLite panel_ = null;

  private MainFrame() {}

  public void construct(WindowListener windowHandler, ActionListener menuHandler) {
    setTitle(Globals.getResource("frm.main"));

    ScrollPane scroll = new ScrollPane();
    add(scroll, BorderLayout.CENTER);

    panel_ = new PanelLite(new AgendaLayout());
    scroll.add(panel_);

    defaultMenuBar_ = new DefaultMenuBar(menuHandler);

    setMenuBar(defaultMenuBar_);

    addWindowListener(windowHandler);

    this.setSize(300, 350);
    this.show();

    busyDlg_ = null;
    busyThread_ = null;
    busy_ = false;
  }

  public MenuBar getDefaultMenuBar() { return defaultMenuBar_; }

  /**
   * Set the frame and its associated panel to busymode.
   * Shows the busy dialog and the wait cursor.
   */
  public void setBusy() {
    // Only the first call saves the cursor and opens the dialog. Repeated calls neither stack
    // dialogs nor overwrite the saved cursor with the wait cursor.
    if (!busy_) {
      oldCursor_ = getCursor();
      busyDlg_ = new BusyDlg("****** Please wait the UISR is busy ******");
      setCursor(WAIT_CURSOR);
    }
    busy_ = true;
  }

  /**
   * Set the frame and its associated panel to notbusymode.
   * Closes the busy dialog and restores the cursor.
   */
  public void setNotBusy() {
    // Does nothing when not busy, so it may be called without a matching setBusy.
    if (busy_) {
      busyDlg_.destroy();
      if (oldCursor_ != null)
        setCursor(oldCursor_);
      else
        setCursor(Cursor.getDefaultCursor());
    }
    busy_ = false;
  }

  /**
   * Add a child to the internal panel of the frame.
   * @param child the child component.
   */
  public void addPWIchild(Component child) {
    panel_.add(child);
    // Validate so the layout places the change before repainting.
    validate();
    panel_.repaint();
  }

  /**
   * Remove a child from the internal panel of the frame.
   * @param child the child component.
   */
  public void removePWIchild(Component child) {
    panel_.remove(child);
    validate();
    panel_.repaint();
  }
}
