package pwi.uisr.main;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;

import pwi.uisr.exceptions.PWICloseOutMsgException;
import pwi.uisr.msg.IMain;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 * Thread that takes messages from message queue and then writes
 * them to the output stream.
 */
public class OutputMsg extends Thread
{

	/**
	 * Stream to write messages to
	 */
	protected OutputStreamWriter outWriter_;


	/**
	 * Message queue
	 */
	protected MessageQueue msgQ_;


	/**
	 * Main thread
	 */
	private IMain mainThread_;


	/**
	 * Constructs a OutputMsg using a stream to write messages to,
	 * and a queue to read messages from.
	 * @param outWriter a stream to write messages to
	 * @param msgQ the message queue
	 * @param main the main thread
	 */
	public OutputMsg(OutputStreamWriter outWriter, MessageQueue msgQ,
									IMain main)
	{
		super();
		outWriter_ = outWriter;
		msgQ_ = msgQ;
		mainThread_ = main;
	}

	/**
	 * Implementation of run for Thread.
	 * Take message from the queue and write it to the stream.
	 */
	public void run()
	{
		// Only PWICloseOutMsgException, the normal shutdown, stops Main without stopping the
		// parser first; any failure, a failed write included, stops both.
		String fromQ = null;
		while (true)
		{
			try
			{
				fromQ = msgQ_.readMessage();
				if (Globals.traceLevel >= 3)
				{
					Globals.trace("OutputMsg : obtained "+fromQ);
				}
				// Each message is appended, with a timestamp, to ToPCM.dat in the working
				// directory before it goes to the stream. Append mode keeps entries from earlier
				// runs.
				FileOutputStream out = new FileOutputStream("ToPCM.dat", true);
				PrintStream ps = new PrintStream(out);
				ps.println("Time sent: "+DateFormat.getInstance().format(new Date()));
				ps.println(fromQ);

				out.close();
				outWriter_.write(fromQ);
				outWriter_.flush();

				if (Globals.traceLevel >= 3)
				{
					Globals.trace("OutputMsg : wrote "+fromQ);
				}
			}
			catch (IOException io)
			{
				System.err.println("Error : writing to stream in OutputMsg");
				System.err.println(io);
				// the stream is gone, so every later message would be lost too
				mainThread_.outputMsgStopUI();
				this.stop();
			}
			catch (PWICloseOutMsgException pcOutMsg)
			{
				// PWICloseOutMsgException is the normal shutdown signal: Main stops directly,
				// without stopping the parser first.
				if (Globals.traceLevel >= 2)
				{
					Globals.trace("OutputMsg : Thread Stopped");
					Globals.trace("OutputMsg : stopping Main");
				}

				// tell Main to stop
				mainThread_.stopMainThread();
				this.stop();
			}
			catch (Exception e)
			{
				// Any other failure asks Main to stop the parser thread as well.
				e.printStackTrace();
				// tell Main to stop the other threads
				mainThread_.outputMsgStopUI();
				this.stop();
			}
		}
	}




}
