/*
 * Builds a non-modal dialog owned by the main frame, with a label above a text area and OK and
 * Cancel buttons below, and reports to its TextEditorHandler how the user ends it. OK, or Enter on
 * the OK button, hides the dialog and passes the current text to complete; Cancel passes null;
 * closing the window calls suspend instead. The getPWI and setPWI pairs let the handler read and
 * write rows, columns, label, text and read-only state, and setHandler must run before any of
 * those user actions, since each calls handler_ directly.
 */
package pwi.uisr.handlers;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import pwi.uisr.gui.MainFrame;
import pwi.uisr.gui.PanelLite;
import pwi.uisr.util.Globals;

/**
 * Non-modal editor for a block of text; the text goes to the handler rather than being
 * returned.
 */
public class TextEditor extends Dialog
  implements ActionListener, KeyListener
{
  TextEditorHandler handler_ = null;
  Label label_ = null;
  TextArea textArea_ = null;
  Button okBtn_ = null;

  public TextEditor ()
  {
    super (MainFrame.MAIN_FRAME, Globals.getResource ("dlg.textEditor"), false);
    String caption;
    label_ = new Label ("", Label.LEFT);
    add (label_, "North");
    textArea_ = new TextArea ();
    add (textArea_, "Center");
    PanelLite btnPanel = new PanelLite (new FlowLayout (FlowLayout.RIGHT));
    caption = Globals.getResource ("btn.OK");
    okBtn_ = new Button (caption);
    okBtn_.setActionCommand ("OK");
    okBtn_.addActionListener (this);
    // Each button also gets the key listener, so Enter or Return on a focused button acts as a
    // press of that button.
    okBtn_.addKeyListener (this);
    btnPanel.add (okBtn_);
    caption = Globals.getResource ("btn.Cancel");
    Button cancelBtn = new Button (caption);
    cancelBtn.setActionCommand ("Cancel");
    cancelBtn.addActionListener (this);
    cancelBtn.addKeyListener (this);
    btnPanel.add (cancelBtn);
    add (btnPanel, "South");
    // Lets processWindowEvent see closing without a WindowListener.
    enableEvents (AWTEvent.WINDOW_EVENT_MASK);
  }

  // ---- ActionListener ------
  public void actionPerformed (ActionEvent event)
  {
    // The dialog hides first, then the handler hears the outcome.
    setVisible (false);
    // OK sends the text as it stands; Cancel sends null.
    if (event.getSource () == okBtn_)
      handler_.complete (textArea_.getText ());
    else
      handler_.complete (null);
  }

  // ---- KeyListener ------
  public void keyTyped (KeyEvent e)
  {
    char pressedChar = (char) (e.getKeyChar () & 0xff7f);
    if ((pressedChar == '\n') ||
        (pressedChar == '\r'))
    {
      // Only the buttons carry this listener, so the cast holds.
      Button pressedBtn = (Button) e.getComponent ();
      String btnCommand = pressedBtn.getActionCommand ();
      // The built event has the button as its source, so actionPerformed tells OK from Cancel
      // exactly as it does for a mouse press.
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

  public void setHandler (TextEditorHandler handler)
  {
    handler_ = handler;
  }

  // set and get methods for the dialog fields
  public Integer getPWIcolumns ()
  {
    return new Integer (textArea_.getColumns ());
  }

  public void setPWIcolumns (Integer columns)
  {
    // Each setter ignores null, so a part left null keeps what the dialog already shows.
    if (columns != null)
    {
      textArea_.setColumns (columns.intValue ());
    }
  }

  public Integer getPWIrows ()
  {
    return new Integer (textArea_.getRows ());
  }

  public void setPWIrows (Integer rows)
  {
    if (rows != null)
    {
      textArea_.setRows (rows.intValue ());
    }
  }

  public String getPWIlabel ()
  {
    return label_.getText ();
  }

  public void setPWIlabel (String label)
  {
    if (label != null)
    {
      label_.setText (label);
    }
  }

  public String getPWItext ()
  {
    return textArea_.getText ();
  }

  public void setPWItext (String text)
  {
    if (text != null)
    {
      textArea_.setText (text);
    }
  }

  public Boolean getPWIreadOnly ()
  {
    // Read-only is kept as the text area's editable flag, inverted in both directions.
    return new Boolean (!textArea_.isEditable ());
  }

  public void setPWIreadOnly (Boolean readOnly)
  {
    if (readOnly != null)
    {
      textArea_.setEditable (!readOnly.booleanValue ());
    }
  }

  // ---- Window events ------
  protected void processWindowEvent(WindowEvent e)
  {
    if (e.getID() == WindowEvent.WINDOW_CLOSING)
    {
      setVisible(false);
      // Closing suspends rather than sending null as Cancel does.
      handler_.suspend ();
    }
    // Passed on afterwards so the dialog's default window handling still runs.
    super.processWindowEvent(e);
  }
}
