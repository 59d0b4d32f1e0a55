/*
 * Runs the UISR either standalone, where main() runs Main on the calling thread, or as an applet
 * whose button starts Main as its own thread.
 */
package pwi.uisr.main;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import pwi.uisr.util.Globals;

public final class UISR extends Applet implements ActionListener
{
	private Main mainThread_;
	private Label label_;

	/**
	 * Standalone entry point.
	 * @param args Command line parameters
	 */
	public static void main(String[] args)
	{
		Main uisr = new Main(args);
		uisr.run();
	}

	public void init()
	{
		// Must precede any Main start, so Settings reads applet parameters and stopMainThread
		// disposes the frame instead of exiting the VM.
		Globals.setApplet(this);
		label_ = new Label("UISR not started");
		add(label_);
		Button btn = new Button("Start UISR");
		btn.addActionListener(this);
		add(btn);
	}

	public void start()
	{
		super.start();
	}

	public void stop()
	{
		super.stop();
	}

	public void destroy()
	{
		if (mainThread_ != null)
		{
			// Logs out only while a parser or output thread is still alive.
			mainThread_.stopUisr();
		}
		removeAll();
	}

	public String getAppletInfo()
	{
		return "";
	}

	public String[][] getParameterInfo()
	{
		return super.getParameterInfo();
	}

	public void actionPerformed(ActionEvent ae)
	{
		// Starts a new Main only when none exists or both its parser and output threads have
		// ended; null args suffice because applet parameters are read instead.
		if (mainThread_ == null || !mainThread_.isUisrAlive())
		{
			mainThread_ = new Main(null);
			mainThread_.start();
			label_.setText("UISR running");
		}
		else
		{
			label_.setText("UISR already running");
		}
	}

}
