/*
 * Opens a socket to the PCM server and runs a line-based login handshake on it before the
 * connection is handed out. The constructor first loops in connectToPcm until a socket opens, then
 * wraps the socket's streams in a reader and a writer. It then runs login under a 60-second read
 * timeout, which is lifted once login succeeds. Both loops keep asking settings_ for new input,
 * with a retry flag set after the first failure, and show an error dialog for each failed try. The
 * reader and writer stay open for callers, and disconnect closes them together with the socket.
 */
package pwi.uisr.main;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.OutputStreamWriter;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import pwi.uisr.exceptions.PWIAbortException;
import pwi.uisr.gui.SystemDialogs;
import pwi.uisr.util.Globals;
import pwi.uisr.util.UsernamePassword;

public class Connection 
{
	/* Attributes */
    protected Socket           		    socket_ = null;
    /**
     * Built on the socket streams with the platform default charset, as no charset is given.
     */
    protected InputStreamReader         inReader_ = null;
    protected OutputStreamWriter        outWriter_ = null;
    protected Settings 					settings_;
    /**
     * Text the server sent after "ok\n" in its login reply.
     */
    protected String					message_ = null;

    /**
     * Read timeout in milliseconds, used only while logging in.
     */
    private static final int SOCKET_TIMEOUT_ = 60000; 

    public Connection( Settings settings ) throws PWIAbortException, IllegalArgumentException, SocketException, IOException
    {
		settings_ = settings;

		socket_ = connectToPcm();
		if( Globals.traceLevel>2 )
		{
			Globals.trace( "Connection : connected to PCM" );
		}

		socket_.setSoTimeout( SOCKET_TIMEOUT_ );          

		inReader_= new InputStreamReader( socket_.getInputStream() );
		outWriter_= new OutputStreamWriter( socket_.getOutputStream() );

		try
		{
			message_ = login();
		}
		catch( PWIAbortException e )
		{
			// a failed login leaves no socket open
			disconnect();
			throw e;
		}

		if( Globals.traceLevel>2 )
		{
			Globals.trace( "Connection : Established" );
		}

		// Zero turns the read timeout off, so later reads by callers block until data arrives or
		// the socket closes.
		socket_.setSoTimeout( 0 );          
    }

	/**
	 * Can run on a partly built connection, because the reader, the writer and the socket are each
	 * checked for null; close failures are only traced.
	 */
	public void disconnect()
	{
		if( Globals.traceLevel>=4 )
		{
		    Globals.trace( "Connection.disconnect" );
		}
		try
		{
			if( inReader_ != null )
		    {
				inReader_.close();
		    }
		    if( outWriter_ != null )
		    {
				outWriter_.close();
		    }
		    if( socket_ != null )
		    {
				socket_.close();
		    }
		}
		catch( IOException e )
		{
		    Globals.trace( "Connection.disconnect throws: " + e );
		}
	}

	public InputStreamReader getInputStream()
	{
		return inReader_;
	}
	
	public OutputStreamWriter getOutputStream()
	{
		return outWriter_;	
	}

	public String getMessageString()
	{
		return message_;
	}

	/**
	 * Does not return until a socket opens; otherwise the loop ends only through an exception it
	 * does not catch.
	 */
	protected Socket connectToPcm() throws PWIAbortException, IllegalArgumentException
	{
		boolean retry = false;
		for(;;)
		{
			try 
			{
				// The flag is false on the first pass and true on every pass after a failure.
				String service = settings_.getService( retry );

				// A service of "5000" gives one token and connects to port 5000 on the applet's
				// code-base host or on the local host; "server:5000" gives two tokens and connects
				// to server on port 5000; anything else, such as "a:b:c", shows a dialog.
				StringTokenizer tk = new StringTokenizer( service, ":" );
				switch( tk.countTokens() )
				{
					case 1:
						int port = Integer.parseInt( tk.nextToken() );

						if( Globals.isApplet() )
						{
							return new Socket( InetAddress.getByName( Globals.getApplet().getCodeBase().getHost() ), port );
						}
						else
						{
							return new Socket( InetAddress.getLocalHost(), port );
						}
					case 2:
						String host = tk.nextToken();
						int hostPort = Integer.parseInt( tk.nextToken() );

						return new Socket( host, hostPort );
					default:
						// There is no return here, so control drops to retry = true and the
						// service is asked for again.
						SystemDialogs.createButtonedDlg( Globals.getResource( "err.invalidServiceTitle" ), Globals.getResource( "err.invalidServiceMsg" ), SystemDialogs.OK_ONLY_BUTTONS ); 
				}
			}
			catch( UnknownHostException e ) 
			{
				SystemDialogs.createButtonedDlg( Globals.getResource( "err.unknownHostTitle" ), Globals.getResource( "err.unknownHostMsg" ), SystemDialogs.OK_ONLY_BUTTONS ); 
			}
			catch( IOException e ) 
			{
				SystemDialogs.createButtonedDlg( Globals.getResource( "err.iOExceptionTitle" ), Globals.getResource( "err.iOConnectPcmHostMsg" ), SystemDialogs.OK_ONLY_BUTTONS ); 
			}
			catch( NoSuchElementException e )
			{
				SystemDialogs.createButtonedDlg( Globals.getResource( "err.serviceElementsTitle" ), Globals.getResource( "err.serviceElementsMsg" ), SystemDialogs.OK_ONLY_BUTTONS ); 
			}
			catch( NumberFormatException e )
			{
				SystemDialogs.createButtonedDlg( Globals.getResource( "err.unknownPortTitle" ), Globals.getResource( "err.unknownPortMsg" ), SystemDialogs.OK_ONLY_BUTTONS );
			}

			retry = true;
		}
	}

	protected String login() throws PWIAbortException, IllegalArgumentException
	{
    	try
    	{
			//Read login string sent from server
		    char[] inBuffer = new char[124];
		    String inString;
		    int buffPos = 0;
		    int spaceLeft = inBuffer.length;
		    // Reads are appended until the latest chunk holds a newline or the buffer is full;
		    // searching only the newest chunk is enough, because reading stops at the first chunk
		    // that has one.
		    do
		    {
				int countRead = inReader_.read( inBuffer, buffPos, spaceLeft );
				// the server closing before a whole line is a read error
				if( countRead == -1 ) throw new EOFException();
				inString = String.valueOf( inBuffer, buffPos, countRead );
				buffPos += countRead;
				spaceLeft -= countRead;
		    }
		    while( spaceLeft > 0 && inString.indexOf( "\n" ) == -1 );
	  
		    String login = String.valueOf( inBuffer, 0, buffPos );
	
			// The server's first line must be exactly "login\n"; any other text, or extra text in
			// the same reads, aborts the login.
			if( !login.equals( "login\n" ))
		    {
				SystemDialogs.createButtonedDlg( Globals.getResource( "err.notPCMTitle" ), Globals.getResource( "err.notPCMMsg" ), SystemDialogs.OK_ONLY_BUTTONS );
				throw new PWIAbortException( "login request not received" );
			}
	
			boolean retry = false;
	
			for(;;)
			{
				UsernamePassword  usernamePassword = settings_.getUsernamePassword( retry );

				//Send login message to server 
				String host = "unknown";

				// A failed host lookup is only printed, and "unknown" is sent in its place.
				try{
					if( Globals.isApplet() )
						host=  Globals.getApplet().getCodeBase().getHost();
					else
						host = InetAddress.getLocalHost().getHostName();
				}
				catch(Exception e) { e.printStackTrace(); }

				// E.g. user u1 with password p1 on host ws1 gives "login(Tool-u1,p1,ws1)\n".
				String loginMessage =
				    "login(Tool-" +
				    usernamePassword.username + ',' +
				    usernamePassword.password + ',' +
					host + ')' +
				    "\n";
				// the password is masked in the log output
				System.out.println( "login Message sent = \n" +
				    "login(Tool-" +
				    usernamePassword.username + ",****," +
					host + ')' +
				    "\n" );
				outWriter_.write( loginMessage, 0, loginMessage.length() );
				outWriter_.flush();
		
		    	//Read reply from server.
		    	buffPos = 0;
		    	// The buffer is reused from its start, so the reply overwrites the login request.
		    	spaceLeft = inBuffer.length;
	
		    	do
		    	{
					int countRead = inReader_.read( inBuffer, buffPos, spaceLeft );
					if( countRead == -1 ) throw new EOFException();
					inString = String.valueOf( inBuffer, buffPos, countRead );
					buffPos += countRead;
					spaceLeft -= countRead;
		    	}
		    	while( spaceLeft > 0 && inString.indexOf( "\n" ) == -1 );
		    	String reply = String.valueOf( inBuffer, 0, buffPos );
				System.out.println( reply ); 
	
				// A reply of "ok\nready\n" returns "ready\n", but only text that arrived in the
				// same reads; a bare "ok\n" returns an empty string. Any other reply shows a
				// dialog and asks for credentials again.
				if( reply.startsWith( "ok\n" ))
				    return( reply.substring( "ok\n".length() ));
				else
					SystemDialogs.createButtonedDlg( Globals.getResource( "err.invalidLoginTitle" ), Globals.getResource( "err.invalidLoginMsg" ), SystemDialogs.OK_ONLY_BUTTONS );
		
				retry = true;
			}
		}
		catch( InterruptedIOException e )
		{
		    // A read that times out under SOCKET_TIMEOUT_ lands here; this catch must stay before
		    // the IOException one, as InterruptedIOException is its subclass.
		    SystemDialogs.createButtonedDlg( Globals.getResource( "err.timedOutTitle" ), Globals.getResource( "err.timedOutMsg" ), SystemDialogs.OK_ONLY_BUTTONS );
		    throw new PWIAbortException( "login failed with InterruptedIOException" );
		}
		catch( IOException e )
		{
		    // Read and write failures, including the EOFException thrown when the server closes,
		    // become a PWIAbortException, so the constructor disconnects.
		    SystemDialogs.createButtonedDlg( Globals.getResource( "err.readWriteExceptionTitle" ), Globals.getResource( "err.readWriteExceptionMsg" ), SystemDialogs.OK_ONLY_BUTTONS );
		    throw new PWIAbortException( "login failed with IOException" );
		}
	}
}
