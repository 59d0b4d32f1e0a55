/*
 * Runs as a thread that reads framed messages from a character stream, splits each one into
 * length-prefixed items and passes the receiver and message type to a Despatcher. Text collects in
 * messageBuffer_ until it holds a terminator. readMessage then moves one message into message_,
 * unescapes it, reads a header of item count, receiver and message type, and calls despatch.
 * Handlers read the rest by calling continueParse with a _PML__X callback object, which strips
 * items off the front of message_ through getDataLength, getDataType and getDataValue, always in
 * that order. numOfObjects_ counts the items left at the current nesting level and is shared by
 * readMessage and every nested continueParse call, so a handler has to parse during despatch,
 * before the next message replaces message_.
 */
package pwi.uisr.msg;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.io.PrintStream;
import java.text.DateFormat;
import java.util.Date;

import pwi.uisr.exceptions.PWICloseParserException;
import pwi.uisr.exceptions.PWIEomEscapeException;
import pwi.uisr.util.Globals;

/**
 * Parses messages from PCM and despatches them to handlers.
 *
 */
public class Parser extends Thread implements IParseCode {
	/**
	 * Told through parserStopUI when run ends on end of input or on an exception.
	 */
	protected IMain         imain_;
	protected Despatcher    despatcher_;
	protected InputStreamReader    inputReader_;
	/**
	 * Text read ahead of the current message; it may hold a partial message or several whole ones,
	 * and keeps whatever follows the first terminator for later loops.
	 */
	protected String        messageBuffer_;
	/**
	 * The message being parsed; each item read removes its text from the front, so this holds only
	 * the unread items.
	 */
	protected String        message_;
	/**
	 * Items still to read at the current nesting level; continueParse swaps in a container's child
	 * count and restores the outer count afterwards.
	 */
	protected int           numOfObjects_;


	/**
	 * messageBuffer seeds messageBuffer_ with text already received, so a message in it is
	 * despatched before any read; null is taken as empty.
	 */
	public Parser(IMain imain, InputStreamReader inputReader, Despatcher despatcher, String messageBuffer)
	{
		messageBuffer_ = null;
		message_ = null;
		numOfObjects_ = 0;
		imain_ = imain;
		inputReader_ = inputReader;
		despatcher_ = despatcher;
		if (messageBuffer != null)
			messageBuffer_ = messageBuffer;
		else
			messageBuffer_ = "";
	}


	/**
	 * Removes the decimal digits at the front of message_ and returns their value: for "12SHello
	 * world" the loop stops at 'S' with count 2, returns 12 and leaves "SHello world". If the
	 * first char is not a digit it returns 0 and consumes nothing, so a bare "T" reads as a
	 * zero-length item. An empty message_ also gives 0, because the exception leaves
	 * dataLengthstring null and parseInt then fails.
	 */
	private int getDataLength()
	{
		int dataLength = 0;
		String dataLengthstring = null;
		char digit;
		boolean isDigit;
		int count = -1;

		try
		{
			isDigit = true;

			// On exit count is the index of the first non-digit, which is also the number of
			// digits.
			while (isDigit)
			{
				count++;
				digit = message_.charAt(count);
				isDigit = Character.isDigit(digit);
				if (Globals.traceLevel == 5)
					Globals.trace("Parser : getDataLength > " + digit + "," + count);
			}
			if (count!=0)
				dataLengthstring = message_.substring(0, count);
			else
				return count;
			if (Globals.traceLevel == 5)
				Globals.trace("Parser : getDataLength > dataLength is " + dataLengthstring);
		}
		catch(StringIndexOutOfBoundsException e)
		{
			e.printStackTrace();
			System.out.println(e);
			System.out.println("Parser -> ERROR : couldn't access substring of message_ : getDataLength");
		}
		try
		{
			// Runs even after the loop threw; count then equals the length of message_, so
			// message_ becomes empty.
			message_ = message_.substring(count);
			dataLength = Integer.parseInt(dataLengthstring);
		}
		catch(StringIndexOutOfBoundsException e)
		{
			e.printStackTrace();
			System.out.println(e);
			System.out.println("Parser -> ERROR : couldn't alter message_ : getDataLength");
		}
		catch(NumberFormatException e)
		{
			e.printStackTrace();
			System.out.println(e);
			System.out.println("Parser -> ERROR: couldn't change data length value to string " + dataLengthstring);
		}

		return dataLength;
	}



	/**
	 * Removes and returns the single type character that follows the length; on an empty message_
	 * it returns '?', which continueParse rejects in its default case.
	 */
	private char getDataType()
	{
		char dataType = '?';

		try
		{
			dataType = message_.charAt(0);
			message_ = message_.substring(1);
		}
		catch (StringIndexOutOfBoundsException e)
		{
			e.printStackTrace();
			System.out.println(e);
			System.out.println("Parser -> ERROR : couldn't alter message_ : getDataType");
		}

		return dataType;
	}



	/**
	 * Removes and returns the next dataLength chars. If fewer remain, both substrings fail, so it
	 * returns null and leaves message_ unchanged.
	 */
	private String getDataValue(int dataLength)
	{
		String dataValue = null;

		try
		{
			dataValue = message_.substring(0, dataLength);
		}
		catch (StringIndexOutOfBoundsException e)
		{
			e.printStackTrace();
			System.out.println(e);
			System.out.println("Parser -> ERROR : couldn't access substring of message_ : getDataValue");
		}
		try
		{
			message_ = message_.substring(dataLength);
		}
		catch (StringIndexOutOfBoundsException e)
		{
			e.printStackTrace();
			System.out.println(e);
			System.out.println("Parser -> ERROR : couldn't alter message_ : getDataValue");
		}

		return dataValue;
		}


	/**
	 * Reads the next item of the current message and passes it to the matching callback of _PML_.
	 * Returns 0 when no items are left at this level. Returns PARSE_MESSAGE_INVALID for a bad item
	 * or when the callback returns 1. Otherwise it returns the callback's own result.
	 */
	public int continueParse (_PML__X _PML_)
	{
		int     returnValue = -1;
		char    dataType;
		int     dataLength;
		String  dataValue;
		int     integerValue = -1;


		if (Globals.traceLevel > 4)
			Globals.trace("Parser : continueParse");

		// With no count left at this level, message_ is not touched, so a handler can keep calling
		// until it gets the end result without reading into its parent's items.
		if (numOfObjects_ > 0)
		{
			dataLength = getDataLength();
			dataType = getDataType();
			dataValue = getDataValue(dataLength);
			// A zero-length string value is treated as the empty string
			if ((dataType == 'S') && (dataLength == 0)) {
				dataValue = "";
			}
			
			if (Globals.traceLevel > 3)
				Globals.trace("Parser : continueParse > " + dataLength + "," + dataType + "," + dataValue);
			// Decremented before the switch, so the item counts as read even when its value turns
			// out to be invalid.
			numOfObjects_--;
			if (Globals.traceLevel > 3)
				Globals.trace("Parser : continueParse > Objects Left " + numOfObjects_);
			switch (dataType)
			{
				case 'X':
					if ((numOfObjects_ < 0) || ((returnValue = _PML_.text_X(this, dataValue)) == 1))
						returnValue = PARSE_MESSAGE_INVALID;

					if (Globals.traceLevel > 4)
						Globals.trace("Parser : continueParse > Text");
					break;
				case 'S':
					if ((numOfObjects_ < 0) || ((returnValue = _PML_.string_X(this, dataValue)) == 1))
						returnValue = PARSE_MESSAGE_INVALID;

					if (Globals.traceLevel > 4)
						Globals.trace("Parser : continueParse > String");
					break;
				// A value that parseInt rejects skips the callback, and the call returns -1, the
				// initial returnValue.
				case 'I':
					try
					{
						integerValue = Integer.parseInt(dataValue);
						if ((numOfObjects_ < 0) || ((returnValue = _PML_.int_X(this, integerValue)) == 1))
							returnValue = PARSE_MESSAGE_INVALID;
					}
					catch (NumberFormatException e)
					{
					}
					if (Globals.traceLevel > 4)
						Globals.trace("Parser : continueParse > Integer " + integerValue);
					break;
				// Reals behave the same; the Float constructor accepts forms such as "2.5" or
				// "1e3".
				case 'R':
					try
					{
						Float real = new Float(dataValue);
						if ((numOfObjects_ < 0) || ((returnValue = _PML_.real_X(this, real.floatValue())) == 1))
							returnValue = PARSE_MESSAGE_INVALID;
					}
					catch (NumberFormatException e)
					{
					}
					break;
				// The type letter is the whole value and any non-zero length makes the item
				// invalid: "T" or "0T" pass true, while "1T1" fails without calling bool_X.
				case 'F':
				case 'T':
					if ((numOfObjects_ < 0) || (dataLength!=0) || ((returnValue = _PML_.bool_X(this, (dataType == 'T'))) == 1))
						returnValue = PARSE_MESSAGE_INVALID;

					if (Globals.traceLevel > 4)
						Globals.trace("Parser : continueParse > Boolean ");
					break;
				// A name must be non-empty; "0N" is invalid and name_X is not called.
				case 'N':
					if ((numOfObjects_ < 0) || (dataLength==0) || ((returnValue = _PML_.name_X(this, dataValue)) == 1))
						returnValue = PARSE_MESSAGE_INVALID;
					break;
				// Nil, like a boolean, must have zero length.
				case 'Z':
					if ((numOfObjects_ < 0) || (dataLength!=0) || ((returnValue = _PML_.nil_X(this)) == 1))
						returnValue = PARSE_MESSAGE_INVALID;

					if (Globals.traceLevel > 4)
						Globals.trace("Parser : continueParse > " + numOfObjects_);
					break;
				case 'B':
				case 'E':
				case 'Q':
				case 'C':
					// Container item: its value is the number of child items. The outer count is
					// saved in outerObjects and numOfObjects_ is set to the child count while the
					// callback reads the children through continueParse. The outer count is
					// restored afterwards.
					int outerObjects = numOfObjects_;

					// The child count is the item's value, so "1Q3" opens a sequence of three
					// items. A non-numeric or null value throws NumberFormatException out of
					// continueParse.
					numOfObjects_ = Integer.parseInt(dataValue);

					if (Globals.traceLevel > 4)
					{
						Globals.trace("Parser : continueParse > QCBE outerObjects " + outerObjects);
						Globals.trace("Parser : continueParse > QCBE numOfObjects " + numOfObjects_);
					}
					if (outerObjects < 0)
						returnValue = PARSE_MESSAGE_INVALID;
					else if (dataType == 'Q')
					{
						if ((returnValue = _PML_.sequence_X(this, numOfObjects_)) == 1)
							returnValue = PARSE_MESSAGE_INVALID;
					}
					else if (dataType == 'C')
					{
						if ((returnValue = _PML_.collection_X(this, numOfObjects_)) == 1)
							returnValue = PARSE_MESSAGE_INVALID;
					}
					else if (dataType == 'B')
					{
						if ((returnValue = _PML_.table_X(this, numOfObjects_)) == 1)
							returnValue = PARSE_MESSAGE_INVALID;
					}
					else if (dataType == 'E')
					{
						if ((returnValue = _PML_.entity_X(this, numOfObjects_)) == 1)
							returnValue = PARSE_MESSAGE_INVALID;
					}
					else
						returnValue = PARSE_MESSAGE_INVALID;

					// Only a PARSE_OK result is checked here, so any other result from the
					// callback is returned even with children left unread.
					if ((numOfObjects_ != 0) && (returnValue == PARSE_OK))
						returnValue = PARSE_MESSAGE_INVALID;

					// Runs on every path, including invalid results. A nested container therefore
					// takes one slot of its parent's count: with 5 left, "1Q3" drops the parent to
					// 4, its three children run against their own count, and the parent resumes at
					// 4.
					numOfObjects_ = outerObjects; // return to original value for sub messages
					if (Globals.traceLevel == 5)
						Globals.trace("Parser: continueParse > numOfOb & Outer " + numOfObjects_ + " " + outerObjects );
					break;
				// Any other type letter, including the '?' from an exhausted message, is invalid,
				// and the item still counts as read.
				default:
					returnValue = PARSE_MESSAGE_INVALID;
					break;
			}

			return returnValue;
		}
		else
		{
			if (Globals.traceLevel > 3)
				Globals.trace("Parser : continueParse > nothing to Parse");

			return PARSE_OK;
		}
	}


	/**
	 * Looks up the text for a parse code in Globals.getResource by key; a code with no case gets a
	 * fixed text with the number appended.
	 */
	public String parseReport (int parseCode)
	{
		switch (parseCode) {
			case  PARSE_OK:                      return Globals.getResource("pcd.parseOK");
			case  PARSE_INCOMPLETE:              return Globals.getResource("pcd.parseIncomplete");
			case  PARSE_READ_ERROR:              return Globals.getResource("pcd.parseReadError");
			case  PARSE_TIMED_OUT:               return Globals.getResource("pcd.parseTimedOut");
			case  PARSE_USED_INCORRECTLY:        return Globals.getResource("pcd.parseUsedIncorrectly");
			case  PARSE_MESSAGE_INVALID:         return Globals.getResource("pcd.parseMessageInvalid");
			case  PARSE_NO_BUFFER_AVAILABLE:     return Globals.getResource("pcd.parseNoBufferAvailable");
			case  PARSE_RECIPIENT_UNKNOWN:       return Globals.getResource("pcd.parseRecipientUnknown");
			case  PARSE_MESSAGE_TYPE_UNKNOWN:    return Globals.getResource("pcd.parseMessageTypeUnknown");
			case  PARSE_MESSAGE_OUT_OF_SEQUENCE: return Globals.getResource("pcd.parseMessageOutOfSequence");
			case  PARSE_RECV_MSG_EXCEPTION:      return Globals.getResource("pcd.parseRecvMsgException");
		}
		return "PARSER Parser -> ERROR : "+parseCode;
	}


	/**
	 * Removes the U+001B of each escaped pair U+001E U+001B, keeping the U+001E, and recurses on
	 * the text after the pair. A U+001E not followed by U+001B throws PWIEomEscapeException.
	 */
	private StringBuffer stripMessage(String theMessageBuffer) throws PWIEomEscapeException
	{
		StringBuffer hMessage = new StringBuffer();
		int		eomCount = theMessageBuffer.indexOf(Globals.EOM_CHAR);

		if (eomCount != -1)
		{
			if (Globals.traceLevel > 4)
				Globals.trace("Parser : stripMessage > EOM_CHAR @ " + eomCount);

			// The char after a U+001E must exist; a U+001E at the very end makes charAt throw
			// StringIndexOutOfBoundsException, which this method does not catch.
			char temp = theMessageBuffer.charAt(eomCount + 1);

			if (temp == Globals.EOM_ESCAPE)
			{
				try	{
					if (Globals.traceLevel > 4)
						Globals.trace("Parser : stripMessage > appending stripped message");
					hMessage.append(theMessageBuffer.substring(0, eomCount + 1));
					// Each escaped pair adds one recursion level: "a", U+001E, U+001B, "b" becomes
					// "a", U+001E, "b" after one nested call on "b".
					hMessage.append(stripMessage(theMessageBuffer.substring(eomCount + 2, theMessageBuffer.length())));

				}
				catch (StringIndexOutOfBoundsException e)
				{
					e.printStackTrace();
					System.out.println(e);
					System.out.println("Parser : stripMessage > substring fails in append action");
				}
			}
			else
				throw new PWIEomEscapeException("The Message contains an EOM_CHAR without a following Globals.EOM_ESCAPE");
		}
		else
			hMessage.append(theMessageBuffer);
		return hMessage;
	}


	/**
	 * Blocks, reading up to 124 chars at a time into messageBuffer_, until it holds a U+001E
	 * U+001E terminator; it then moves the first message into message_. Returns false on a read
	 * error, so readMessage keeps waiting. End of stream throws
	 * PWICloseParserException.
	 */
	private boolean readInputStream() throws PWICloseParserException {
		int		n;
		int     eomCount;
		int		eomLength;
		int		mindex = -1;
		boolean	waiting;
		char[]	charBuf;

		// The array size limits one read, not the message; a message is built from as many reads
		// as it needs.
		charBuf = new char[124];

		waiting = true;
		try
		{
			while (waiting)	{
				n = inputReader_.read(charBuf); // Blocking read

				if (n == -1) {
					throw new PWICloseParserException("PCM Input Stream Absent");
				}

				messageBuffer_ = messageBuffer_ + String.valueOf(charBuf,0,n);
				// The whole buffer is searched each time, so a terminator split across two reads
				// is still found.
				eomCount = messageBuffer_.indexOf(Globals.EOM_STR);

				if (eomCount != -1)
				{
					waiting = false;
				}
			}
		}
		catch (InterruptedIOException ie)
		{
			// Text read before the failure stays appended in messageBuffer_ for the next call.
			return false;
		}
		catch (IOException ioe)
		{
			return false;
		}

		if (Globals.traceLevel > 3)
			Globals.trace("Parser : readInputStream > eom in messageBuffer_ = " + messageBuffer_);

		try
		{
			// The message runs up to the first terminator; an escaped U+001E inside it stays.
			eomCount = messageBuffer_.indexOf(Globals.EOM_STR);
			// Only the first message is taken; later whole messages stay in messageBuffer_, and
			// readMessage takes them without reading.
			message_ = messageBuffer_.substring(0, eomCount);
			eomLength = Globals.EOM_STR.length();
			messageBuffer_ = messageBuffer_.substring(eomCount + eomLength);

			if (Globals.traceLevel > 4)
				Globals.trace("Parser : readInputStream > messagebuffer now is " + messageBuffer_);

			mindex = message_.indexOf(Globals.EOM_CHAR);
			if (mindex != -1)
			{
				StringBuffer theMessage = stripMessage(message_);
				message_ = theMessage.toString();

				if (Globals.traceLevel > 4)
					Globals.trace("Parser : readInputStream > message without EOM_CHAR is " + message_);
			}
		}
		catch (java.util.NoSuchElementException e)
		{
			return false;
		}
		catch (PWIEomEscapeException pe)
		{
			// After an escape error message_ keeps its unstripped text and the method still
			// returns true, so the message is parsed as it is.
			pe.printStackTrace();
			System.out.println(pe);
			System.out.println("Parser -> ERROR : message is illegal");
		}

		if (Globals.traceLevel > 3)
			Globals.trace("Parser : readInputStream > this is the message = " + message_);

		return true;
	}


	/**
	 * Loops for the life of the thread. Each pass gets one message, either whole from
	 * messageBuffer_ or by reading, decodes its header and despatches it. Only
	 * PWICloseParserException or an unchecked exception ends the loop.
	 */
	private void readMessage() throws PWICloseParserException {
	int dataLength;
	char dataType;
	String dataValue;
	String messageType = null, receiver = null;
	boolean waiting;
	int	eomCount;
	int mindex;
	int eomLength;

		while (true)
		{
			waiting = true;
			while (waiting)
			{
				if (Globals.traceLevel > 4)
					Globals.trace("Parser : readMessage > waiting for message");

				// Checked before reading, so messages left in the buffer or seeded by the
				// constructor are handled without blocking.
				eomCount = messageBuffer_.indexOf(Globals.EOM_STR);
				if (eomCount != -1)
				{
					try
					{
						if (Globals.traceLevel > 4)
						{
							Globals.trace("Parser : readMessage > messageBuffer has message " + messageBuffer_);
							Globals.trace("Parser : readMessage > eomIndex " + eomCount);
						}
						message_ = messageBuffer_.substring(0, eomCount);

						eomLength = Globals.EOM_STR.length();
						messageBuffer_ = messageBuffer_.substring(eomCount + eomLength);

						if (Globals.traceLevel > 4)
						{
							Globals.trace("Parser : readMessage > this is the message = " + message_);
							Globals.trace("Parser : readMessage > messageBuffer_ now " + messageBuffer_);
						}

						mindex = message_.indexOf(Globals.EOM_CHAR);

						if (mindex != -1)
						{
							StringBuffer theMessage = stripMessage(message_);
							message_ = theMessage.toString();
						}
						waiting = false;
					}
					catch (java.util.NoSuchElementException e)
					{
						e.printStackTrace();
						System.out.println(e);
						System.out.println("ERROR : Parser > readMessage : no such element");
					}
					catch (PWIEomEscapeException pe)
					{
						// Here an escape error leaves waiting true, so this message is dropped and
						// the loop goes on to the next one in the buffer or the stream.
						pe.printStackTrace();
						System.out.println(pe);
						System.out.println("ERROR : Parser > readMessage : missing EOM_ESCAPE in message");
					}
				}
				else
				{
					if (Globals.traceLevel > 2)
						Globals.trace("Parser : readMessage > call to readInputStream");
					// If no complete message could be read, keep waiting.
					if (readInputStream())
					{
						waiting = false;

						// Log every message received from the PCM to a file.
						try
						{
							// Only messages returned by readInputStream reach this log; those
							// already whole in messageBuffer_ are taken above without being
							// logged. The file is reopened in append mode for each message.
							FileOutputStream fosStream = new FileOutputStream(
								"FromPCM.dat", true);
							PrintStream pTempStream = new PrintStream(fosStream);
							pTempStream.println("Time received: " +
								DateFormat.getInstance().format(new Date()));
							pTempStream.println(message_);
							fosStream.close();
						}
						catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}

			// The first header item holds the item count, which includes the receiver and message
			// type items but not the count item itself.
			dataLength = getDataLength();
			dataType = getDataType();
			dataValue = getDataValue(dataLength);

			try
			{
				// A bad count, or an empty message, drops the message.
				numOfObjects_ = new Integer(dataValue);
				if (Globals.traceLevel > 4)
					Globals.trace("Parser : readMessage > numOfObjects " + dataLength + " " + dataType + " " + numOfObjects_);
			}
			catch (NumberFormatException e)
			{
				System.out.println("Parser -> ERROR : Error converting Message Header Value into integer");
				continue;
			}

			dataLength = getDataLength();
			dataType = getDataType();
			dataValue = getDataValue(dataLength);
			// The receiver and type items are read without checking their type letters.
			receiver = dataValue;
			if (Globals.traceLevel > 4)
				Globals.trace("Parser : readMessage > receiver " + dataLength + " " + dataType + " " + dataValue);
			// For example, a header count of 4 leaves 2 after the receiver and type, and handlers
			// read those 2 through continueParse.
			numOfObjects_--;

			dataLength = getDataLength();
			dataType = getDataType();
			dataValue = getDataValue(dataLength);
			messageType = dataValue;
			if (Globals.traceLevel > 4)
				Globals.trace("Parser : readMessage > type " + dataLength + " " + dataType + " " + dataValue);
			numOfObjects_--;

			if (Globals.traceLevel > 3)
				Globals.trace("Parser : readMessage > message : " + numOfObjects_ + " " + receiver + " " + messageType);
			System.out.println("readMessage(): ricipient Name=" + receiver + " messageType=" + messageType);
			int returnCode = despatcher_.despatch(this, receiver, messageType);
			// A non-OK code is only logged. The loop moves on, and any items left unread are
			// discarded when message_ is replaced.
			if (returnCode != PARSE_OK)
			{
				System.out.println("Parser -> ERROR : Despatcher returned error code - " + returnCode);
				System.err.println("Parser -> ERROR : Despatcher returned error code - " + returnCode);
			}
		}
	}


	public void run()
	{
		if (Globals.traceLevel > 4)
			Globals.trace("Parser : run > starting to readMessage");

		try
		{
			readMessage();
		}
		catch (ThreadDeath tde)
		{
			tde.printStackTrace();	// just in case
			System.out.println(tde);
			System.out.println("Parser : Thread Death");
			throw tde; // MUST always be re-thrown.
		}
		catch(PWICloseParserException cpe)
		{
			// End of input is the normal shutdown path: the UI is told through parserStopUI, and
			// then stop() is called on this thread.
			if (Globals.traceLevel > 4)
				Globals.trace("Parser : Close Parser Exception. Shutting Down");
			imain_.parserStopUI();
			stop();
		}
		catch(Exception e)
		{
			// Any other exception, including one thrown by a handler during despatch, also stops
			// the UI and ends all parsing.
			e.printStackTrace();
	  		System.out.println(e);
			System.out.println("Parser : run > EXCEPTION CAUGHT");
			imain_.parserStopUI();
			stop();
		}
	}
}
