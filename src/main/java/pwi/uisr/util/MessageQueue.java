package pwi.uisr.util;

import java.util.Vector;

import pwi.uisr.exceptions.PWICloseOutMsgException;

/** A pipe for incoming messages - FIFO. */
public class MessageQueue
{
    //Vector of Messages
    private volatile Vector msgVector_ = new Vector();   //Dedicate Message Vector

    //State
    private boolean sleepingThread_;
    private String msgToSend_ = null;
    private boolean lastMessage_;

    /**
     * Each queue has its own messages and flags, guarded by its own monitor.
     */
    public MessageQueue()
    {
        // init Variables
        sleepingThread_ = true;
        lastMessage_ = false;
    }
    
     public synchronized void addMessage(String msg)
    {
        // put the message at the end of the vector
        msgVector_.addElement(msg);

        // if the other thread is sleeping, tell it to wake up again
        if(sleepingThread_)
        {
            if(Globals.getTraceLevel() >= 2) Globals.trace("MessageQueue : notify waiting threads");
            sleepingThread_ = false;
            // Only one waiting reader is woken, and only when a reader has marked itself as
            // sleeping.
            notify();
	    }

        if(Globals.getTraceLevel() >= 3)
        {
            Globals.trace("MessageQueue : added " + msg);
        }
    }

    public synchronized String readMessage() throws PWICloseOutMsgException
    {
        // The loop re-tests after each wake-up, so a reader only leaves with a message or the
        // close-out exception. Queued messages are drained before lastMessage_ is acted on.
        while(msgVector_.isEmpty())
	    {
            // Did we receive everything
            if (lastMessage_)
            {
                if(Globals.getTraceLevel() >= 2) Globals.trace("MessageQueue : stopping OutputMsg");
                throw new PWICloseOutMsgException("Shut Down OutputMsg Thread");
            }

            if(Globals.getTraceLevel() >=2) Globals.trace("MessageQueue : no messages, threads to wait");

            // Sleep
            sleepingThread_ = true;

            try
            {
                // An interruption is only logged; the loop then waits again.
                wait();
            }
            catch (InterruptedException e)
            {
                System.err.println("Error issuing Wait in MessageQueue");
                System.err.println(e);

            }
        }

        // Return the first message received
        msgToSend_ = (String) msgVector_.firstElement();

        // Delete the first message
        msgVector_.removeElementAt(0);

        if(Globals.getTraceLevel() >= 3)
        {
            Globals.trace("MessageQueue : popped " + msgToSend_);
        }

        return msgToSend_;
    }

    public synchronized void noMoreMessages()
    {
        if(Globals.getTraceLevel() >= 2) Globals.trace("MessageQueue : noMoreMessages");

        //No further messages will be added
        lastMessage_ = true;

        // if the other thread is sleeping, tell it to wake up again
        if(sleepingThread_)
        {
            sleepingThread_ = false;
            notify();
        }
    }
}
