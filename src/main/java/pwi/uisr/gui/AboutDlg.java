/*
 * Builds and shows a fixed-size modal dialog holding a text area and a single Done button. Because
 * the dialog is modal, the constructor returns only after the button listener has stored the
 * action command in button_ and hidden the dialog. getButton is then read, and it returns
 * OK_BUTTON whatever button_ holds.
 */
package pwi.uisr.gui;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

public class AboutDlg extends Dialog implements ButtonDefiners
{
	
	private String button_ = null;
	
	public AboutDlg()
	{
		super(MainFrame.MAIN_FRAME, "About", true);
		setLayout(new BorderLayout());

		Container aboutBox = new Panel();
		aboutBox.setLayout(new BorderLayout());

		TextArea credits = new TextArea("This is where we would put the information " +
											   "in the form of a gif.\n\nHowever, where can one find a " +
											   "decent gif producing package?\n\nPlus the header should " +
											   "be a decent centralised version of the product name.",
								                    0, 0, TextArea.SCROLLBARS_NONE);
		aboutBox.add("Center", credits);

		add(aboutBox);

		
// Local class, so it can write button_ and hide the enclosing dialog.
class ButtonListener implements ActionListener
{
		public void actionPerformed (ActionEvent e)
     {
		button_ = e.getActionCommand();
     setVisible(false);
     }
}			

		ButtonListener buttonListener = new ButtonListener();
		Button okButton = new Button("Done");
		okButton.setName("Done");
		Panel buttonPanel = new Panel();
		buttonPanel.setBackground(Color.white);
		buttonPanel.add(okButton);
		
		add("South", buttonPanel);
		
		okButton.addActionListener(buttonListener);
		
		
		setSize(590, 380);
		setResizable(false);
		// Must stay last: the modal show blocks until Done hides the dialog.
		show();	
	}
	
	protected int getButton()
	{
		if(button_.equals("Done"))
		{
			System.out.println("its done!");
		}
		return OK_BUTTON;
	}
}
