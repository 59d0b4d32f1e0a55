/*
 * Shows a non-modal dialog over the main frame asking for a line of text and hands the answer to a
 * QueryStringHandler. A question label sits above a text field and a right-aligned OK button.
 * Clicking OK, or typing Enter while it has focus, hides the dialog and passes the field's text to
 * the handler's complete. Closing the window hides it and calls suspend instead. setHandler must
 * be called before any of these events.
 */
package pwi.uisr.handlers;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import pwi.uisr.gui.MainFrame;
import pwi.uisr.gui.PanelLite;
import pwi.uisr.util.Globals;

public class QueryString extends Dialog
  implements ActionListener, KeyListener
{
  QueryStringHandler handler_ = null;
  Label questionLbl_ = null;
  TextField answerFld_ = null;
  Button okBtn_ = null;

  public QueryString ()
  {
    super (MainFrame.MAIN_FRAME, Globals.getResource ("dlg.queryString"), false);
    String caption;
    questionLbl_ = new Label ("", Label.LEFT);
    add (questionLbl_, "North");
    PanelLite answerPanel = new PanelLite (new BorderLayout ());
    answerFld_ = new TextField ("");
    // Placing the field in the North of its own BorderLayout panel keeps it at its preferred
    // height instead of stretching to fill the centre.
    answerPanel.add (answerFld_, "North");
    add (answerPanel, "Center");
    PanelLite btnPanel = new PanelLite (new FlowLayout (FlowLayout.RIGHT));
    caption = Globals.getResource ("btn.OK");
    okBtn_ = new Button (caption);
    okBtn_.setActionCommand ("OK");
    okBtn_.addActionListener (this);
    okBtn_.addKeyListener (this);
    btnPanel.add (okBtn_);
    add (btnPanel, "South");
    enableEvents (AWTEvent.WINDOW_EVENT_MASK);
  }

  // ---- ActionListener ------
  public void actionPerformed (ActionEvent event)
  {
    setVisible (false);
    // The text is sent as typed; an empty field gives an empty string.
    handler_.complete (answerFld_.getText ());
  }

  // ---- KeyListener ------
  public void keyTyped (KeyEvent e)
  {
    // Enter or Return typed on the OK button is replayed as its action event; the key listener is
    // not on the text field, so Enter there does not submit.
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

  public void setHandler (QueryStringHandler handler)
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
    // A null argument leaves the current text; setPWIanswer follows the same rule.
    if (question != null)
    {
      questionLbl_.setText (question);
    }
  }

  public String getPWIanswer ()
  {
    return answerFld_.getText ();
  }

  public void setPWIanswer (String answer)
  {
    if (answer != null)
    {
      answerFld_.setText (answer);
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
    // The super call keeps normal AWT window-event dispatch, including to any registered
    // listeners.
    super.processWindowEvent(e);
  }
}
