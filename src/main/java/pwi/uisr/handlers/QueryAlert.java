/*
 * Shows a non-modal yes/no question dialog over the main frame and reports the answer to a
 * QueryAlertHandler. A click on Yes or No, or Enter typed on a focused button, hides the dialog
 * and passes true or false to the handler's complete. Closing the window hides it and calls the
 * handler's suspend instead. setHandler must be called before any of these events, since every
 * path dereferences handler_.
 */
package pwi.uisr.handlers;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import pwi.uisr.gui.MainFrame;
import pwi.uisr.gui.PanelLite;
import pwi.uisr.util.Globals;

public class QueryAlert extends Dialog
  implements ActionListener, KeyListener
{
  /**
   * Fixed action commands, compared in actionPerformed, so the answer does not depend on the
   * localised button captions.
   */
  private final String YES_CMD = "Yes";
  private final String NO_CMD = "No";

  private QueryAlertHandler handler_ = null;
  private Label questionLbl_ = null;
  private Button noBtn_ = null;
  private Button yesBtn_ = null;


  public QueryAlert ()
  {
    super (MainFrame.MAIN_FRAME, Globals.getResource ("dlg.queryAlert"), false);
    String caption;
    questionLbl_ = new Label ("", Label.LEFT);
    add (questionLbl_, "North");
    PanelLite btnPanel = new PanelLite (new FlowLayout (FlowLayout.RIGHT));
    caption = Globals.getResource ("btn.Yes");
    yesBtn_ = new Button (caption);
    yesBtn_.setActionCommand (YES_CMD);
    yesBtn_.addActionListener (this);
    yesBtn_.addKeyListener (this);
    btnPanel.add (yesBtn_);
    caption = Globals.getResource ("btn.No");
    noBtn_ = new Button (caption);
    noBtn_.setActionCommand (NO_CMD);
    noBtn_.addActionListener (this);
    noBtn_.addKeyListener (this);
    btnPanel.add (noBtn_);
    add (btnPanel, "South");
    // Needed so processWindowEvent below receives window events even though no WindowListener is
    // registered.
    enableEvents (AWTEvent.WINDOW_EVENT_MASK);

  }
  // ---- ActionListener ------
  public void actionPerformed (ActionEvent event)
  {
    setVisible (false);
    // Only the Yes command maps to true; No, or any other command, gives false.
    handler_.complete (new Boolean (event.getActionCommand ().equals (YES_CMD)));
  }

  // ---- KeyListener ------
  public void keyTyped (KeyEvent e)
  {
    // Enter or Return typed while a button has focus is replayed as an action event with that
    // button's command, so the keyboard acts like a click; the cast holds because this listener is
    // added only to the two buttons.
    char pressedChar = (char) (e.getKeyChar () & 0xff7f);
    if ((pressedChar == '\n') ||
        (pressedChar == '\r'))
    {
      Button pressedBtn = (Button) e.getComponent ();
      String btnCommand = pressedBtn.getActionCommand ();
      ActionEvent ae = new ActionEvent (pressedBtn, ActionEvent.ACTION_FIRST, btnCommand);
      actionPerformed (ae);
    }
  }

  public void keyPressed (KeyEvent e)
  {
  }

  public void keyReleased (KeyEvent e)
  {
  }

  public void setHandler (QueryAlertHandler handler)
  {
    handler_ = handler;
  }

  // set and get methods for the dialog fields
  public String getPWIquestion ()
  {
    return questionLbl_.getText ();
  }

  public void setPWIquestion (String question)
  {
    // A null question leaves the current label text unchanged.
    if (question != null)
    {
      questionLbl_.setText (question);
    }
  }

  // ---- Window events ------
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      setVisible(false);
      handler_.suspend ();
    }
    super.processWindowEvent(e);
  }
}
