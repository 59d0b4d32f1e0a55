import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SimpleConnexion 
{
	RunWBHandler rwh = null;
	HttpURLConnection urlcon = null;
	String givenURL;
	String postURL;
	String message;
	boolean responseAvailable = false;
	Object content;
	String reqMethod = "";
	String protocol = "";
	String referrer = "";
	String agentName = "";
	String agentPassword = "";
	Boolean robotRules = null;
	Integer timeout = null;
	Integer httpStatusCode = null;
	String httpStatusMessage = "";
	boolean doIt = true;
	int count = 0;
	String header = "";
	
	public SimpleConnexion (RunWBHandler theHandler){
	httpStatusCode = new Integer(999);
	postURL= theHandler.url;
	reqMethod = theHandler.reqMethod;
	protocol = theHandler.protocol;
    referrer = theHandler.referrer;
    agentName = theHandler.agentName;
    agentPassword = theHandler.agentPassword;
    robotRules = theHandler.robotRules;
    timeout = theHandler.timeout;
    String formData = theHandler.content;
    System.out.println("postedURL is " + postURL);
  	System.out.println("formData is " + formData);
    // Post the information and return the response
	  try
		{			
			urlcon = (HttpURLConnection)
	            new URL(postURL).openConnection();
	      urlcon.setRequestMethod(reqMethod);  
	      System.out.println("Method is " + reqMethod);     
			urlcon.setRequestProperty("Content-type", protocol);
			urlcon.setDoInput(true);
			// the request's timeout, in seconds, bounds both the connect and each read
			if (timeout != null)
			{
			urlcon.setConnectTimeout(timeout.intValue() * 1000);
			urlcon.setReadTimeout(timeout.intValue() * 1000);
			}
			// content is written for any method but GET: writing it would turn a GET into a POST
			if (!reqMethod.equals("GET"))
			{
			urlcon.setDoOutput(true);
			PrintWriter pw = new PrintWriter(new OutputStreamWriter(urlcon.getOutputStream(),"8859_1"),true);
			pw.print(formData);
			pw.flush();
			pw.close();
			}
			// a connection that fails throws here, before the header loop
			httpStatusCode = new Integer(urlcon.getResponseCode());
			httpStatusMessage = urlcon.getResponseMessage();
			
			while(doIt==true)
			{
			header = header + urlcon.getHeaderField(count).toString() + "\n";
			count ++;			
			if (urlcon.getHeaderField(count)==null)
			{
			doIt = false;
			}
			}			
            if (urlcon.getResponseCode() == HttpURLConnection.HTTP_OK)
			 { 
				System.out.println("Posted ok");
			 	StringBuffer newData = new StringBuffer();
				// the body is read as UTF-8 text, so a character of several bytes stays one
				try (InputStreamReader instr = new InputStreamReader(urlcon.getInputStream(), "UTF-8"))
				{
				int ch;
				while ((ch = instr.read()) >= 0)
				{
			   		 newData.append((char) ch);
				} 
				}
				content= header + newData.toString();			
				responseAvailable = true;				 
			} else
			{
			 	System.out.println("Bad post");
				// the reply still goes out, with the status code and message
				responseAvailable = true;
			}		  				
     }
     catch(MalformedURLException e)
     {
     System.out.println(e);
     responseAvailable = true;
     content = e.toString();
     }     
     catch(IOException e)
     {
     System.out.println("IOException " + e);
     responseAvailable = true;
	 System.out.println("SimpleConnexion: Here1");
     content = e.toString();	
     } 
     finally
     {
     if (urlcon != null) urlcon.disconnect();
     }
  }
  
  public static void finishUp()
  {
    System.exit(1);
    }    
}
