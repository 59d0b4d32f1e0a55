/*
 * Exercises APSR's IMSHandler as a test client. The constructor starts APSR and registers this
 * object as receiver, and run sends one ServiceReqMessage with a model name, two code lines and
 * two targets. Each message received is printed by model name and answered with a fresh request of
 * the same content, so exchanges continue while replies arrive.
 */
import pwi.uisr.handlers.IMSHandler;
import pwi.uisr.main.Main;
import pwi.uisr.types.CollofString;
import pwi.uisr.types.JAPSRCommsI;
import pwi.uisr.types.PMLValue;
import pwi.uisr.types.ServiceReqMessage;

public class TestIMSHandler implements JAPSRCommsI
{
	Main APSR = null;
	IMSHandler imsHandler_ = null;
	String currentID_ = "";

	public TestIMSHandler(String[] args)
	{	
		APSR = new Main(args);
		APSR.run();
		imsHandler_ = (IMSHandler) APSR.getHandler ("IMSHandler");
		if(imsHandler_ !=null)
		{			
		    imsHandler_.setReceiver(this);
		}
	}
	
	
	public void run()
	{
		sendMessage();
	}
	
	
	public void sendMessage()
	{
		CollofString code = new CollofString();
		code.addTail("First line of code");
		code.addTail("Second line of code");
		CollofString targets = new CollofString();
		targets.addTail("First target");
		targets.addTail("Second target");
		ServiceReqMessage newMessage = new ServiceReqMessage("New Model", code, targets);
		imsHandler_.sendMessage(newMessage);
	}
	
	
	public static void main(String[] args)
	{	
		(new  TestIMSHandler(args)).run();
	}
	
		
			
	public void processMessage(PMLValue  p)
	{
		ServiceReqMessage rcv = (ServiceReqMessage)p;
		System.out.println(rcv.getModelName());
		sendMessage();
	}

    public void updateID(String id)
	{
		currentID_ = new String(id);
		// Later sendMessage calls go through the handler registered under the given id.
		imsHandler_ = (IMSHandler)APSR.getHandler(currentID_);
	}
}
