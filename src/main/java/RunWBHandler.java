/*
 * Bridges APSR's WBHandler to HTTP. processMessage copies each web request's URL, method, body,
 * content type, referrer, agent name and password, cookies, robot flag and timeout into fields,
 * and a null URL ends the process. sendMessage then hands this object to a SimpleConnexion, which
 * reads those fields and performs the request. It returns the status code, status message and
 * content in a WB_Reply sent under "wbTP". updateID can swap the handler that replies go through.
 */
import pwi.uisr.handlers.WBHandler;
import pwi.uisr.main.Main;
import pwi.uisr.types.JAPSRCommsI;
import pwi.uisr.types.PMLValue;
import pwi.uisr.types.TableofString;
import pwi.uisr.types.WB_Reply;
import pwi.uisr.types.WB_Req;

public class RunWBHandler implements JAPSRCommsI
{
	Main APSR = null;
	WBHandler wbHandler_ = null;
	String currentID_ = "";
	static RunWBHandler wbh = null;
	static SimpleConnexion simpleConnexion = null;
	static WB_Reply newMessage;	
	String url = "";
	String reqMethod = "";
	String content = "";
	String protocol = "";
	String referrer = "";
	String agentName = "";
	String agentPassword = "";
	TableofString cookies = null;
	Boolean robotRules = null;
	Integer timeout = null;
	int timeoutcounter = 1;
	
/* Starts APSR and sets this class up as the receiver of the WBHandler.
 */
	public RunWBHandler(String[] args)
	{	
		APSR = new Main(args);
		APSR.run();
		wbHandler_ = (WBHandler) APSR.getHandler ("WBHandler");
		if(wbHandler_ !=null)
		{			
		    wbHandler_.setReceiver(this);
		}
	}
	
	
	public void run(){}
	
	public void sendMessage()
	{
	System.out.println("RunWBHandler - at sendMessage, starting SimpleConnexion");
	try 
		{
			// The constructor performs the whole request from the fields of the static wbh that
			// main assigns. It sets responseAvailable on each path it catches, including the
			// exception paths.
			simpleConnexion = new SimpleConnexion(wbh);
		}
		catch(Exception e)
		{
		e.printStackTrace();
	    	System.exit(1);
	    }
	newMessage = new WB_Reply();
	if(simpleConnexion != null)
	{
	// Polls once a second until the reply is marked ready. timeoutcounter starts at 1, so with a
	// 5-second timeout the fifth sleep raises it to 6, which exceeds 5, and finishUp ends the
	// process with status 1.
	while (simpleConnexion.responseAvailable == false)
	{
      // note that sleep requires 
      // "catch InterruptedException"
      try {
          System.out.println("RunWBHandler - at sendMessage, sleeping");
          Thread.sleep(1000);
          timeoutcounter++;
          if (timeoutcounter > timeout.intValue())
          {
          SimpleConnexion.finishUp();
          }
      } catch (InterruptedException e) {
      System.out.println("RunWBHandler: sleep exception");
      } 
    }
	System.out.println("RunWBHandler - at sendMessage, server response");
	newMessage.setHTTPStatusCode(simpleConnexion.httpStatusCode);
	newMessage.setHTTPStatusMessage(simpleConnexion.httpStatusMessage);
	      		 
	// content holds the headers plus body after a 200 reply, or the exception text; otherwise it
	// is left unset and the reply carries only the status.
	if(simpleConnexion.content!=null)
	{
		newMessage.setContent(simpleConnexion.content.toString());
	}
      	
	} else
	{
	System.out.println("RunWBHandler - at null simpleConnexion");
	newMessage.setContent("No response from server");
	}    	    		 
    wbHandler_.sendMessage("wbTP", newMessage);    
    } 		
	
	public static void main(String[] args)
	{	
	   wbh = new RunWBHandler(args);	
	}
			
	public void processMessage(PMLValue  p)
	{
		if(p instanceof WB_Req)
		{
			WB_Req message = (WB_Req)p;
			url = message.getURL();
			reqMethod = message.getReqMethod();
			content = message.getContent();
			protocol = message.getProtocol();
		    referrer = message.getReferrer();
		    agentName = message.getAgentName();
		    agentPassword = message.getAgentPassword();
		    cookies = message.getCookies();
		    robotRules = message.getRobotRules();
		    timeout = message.getTimeout();				
			System.out.println("RunWBHandler.processMessage " + message.getURL());
			if (url == null)
			{
			System.out.println("RunWBHandler.processMessage Can't process this msg - shutting down");
			System.exit(0);
			} else
			{
	
				sendMessage();
			}
		}
	}

    public void updateID(String id)
	{
		currentID_ = new String(id);
		wbHandler_ = (WBHandler)APSR.getHandler(currentID_);
	}	

}
