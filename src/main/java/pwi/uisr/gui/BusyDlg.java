package pwi.uisr.gui;

import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Label;

import pwi.uisr.util.CoordConvertor;

/*
 * Creates a modal 'Busy' box and shows it on an internal thread
 */
public class BusyDlg
{
	Dialog dlg_ = null;
	/**
	 * Set by destroy, under the AWT tree lock.
	 */
	private boolean destroyed_ = false;

	public BusyDlg(final String msg)
	{
		final MainFrame mf = MainFrame.MAIN_FRAME;
		dlg_ = new Dialog(mf, " ", true);

		dlg_.setLayout(new FlowLayout());
		dlg_.add(new Label(msg, Label.CENTER));
		dlg_.pack();

		CoordConvertor.centreWindowOnFrame(dlg_, mf);
		// The modal show() blocks, so the dialog is shown on its own thread and the constructor
		// returns while the dialog is still up.
		Thread thread = new Thread()
		{
			public void run()
			{
				// show() keeps the tree lock until it waits for the dialog to close, so destroy
				// either comes first and the dialog is never shown, or its hide ends this show().
				synchronized (mf.getTreeLock())
				{
					if (!destroyed_) dlg_.show();
				}
			}
		};
		// As a daemon thread, it does not keep the JVM alive.
		thread.setDaemon(true);
		thread.setPriority(Thread.MAX_PRIORITY);
		thread.start();
		Thread.currentThread().yield();
	}
	
	public void destroy()
	{
		if(dlg_ != null)
		{
			synchronized (dlg_.getTreeLock())
			{
				destroyed_ = true;
				dlg_.setVisible(false);
			}
			// Hiding the dialog releases the show() call blocked on the worker thread.
			Thread.currentThread().yield();
			dlg_.dispose();
			dlg_ = null;
		}
	}
}
