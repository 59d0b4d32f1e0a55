package pwi.uisr.main;

import pwi.uisr.exceptions.PWIAbortException;
import pwi.uisr.gui.MainFrame;
import pwi.uisr.handlers.AgendaHandler;
import pwi.uisr.handlers.AgendaItemHandler;
import pwi.uisr.handlers.FormFillerHandler;
import pwi.uisr.handlers.IMSHandler;
import pwi.uisr.handlers.JDBCHandler;
import pwi.uisr.handlers.MessageHandler;
import pwi.uisr.handlers.QueryAlertHandler;
import pwi.uisr.handlers.QueryStringHandler;
import pwi.uisr.handlers.SelectOptionHandler;
import pwi.uisr.handlers.TextEditorHandler;
import pwi.uisr.handlers.UNIXexecHandler;
import pwi.uisr.handlers.WBHandler;
import pwi.uisr.handlers.WP_ViewerFormHandler;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.IMain;
import pwi.uisr.msg.Parser;
import pwi.uisr.msg.UIObjectHandler;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 * The main entry point for the UISR.
 */
public class Main extends Thread implements IMain
{
	/**
	 * The command line parameters
	 */
	private String[] params_;


	/**
	 * Current connection
	 */
	protected Connection connection_ = null;


	/**
	 * The Despatcher
	 */
	protected Despatcher despatcher_ = null;


	/**
	 * The Message queue
	 */
	protected MessageQueue msgQ_ = null;


	/**
	 * The Parser
	 */
	protected Parser parser_ = null;


	/**
	 * The OutputMessage handler
	 */
	protected OutputMsg outputMsg_ = null;


	/**
	 * The handler for a reference to the tool server.
	 */
	private UIServerHandler apsrHndlr_;


	/**
	 * The handler for a reference to the UI server.
	 */
	private UIServerHandler uisrHndlr_;


	/**
	 * Creates a default instance of UISR.
	 * @param args the string array of command-line arguments
	 */
	public Main(String[] args)
	{
		// params_ may be null; Settings then leaves every property unset.
		super();
		params_ = args;
	}


	// --- Add the application-specific handlers here ---

	protected void registerStandardLib()
	{
		// Each handler is given despatcher_ and msgQ_, so both must be created before this is
		// called.
		if (Globals.traceLevel >= 1) Globals.trace("Main.registerStandardLib");

		AgendaItemHandler.register(despatcher_, msgQ_);
		AgendaHandler.register(despatcher_, msgQ_);
		FormFillerHandler.register(despatcher_, msgQ_);
		MessageHandler.register(despatcher_, msgQ_);
		QueryAlertHandler.register(despatcher_, msgQ_);
		QueryStringHandler.register(despatcher_, msgQ_);
		SelectOptionHandler.register(despatcher_, msgQ_);
		TextEditorHandler.register(despatcher_, msgQ_);
		WP_ViewerFormHandler.register(despatcher_, msgQ_);
	}

	protected void registerHandlers()
	{
		// As with registerStandardLib, despatcher_ and msgQ_ must already exist; run() creates
		// them just before calling this.
		UIServerHandler.register(despatcher_, msgQ_);
		IMSHandler.register(despatcher_, msgQ_);
		JDBCHandler.register(despatcher_, msgQ_);
		WBHandler.register(despatcher_, msgQ_);
		UNIXexecHandler.register(despatcher_, msgQ_);
	}



	/**
	 * Implementation of run in Thread.
	 * Starts up the handlers for each type of object.
	 */
	public void run()
	{
		// A PWIAbortException ends quietly. Any other exception is printed first. Both paths go
		// through stopMainThread, which ends the VM when running standalone.
		try {
			Settings settings = new Settings(params_);
			Globals.setTraceLevel(settings.getTraceLevel());
			// make sure the main frame is created
			MainFrame frame = MainFrame.MAIN_FRAME;
			// The queue and despatcher must exist before registerHandlers passes them to each
			// handler.
			msgQ_ = new MessageQueue();
			despatcher_ = new Despatcher();
			registerHandlers();
			registerStandardLib();

			// The cast expects the handler registered under "*" to be a UIServerHandler.
			// Anything else throws a ClassCastException, caught below, which ends the run.
			apsrHndlr_ = (UIServerHandler)despatcher_.lookUpHandler("*");
			apsrHndlr_.configure(settings);
			frame.construct(apsrHndlr_, apsrHndlr_);

			// The connection must be open before OutputMsg and Parser are built, since both take
			// its streams.
			connection_ = new Connection(settings);
			apsrHndlr_.connected();

			outputMsg_ = new OutputMsg(connection_.getOutputStream(), msgQ_, this);
			parser_ = new Parser(this, connection_.getInputStream(),
								despatcher_, connection_.getMessageString());
			// Both threads start only after both fields are set. Either one may call back into
			// parserStopUI or outputMsgStopUI, which use the other field.
			outputMsg_.start();
			parser_.start();
		}
		catch (PWIAbortException e) {
			// don't display an error dialog, just quit.
			stopMainThread();
		}
		catch (Exception e) {
			System.err.println(e);
			e.printStackTrace();
			stopMainThread();
		}
	}

	/**
	 * Valid only after run() has created despatcher_.
	 */
	public UIObjectHandler getHandler (String id)
	{
		return despatcher_.lookUpHandler(id);
	}


	/**
	 * The parser thread encountered an error, advise any other threads
	 * to shut down.
	 */
	public void parserStopUI()
	{
		// tell OutputMsg to stop
		if (Globals.traceLevel >= 4) Globals.trace("Main : parserStopUI > Shut down OutputMsg");
		// TestJAPSR starts a Parser on a Main whose run() never made an output thread
		if (outputMsg_ != null && outputMsg_.isAlive()) outputMsg_.stop();
		stopMainThread();
	}


	/**
	 * The OutputMessage thread encountered an error, advise any other
	 * threads to shut down.
	 */
	public void outputMsgStopUI()
	{
		if (Globals.traceLevel >= 4) Globals.trace("Main : outputMsgStopUI");
		// tell Parser thread to stop
		if (parser_.isAlive()) parser_.stop();
		stopMainThread();
	}


	/**
	 * Terminate the UISR thread.
	 */
	public void stopMainThread()
	{
		// close the connection to tool server
		if (connection_ != null) connection_.disconnect();

		//if stand alone, shutdown application
		if (!Globals.isApplet())
		{
			// cause VM to terminate
			System.exit(1);
		}
		else
		{
			// In an applet, the frame is disposed and only this thread is stopped, rather than
			// ending the VM that hosts the applet.
			MainFrame.MAIN_FRAME.dispose();
			stop();
		}
	}


	/**
	 * True while either worker thread runs. False before run() has created them.
	 */
	public boolean isUisrAlive()
	{
		return (parser_ != null && parser_.isAlive())
		|| (outputMsg_ != null && outputMsg_.isAlive());
	}


	public void stopUisr()
	{
		// Logout is sent only while a worker thread is still running.
		if (isUisrAlive())
		{
			apsrHndlr_.logout();
		}
	}
}
