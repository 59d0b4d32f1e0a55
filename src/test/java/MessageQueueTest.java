import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pwi.uisr.exceptions.PWICloseOutMsgException;
import pwi.uisr.util.MessageQueue;

/** A queue, as each run of Main makes one, keeps its own messages and its own end. */
public class MessageQueueTest
{
    @Test(timeout = 10000, expected = PWICloseOutMsgException.class)
    public void aSecondQueueTakesNeitherTheMessagesNorTheEndOfTheFirst() throws Exception
    {
        MessageQueue first = new MessageQueue();
        first.noMoreMessages();
        MessageQueue second = new MessageQueue();
        second.addMessage("new");
        assertEquals("new", second.readMessage());
        first.readMessage();
    }
}
