/*
 * Builds and runs a modal dialog, parented on the main frame, that asks for a service name in a
 * one-line text field with OK and Abort buttons. The constructor lays out the widgets with two
 * GridBagLayouts and pre-fills the field with the previous name. It wires listeners that record
 * which command ended the dialog and the field's text, then hide the window. Hiding the window
 * makes the caller's blocking show() return. The caller must construct, show, and only then read
 * getButtonName and getServiceName.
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
* Dialog window for SystemDialogs.getServiceName() method
*
* <p> The dialog presents the user with a one line edit box.
* Pressing carriage return or OK closes the dialog and returns control
* to the calling form
*
*/

public class ServiceDlg
    extends Dialog
{
    public static final String OK_CMD = "OK";
    public static final String ABORT_CMD = "Abort";

    String buttonName_ = null;
    String serviceName_ = null;

    protected ServiceDlg(String serviceName)
    {
        super(MainFrame.MAIN_FRAME, true);  // parent, modal
        setTitle(Globals.getResource("dlg.service"));


        GridBagLayout pwiLayOut = new GridBagLayout();
        // Rows 1 to 5 are an 11-pixel top gap, three 30-pixel rows and a 10-pixel bottom margin;
        // only column 3 has weight, so extra width goes to the text-field and button column.
        int layOutRowHeights[] = {0, 11, 30, 30, 30, 10};
        int layOutColWidths[] = {0, 10, 96, 30, 10};
        double layOutRowWeights[] = {0.0, 0.0, 0.0, 0.0, 0.0, 0.0};
        double layOutColWeights[] = {0.0, 0.0, 0.0, 1.0, 0.0};
        pwiLayOut.rowHeights = layOutRowHeights;
        pwiLayOut.columnWidths = layOutColWidths;
        pwiLayOut.rowWeights = layOutRowWeights;
        pwiLayOut.columnWeights = layOutColWeights;
        setLayout(pwiLayOut);


        // Layout for the button sub-panel: OK sits in the 49-pixel column 1 and Abort in the
        // 42-pixel column 2.
        GridBagLayout buttonPanelLayOut = new GridBagLayout();
        int buttonPanelRowHeights[] = {0, 30};
        int buttonPanelColWidths[] = {0, 49, 42};
        double buttonPanelRowWeights[] = {0.0, 0.0};
        double buttonPanelColWeights[] = {0.0, 0.0, 0.0};
        buttonPanelLayOut.rowHeights = buttonPanelRowHeights;
        buttonPanelLayOut.columnWidths = buttonPanelColWidths;
        buttonPanelLayOut.rowWeights = buttonPanelRowWeights;
        buttonPanelLayOut.columnWeights = buttonPanelColWeights;

        GridBagConstraints constraints = new GridBagConstraints();

        // The one constraints object is reused for every widget, so each block resets it first;
        // otherwise a value such as the label's gridwidth of 2 would carry over to the next
        // widget.
        reset(constraints);
        constraints.gridx = 3;
        constraints.gridy = 4;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;
        // The button panel occupies row 4, column 3 of the dialog and is pushed to the right edge.
        Container buttonPanel = new PanelLite(buttonPanelLayOut);
        add(buttonPanel, constraints);

        reset(constraints);
        constraints.gridx = 1;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;
        Button okBtn = new Button(Globals.getResource("btn.OK"));
        okBtn.setActionCommand(OK_CMD);
        buttonPanel.add(okBtn, constraints);
        
        reset(constraints);
        constraints.gridx = 2;
        constraints.gridy = 1;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.NONE;
        Button abortBtn = new Button(Globals.getResource("btn.Abort"));
        abortBtn.setActionCommand(ABORT_CMD);
        buttonPanel.add(abortBtn, constraints);
        
        reset(constraints);
        constraints.gridx = 2;
        constraints.gridy = 2;
        // The title label spans columns 2 and 3, so it is centred over both the prompt label and
        // the text field.
        constraints.gridwidth = 2;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        add(new Label(Globals.getResource("lbl.serviceTitle")), constraints);

        reset(constraints);
        constraints.gridx = 2;
        constraints.gridy = 3;
        constraints.anchor = GridBagConstraints.CENTER;
        constraints.fill = GridBagConstraints.NONE;
        add(new Label(Globals.getResource("lbl.service")), constraints);

        reset(constraints);
        constraints.gridx = 3;
        constraints.gridy = 3;
        constraints.anchor = GridBagConstraints.EAST;
        constraints.fill = GridBagConstraints.HORIZONTAL;
        constraints.fill = GridBagConstraints.NONE;
        // A null previous name becomes empty, so the field starts blank instead of failing on
        // construction.
        if(serviceName==null) serviceName="";
        TextField serviceTF = new TextField(serviceName, 20);
        add(serviceTF, constraints);

        // pack() runs before centring so the dialog already has its final size when its position
        // is computed.
        pack();
        CoordConvertor.centreWindowOnFrame( this, MainFrame.MAIN_FRAME );

        // Put on the buttons
        class ButtonListener implements ActionListener
        {
            public void actionPerformed( ActionEvent e )
            {
                // Pressing Enter in the text field fires an action from the TextField; this counts
                // as OK whatever action command the field carries.
                if( e.getSource() instanceof TextField )
                    buttonName_ = OK_CMD;
                else
                    buttonName_ = e.getActionCommand();

                // The text is captured on Abort as well; SystemDialogs only returns it when the
                // command is OK.
                serviceName_ = serviceTF.getText();
                // Hiding the modal dialog releases the show() call that is blocked in the caller.
                setVisible( false );
            }
        };

        ButtonListener bl = new ButtonListener();
        okBtn.addActionListener( bl );
        abortBtn.addActionListener( bl );
        serviceTF.addActionListener( bl );

        KeyAdapter k = new KeyAdapter()
            {
                public void keyTyped( KeyEvent e )
                {
                    // Handles Enter or Return typed while a button has focus, so the keyboard
                    // activates whichever button is focused; Enter on Abort therefore yields
                    // ABORT_CMD.
                    int kc = 0xff7f & (int)e.getKeyChar();

                    if( kc == '\n' || kc == '\r' )
                    {
                        // The cast holds because this adapter is attached only to okBtn and
                        // abortBtn.
                        Button b = (Button)e.getComponent();
                        buttonName_ = b.getActionCommand();
                        serviceName_ = serviceTF.getText();
                        setVisible( false );
                    }
                }
            };
        okBtn.addKeyListener( k );
        abortBtn.addKeyListener( k );
    }

    /**
     * Returns OK_CMD or ABORT_CMD once a listener has run, and null before that.
     */
    protected String getButtonName()
    {
        return buttonName_;
    }

    protected String getServiceName()
    {
        return serviceName_;
    }

    /**
     * Restores the GridBagConstraints defaults so each widget's placement depends only on the
     * fields set after this call.
     */
    private void reset(GridBagConstraints gbc)
    {
        gbc.gridx = GridBagConstraints.RELATIVE;
        gbc.gridy = GridBagConstraints.RELATIVE;
        gbc.gridwidth = 1;
        gbc.gridheight = 1;
        gbc.weightx = 0;
        gbc.weighty = 0;
        gbc.anchor = GridBagConstraints.CENTER;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0,0,0,0);
        gbc.ipadx = 0;
        gbc.ipady = 0;
    }

}
