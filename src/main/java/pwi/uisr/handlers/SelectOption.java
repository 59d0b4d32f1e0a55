/*
 * Shows a non-modal dialog over the main frame offering a list of options and reports the choice
 * to a SelectOptionHandler. Double-clicking or pressing Enter on a list item, clicking OK, or
 * typing Enter on OK sends the selected item to the handler's complete. Cancel sends null, and
 * closing the window calls suspend instead. The get/set pairs let the handler read and write the
 * question, the option list and whether a choice is mandatory, which is held only as the Cancel
 * button's enabled state.
 */
package pwi.uisr.handlers;

import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import pwi.uisr.gui.MainFrame;
import pwi.uisr.gui.PanelLite;
import pwi.uisr.types.CollofString;
import pwi.uisr.util.Globals;

public class SelectOption extends Dialog
  implements ActionListener, KeyListener
{
  SelectOptionHandler handler_ = null;
  Label questionLbl_ = null;
  java.awt.List optionsLst_ = null;
  Button cancelBtn_ = null;
  Button okBtn_ = null;

  public SelectOption ()
  {
    super (MainFrame.MAIN_FRAME, Globals.getResource ("dlg.selectOption"), false);
    String caption;
    questionLbl_ = new Label ("", Label.LEFT);
    add (questionLbl_, "North");
    optionsLst_ = new java.awt.List ();
    // An AWT List fires an action event on double-click or on Enter over a selected item, which
    // actionPerformed treats like OK.
    optionsLst_.addActionListener (this);
    add (optionsLst_, "Center");
    PanelLite btnPanel = new PanelLite (new FlowLayout (FlowLayout.RIGHT));
    caption = Globals.getResource ("btn.OK");
    okBtn_ = new Button (caption);
    okBtn_.setActionCommand ("OK");
    okBtn_.addActionListener (this);
    okBtn_.addKeyListener (this);
    btnPanel.add (okBtn_);
    caption = Globals.getResource ("btn.Cancel");
    cancelBtn_ = new Button (caption);
    cancelBtn_.setActionCommand ("Cancel");
    cancelBtn_.addActionListener (this);
    cancelBtn_.addKeyListener (this);
    btnPanel.add (cancelBtn_);
    add (btnPanel, "South");
    enableEvents (AWTEvent.WINDOW_EVENT_MASK);
  }

  // ---- ActionListener ------
  public void actionPerformed (ActionEvent event)
  {
    Object source = event.getSource ();
    setVisible (false);
    // The handler gets null both for Cancel and for OK with no item selected, since
    // getSelectedItem returns null then.
    if (source == optionsLst_ || source == okBtn_)
      handler_.complete (optionsLst_.getSelectedItem ());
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
      // Enter or Return on a focused button is replayed as that button's action; the cast holds
      // because only OK and Cancel carry this listener.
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

  public void setHandler (SelectOptionHandler handler)
  {
    handler_ = handler;
  }


  // set and get methods for the dialog fields
  public Boolean getPWImustSelect ()
  {
    // No separate flag is kept: after setPWImustSelect(TRUE) disables Cancel, this returns TRUE.
    return new Boolean (!cancelBtn_.isEnabled ());
  }

  public void setPWImustSelect (Boolean mustSelect)
  {
    if (mustSelect != null)
    {
      cancelBtn_.setEnabled (!mustSelect.booleanValue ());
    }
  }

  public CollofString getPWIoptions ()
  {
    CollofString result = new CollofString ();
    // Copies the current items in display order.
    String[] options = optionsLst_.getItems ();
    for (int i = 0; i < options.length; i++)
      result.addTail (options [i]);
    return result;
  }

  public void setPWIoptions (CollofString options)
  {
    // Clearing first makes the call replace the list rather than append to it; null entries are
    // skipped, and options itself must be non-null.
    optionsLst_.removeAll ();
    Enumeration optionsEnum = options.elems ();
    while (optionsEnum.hasMoreElements ())
    {
      String option = (String)optionsEnum.nextElement ();
      if (option != null)
        optionsLst_.add (option);
    }
    // Preselects the first option so that OK without an explicit choice returns it.
    optionsLst_.select (0);
  }

  public String getPWIquestion ()
  {
    return questionLbl_.getText ();
  }

  public void setPWIquestion (String question)
  {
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
