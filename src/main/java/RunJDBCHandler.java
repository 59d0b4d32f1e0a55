/*
 * Bridges APSR's JDBCHandler to a database. The constructor starts APSR and registers this object
 * as receiver. processMessage stores each SQL request's command in sqlQuery and calls sendMessage.
 * sendMessage builds an APSRConnectPWebLib that runs that command, copies its message, column
 * names, types and rows into a JDBC_SQLReply, closes the statement and connection, and sends the
 * reply under "jdbcTP".
 */
import pwi.uisr.handlers.JDBCHandler;
import pwi.uisr.main.Main;
import pwi.uisr.types.JAPSRCommsI;
import pwi.uisr.types.JDBC_SQLReply;
import pwi.uisr.types.JDBC_SQLReq;
import pwi.uisr.types.PMLValue;

public class RunJDBCHandler implements JAPSRCommsI
{
	Main APSR = null;
	JDBCHandler jdbcHandler_ = null;
	String currentID_ = "";
	static RunJDBCHandler rjh = null;
	static APSRConnectPWebLib pWebLib = null;
	String sqlQuery = "";
	
/* Starts APSR and sets this class up as the receiver of the JDBCHandler.
 */
	public RunJDBCHandler(String[] args)
	{
		APSR = new Main(args);
		APSR.run();
		jdbcHandler_ = (JDBCHandler) APSR.getHandler ("JDBCHandler");
		if(jdbcHandler_ !=null)
		{			
		    jdbcHandler_.setReceiver(this);
		}
	}
		
	public void run(){}
	
	public void sendMessage()
	{
	 try 
		{
			// The library reads the command from the static rjh that main assigns, so sqlQuery
			// must be stored before this call. A failure in the constructor ends the process with
			// status 1.
			pWebLib = new APSRConnectPWebLib(rjh);
		}
		catch(Exception e)
		{
		e.printStackTrace();
	    	System.exit(1);
	    }
	if (pWebLib == null)
	{
	System.exit(1);
	}
	JDBC_SQLReply reply = new JDBC_SQLReply();
	if(pWebLib.message == null)
	{ 
	  reply.setMessage("No message from DB");
	} else
	{ 	
	   reply.setMessage(pWebLib.message);
	   }
	reply.setFieldTypes(pWebLib.fieldTypes); 
	reply.setFields(pWebLib.fields);   	      		 
	reply.setValues(APSRConnectPWebLib.values);
	// Reset these vector since they persist even when run again
	pWebLib.fields = null;
	// values is static and is reassigned only when a query returns rows, so clearing it keeps a
	// later update's reply from carrying old rows.
	APSRConnectPWebLib.values = null;
	// Close the stmt and close the database connection
	APSRConnectPWebLib.finishUp();
    jdbcHandler_.sendMessage("jdbcTP", reply);    
    }
	
	public static void main(String[] args)
	{	
	   rjh = new RunJDBCHandler(args);	
	}
			
	public void processMessage(PMLValue  p)
	{
		if(p instanceof JDBC_SQLReq)
		{
			JDBC_SQLReq message = (JDBC_SQLReq)p;
			sqlQuery = message.getCommand();
			System.out.println("RunJDBCHandler.processMessage " + 
			message.getUsername());
			if (sqlQuery == null)
			{
			System.out.println("RunJDBCHandler.processMessage Can't process this msg - shutting down");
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
		jdbcHandler_ = (JDBCHandler)APSR.getHandler(currentID_);
	}	

}
