/*
 * Modal login dialog owned by MainFrame.MAIN_FRAME, showing prefilled username and password fields
 * with OK and Abort buttons. The constructor lays out the components, packs the dialog, centres it
 * on the main frame, and then wires the listeners. Pressing a button, or pressing Enter in a field
 * or on a focused button, stores the chosen command and both field texts, then hides the dialog.
 * Because the dialog is modal, a caller of setVisible(true) resumes at that point and reads the
 * getters. Until one of these events fires, all three getters return null.
 */
package pwi.uisr.gui;

import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import pwi.uisr.util.CoordConvertor;
import pwi.uisr.util.Globals;

/**
 * LoginDlg is the dialog in which the user enters their username and password.
 * It will fill the dialog with any values supplied in the relevant parameters.
 */
public class LoginDlg extends Dialog {

  /**
   * getButtonName returns one of these two values after the dialog closes through a listener.
   */
  public static final String OK_CMD = "OK";
  public static final String ABORT_CMD = "Abort";

  String buttonName_ = null;
  String username_ = null;
  String password_ = null;

  protected LoginDlg(String username, String password) {
    super(MainFrame.MAIN_FRAME, true);

    setTitle(Globals.getResource("dlg.login"));

    // setup main gird bag layout for dialog
    GridBagLayout mainGlm = new GridBagLayout();
    // The main grid has 7 rows and 5 columns. Row 0 and column 0 have zero size. Rows 1 and 6 and
    // columns 1 and 4 are margins, and rows 2 to 5 hold the title, username, password and buttons.
    // Column 3, which holds the text fields, is the only one with nonzero weight, so it takes any
    // extra width.
    int[] rh = { 0, 11, 30, 30, 30, 30, 10 };
    int[] cw = { 0, 10, 96, 30, 10 };
    double[] rwt = { 0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 0.0 };
    double[] cwt = { 0.0, 0.0, 0.0, 1.0, 0.0 };
    mainGlm.rowHeights = rh;
    mainGlm.columnWidths = cw;
    mainGlm.rowWeights = rwt;
    mainGlm.columnWeights = cwt;
    setLayout(mainGlm);

    // setup grid bag layout for buttons
    GridBagLayout buttonGlm = new GridBagLayout();
    // The button sub-grid uses row 1 and columns 1 and 2, giving OK a minimum width of 49 and
    // Abort 42.
    int[] rh2 = { 0, 30 };
    int[] cw2 = { 0, 49, 42 };
    double[] rwt2 = { 0.0, 0.0 };
    double[] cwt2 = { 0.0, 0.0, 0.0 };
    buttonGlm.rowHeights = rh2;
    buttonGlm.columnWidths = cw2;
    buttonGlm.rowWeights = rwt2;
    buttonGlm.columnWeights = cwt2;

    GridBagConstraints gbc = new GridBagConstraints();
    reset(gbc);
    gbc.gridx = 3;
    gbc.gridy = 5;
    gbc.anchor = gbc.EAST;
    gbc.fill = gbc.NONE;
    Container panel = new PanelLite(buttonGlm);
    add(panel, gbc);

    reset(gbc);
    gbc.gridx = 1;
    gbc.gridy = 1;
    gbc.anchor = gbc.EAST;
    gbc.fill = gbc.NONE;
    String labelText = Globals.getResource("btn.OK");
    final Button okB = new Button(labelText);
    okB.setActionCommand(OK_CMD);
    panel.add(okB, gbc);

    reset(gbc);
    gbc.gridx = 2;
    gbc.gridy = 1;
    gbc.anchor = gbc.EAST;
    gbc.fill = gbc.NONE;
    labelText = Globals.getResource("btn.Abort");
    final Button abortB = new Button(labelText);
    abortB.setActionCommand(ABORT_CMD);
    panel.add(abortB, gbc);

    reset(gbc);
    gbc.gridx = 2;
    gbc.gridy = 2;
    gbc.gridwidth = 2;
    gbc.anchor = gbc.CENTER;
    gbc.fill = gbc.NONE;
    labelText = Globals.getResource("lbl.loginTitle");
    add(new Label(labelText), gbc);

    reset(gbc);
    gbc.gridx = 2;
    gbc.gridy = 3;
    gbc.anchor = gbc.CENTER;
    gbc.fill = gbc.NONE;
    labelText = Globals.getResource("lbl.username");
    add(new Label(labelText), gbc);

    reset(gbc);
    gbc.gridx = 3;
    gbc.gridy = 3;
    gbc.anchor = gbc.CENTER;
    gbc.fill = gbc.HORIZONTAL;
    // A null argument becomes an empty field. The getters report the field text at close time, not
    // these parameters.
    if (username == null) username = "";
    final TextField usernameTF = new TextField(username, 20);
    add(usernameTF, gbc);

    reset(gbc);
    gbc.gridx = 2;
    gbc.gridy = 4;
    gbc.anchor = gbc.CENTER;
    gbc.fill = gbc.NONE;
    labelText = Globals.getResource("lbl.password");
    add(new Label(labelText), gbc);

    reset(gbc);
    gbc.gridx = 3;
    gbc.gridy = 4;
    gbc.anchor = gbc.CENTER;
    gbc.fill = gbc.HORIZONTAL;
    if (password == null) password = "";
    final TextField passwordTF = new TextField(password, 20);
    // Only the display is masked; getText still returns the typed characters.
    passwordTF.setEchoChar('*');
    add(passwordTF, gbc);

    pack();
    CoordConvertor.centreWindowOnFrame(this, MainFrame.MAIN_FRAME);

    class ButtonListener implements ActionListener {
      public void actionPerformed(ActionEvent e) {
        // Enter in a TextField fires an event whose action command is the field's text. Without
        // this check, getButtonName would return whatever the user typed instead of OK_CMD.
        if (e.getSource() instanceof TextField)
          buttonName_ = OK_CMD;
        else
          buttonName_ = e.getActionCommand();
        // Both fields are read even on Abort, so the getters return the entered text whichever way
        // the dialog was closed.
        username_ = usernameTF.getText();
        password_ = passwordTF.getText();
        setVisible(false);
      }
    }

    ButtonListener bl = new ButtonListener();
    okB.addActionListener(bl);
    abortB.addActionListener(bl);
    passwordTF.addActionListener(bl);
    usernameTF.addActionListener(bl);

    // Enter on a focused button acts like pressing it
    KeyAdapter l = new KeyAdapter() {
          public void keyTyped(KeyEvent ke) {
            // Clearing bit 7 before comparing means, for example, that a character 0x8A becomes
            // 0x0A and counts as '\n'.
            char keyChar = (char)(ke.getKeyChar() & (~128));
            if (keyChar == '\n' || keyChar == '\r') {
              // The cast holds because this adapter is added only to okB and abortB.
              Button o = (Button)ke.getComponent();
              buttonName_ = o.getActionCommand();
              username_ = usernameTF.getText();
              password_ = passwordTF.getText();
              setVisible(false);
            }
          }
        };
    okB.addKeyListener(l);
    abortB.addKeyListener(l);
  }

  /**
   * Return the name of the button pressed.
   * The button name may be either LoginDlg.OK_CMD or LoginDlg.ABORT_CMD.
   * @return the button name.
   */
  protected String getButtonName() { return buttonName_; }

  /**
   * Return the String entered as the username.
   * @return the username.
   */
  protected String getUsername() { return username_; }

  /**
   * Return the String entered as the password.
   * @return the password.
   */
  protected String getPassword() { return password_; }

  /**
   * Every constraint the constructor touches is restored before each add. Otherwise a value would
   * carry over: the title's gridwidth of 2 would also widen the username label.
   */
  private void reset(GridBagConstraints gbc) {
    gbc.gridx = GridBagConstraints.RELATIVE;
    gbc.gridy = GridBagConstraints.RELATIVE;
    gbc.gridwidth = 1;
    gbc.gridheight = 1;
    gbc.weightx = 0;
    gbc.weighty = 0;
    gbc.anchor = gbc.CENTER;
    gbc.fill = gbc.NONE;
    gbc.insets = new Insets(0, 0, 0, 0);
    gbc.ipadx = 0;
    gbc.ipady = 0;
  }
}
