package pwi.uisr.gui;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Label;

import pwi.uisr.util.CoordConvertor;

/*
 * Creates a modal 'Busy' box on an internal thread
 */
public class BusyDlg
{
	volatile Dialog dlg_ = null;
	private Thread thread_ = null;

	public BusyDlg(final String msg)
	{
		// The modal show() blocks, so the dialog is built and shown on its own thread and the
		// constructor returns while the dialog is still up.
		thread_ = new Thread()
		{
			public void run()
			{
				MainFrame mf = MainFrame.MAIN_FRAME;
				dlg_ = new Dialog(mf, " ", true);
				
				dlg_.setLayout(new FlowLayout());
				dlg_.add(new Label(msg, Label.CENTER));
				dlg_.pack();

				CoordConvertor.centreWindowOnFrame(dlg_, mf);
				dlg_.show();
			}
		};
		// As a daemon thread, it does not keep the JVM alive.
		thread_.setDaemon(true);
		thread_.setPriority(Thread.MAX_PRIORITY);
		thread_.start();
		Thread.currentThread().yield();
	}
	
	public void destroy()
	{
		// Wait until the thread has shown the dialog or ended, so that the dialog cannot be shown
		// after it was hidden here.
		while(thread_ != null && thread_.isAlive() && (dlg_ == null || !dlg_.isShowing()))
			Thread.yield();
		if(dlg_ != null)
		{
			dlg_.setVisible(false);
			// Hiding the dialog releases the show() call blocked on the worker thread.
			Thread.currentThread().yield();
			dlg_.dispose();
			dlg_ = null;
		}

		if(thread_ != null)
		{
			if(thread_.isAlive())
				thread_.stop();
			thread_  = null;
		}
	}
}
