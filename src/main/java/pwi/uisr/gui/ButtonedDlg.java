package pwi.uisr.gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import pwi.uisr.util.CoordConvertor;
import pwi.uisr.util.Globals;

/** The basic modal dialog window with label & buttons as specified */
public class ButtonedDlg extends Dialog implements ButtonDefiners{
    String button_ = null;

    /**
     * Only the five *_BUTTONS sets are accepted. Any other value throws IllegalArgumentException
     * before a button panel is added.
     */
    protected ButtonedDlg(String title, String message, int buttons)
                                             throws IllegalArgumentException {
      super(MainFrame.MAIN_FRAME, title, true);

      // place the static text in the centre
      TextComponent tc = new TextArea(message, 0, 0,
                                   TextArea.SCROLLBARS_NONE);
      tc.setEditable(false);
      add(tc, BorderLayout.CENTER);

      // create button panel for the bottom of the window
      PanelLite bp = null;
      switch(buttons){
        case OK_ONLY_BUTTONS:
          bp = buildButtonPanel(new String[][] {{"OK", "btn.OK"}});
          break;
        case OK_ABORT_BUTTONS:
          bp = buildButtonPanel(new String[][] {{"OK", "btn.OK"},
                                               {"Abort", "btn.Abort"}});
          break;
        case OK_CANCEL_BUTTONS:
          bp = buildButtonPanel(new String[][] {{"OK", "btn.OK"},
                                              {"Cancel", "btn.Cancel"}});
          break;
        case EXIT_ONLY_BUTTONS:
          bp = buildButtonPanel(new String[][] {{"Exit", "btn.Exit"}});
          break;
        case EXIT_CONTINUE_BUTTONS:
          bp = buildButtonPanel(new String[][] {{"Exit", "btn.Exit"},
                                              {"Continue", "btn.Continue"}});
          break;
        default:
          throw new IllegalArgumentException();
      }
      add(bp, BorderLayout.SOUTH);

      // Packing must come before centring, so the dialog's final size is known.
      pack(); // realise buttons width requirement

      // centre dialog on the main frame
		  CoordConvertor.centreWindowOnFrame(this, MainFrame.MAIN_FRAME);
    }

    /**
     * button_ stays null until a button is clicked or gets Return, so this is valid only after the
     * modal dialog has been shown and closed.
     */
    protected int getButton(){
      if(button_.equals("OK"))
        return OK_BUTTON;
      else if(button_.equals("Cancel"))
       	return CANCEL_BUTTON;
      else if(button_.equals("Abort"))
       	return ABORT_BUTTON;
      else if(button_.equals("Exit"))
       	return EXIT_BUTTON;
      else if(button_.equals("Continue"))
       	return CONTINUE_BUTTON;
      else
       	return UNKNOWN_BUTTON;
    }

    // specViaRM is a array of name+resource names details for what buttons
    // we want displayed.
    private PanelLite buildButtonPanel(String[][] specViaRM) {
      // In each spec row, [0] is the action command that getButton matches, and [1] is the
      // resource key for the visible label. Changing a label therefore does not change getButton.
      PanelLite buttonPanel = new PanelLite(new FlowLayout(FlowLayout.RIGHT));
      class ButtonListener implements ActionListener{
        public void actionPerformed(ActionEvent e){
          // Hiding the modal dialog returns control to whoever called show().
          button_ = e.getActionCommand();
          setVisible(false);
        }
      }

      ButtonListener bl = new ButtonListener();
      // pressing return while a button has the focus acts like clicking it
      KeyAdapter kl = new KeyAdapter(){
        public void keyTyped(KeyEvent e){
          // mask off bit 0x80 before checking for return
          char sp = (char)(e.getKeyChar() & 0x00ff7f);
          if(sp != '\n' && sp != '\r'){
            return;
		  		}
          	
          	// The cast holds because this listener is added only to the Buttons built below.
          	Button b = (Button)e.getComponent();
    				button_ = b.getActionCommand();

          setVisible(false);
        }
      };
      
      // define the buttons for the button panel
      for(int i = 0; i < specViaRM.length; i++){
        String buttonText = Globals.getResource(specViaRM[i][1]);         
        Button b = new Button(buttonText);
        // The action command is the fixed name, not the resource text, so getButton can match it.
        b.setActionCommand(specViaRM[i][0]);
        buttonPanel.add(b);
        b.addActionListener(bl);
        b.addKeyListener(kl);
		  }

      return buttonPanel;
    }
} // end ButtonedDlg
