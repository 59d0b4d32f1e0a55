/*
 * Builds the application's AWT menu bar: a File menu holding Commit and Quit, and a Help menu
 * holding About, all labelled from Globals.getResource. Each item carries a fixed action command
 * and reports to the single listener passed in, so the handler tells items apart by command
 * string, not by label.
 */
package pwi.uisr.gui;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionListener;

import pwi.uisr.util.Globals;

public class DefaultMenuBar extends MenuBar {

  /**
   * These values equal MainFrame.COMMIT_CMD, QUIT_CMD and ABOUT_CMD, so a handler comparing
   * against those constants matches these items; changing only one side breaks that match.
   */
  protected static final String  COMMIT_CMD = "Commit";
  protected static final String  QUIT_CMD = "Quit";
  protected static final String  ABOUT_CMD = "About";

  protected DefaultMenuBar(ActionListener handler) {
    String menuLabel = Globals.getResource("mItm.Commit");
    MenuItem commitMI = new MenuItem(menuLabel);
    commitMI.setActionCommand(COMMIT_CMD);
    commitMI.addActionListener(handler);

    menuLabel = Globals.getResource("mItm.Quit");
    MenuItem quitMI = new MenuItem(menuLabel);
    quitMI.setActionCommand(QUIT_CMD);
    quitMI.addActionListener(handler);

    menuLabel = Globals.getResource("mItm.About");
    MenuItem aboutMI = new MenuItem(menuLabel);
    aboutMI.setActionCommand(ABOUT_CMD);
    aboutMI.addActionListener(handler);

    Menu fileMenu = new Menu(Globals.getResource("mnu.File"));
    fileMenu.add(commitMI);
    fileMenu.add(quitMI);
    Menu aboutMenu = new Menu(Globals.getResource("mnu.Help"));
    aboutMenu.add(aboutMI);

    add(fileMenu);
    add(aboutMenu);
    setHelpMenu(aboutMenu);
  }
}
