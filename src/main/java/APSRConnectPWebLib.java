import java.sql.Connection;
import java.sql.DataTruncation;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import pwi.uisr.types.CollofCollofString;
import pwi.uisr.types.CollofString;

/*
* Reads the driver, password, user id and url from the ResourceBundle
* ConnectPWebLib, connects to the database and runs the query taken
* from RunJDBCHandler
*/
public class APSRConnectPWebLib
{
private RunJDBCHandler parent;
    static Connection con;
    ResourceBundle rbConnect;
    ResultSet rs;
    ResultSetMetaData rsmd;
    static Statement stmt;
    public int columnCount;
    public int rowNumber;
    public String message = "";
    public CollofString fields = null;
    public CollofString fieldTypes = null;
    public static CollofCollofString values = null;    

   String sDriver;
   String sDriverKey = "CSDriver";
   String sPassword;
   String sPasswordKey = "CSPassword";
   String srbName = "ConnectPWebLib";
   String sURL;
   String sURLKey = "CSURL";
   String sUserID;
   String sUserIDKey = "CSUserID";
	
   public String sQuery = "SELECT TABLENAME FROM SYS.SYSTABLES";  
  SQLWarning sqlw;
  int updateResult = 0;

/*------------------------------------------------------------------------------
   Connect to db, run the query and collect the results
-------------------------------------------------------------------------------*/   
   public APSRConnectPWebLib(RunJDBCHandler parent)
   {
	  this.parent = parent;
	  sQuery = this.parent.sqlQuery;
  	  try
  	  {
  		rbConnect = ResourceBundle.getBundle(srbName);
  		sDriver = rbConnect.getString(sDriverKey);
  		sPassword = rbConnect.getString(sPasswordKey);
  		sUserID = rbConnect.getString(sUserIDKey); 
  		sURL = rbConnect.getString(sURLKey);

        System.out.println("Resource Bundle: " + srbName + "\n"
     		 +  "Driver " + sDriver + "\n"
     		 +  "User " + sUserID + "\n"
     		 +  "Password ****" + "\n"
     		 +  "DB Driver " + sDriver + "\n" 
     		 +  "URL " + sURL);	
  	  }
  	  catch(MissingResourceException e)
	  {
	      message = "ResourceBundle problem for " + srbName;     	
  		  System.err.println("ResourceBundle problem for " + srbName);
  		  System.err.println("Specifically,  " + e.getMessage());
      }
  	  try
  	  {	
  		Class.forName(sDriver).newInstance();
  	  } 	
      catch(Exception e)
      { 
  		e.printStackTrace();
  	    message = "Trying to connect to database: Failed to load current driver";
  	    System.err.println(message);
  	    System.exit(1);  	    
        }  	

    try
    {
		con = DriverManager.getConnection(sURL, sUserID, sPassword);
    	DatabaseMetaData metaData = con.getMetaData();
        System.out.println( "Driver Name: " + metaData.getDriverName() + ", " +
                metaData.getDriverVersion() );
        stmt = con.createStatement();
		// Display warnings from the connection
		sqlw = con.getWarnings();
		if (sqlw != null)
		{
		 handleSQLWarnings(sqlw, "Database Conection Warnings: ", null); 	        
		 con.clearWarnings();       
		}		
        } 
        catch(SQLException e)
        { 
        handleSQLExceptions(e, "Database Connection exception ", null);
        System.err.println("problems connecting to " + sURL + ":");
		System.err.println(e.getMessage());
		System.err.println("SQL State: " + e.getSQLState());
		// clean up resources
		if (con != null) 
		{
			try
			{
				con.close();
			} catch(Exception x2) {/*Ignored*/};
		} return;		
        }

    try
    {
    // If this is a not a query (ie an insert, delete, update, create or drop) then use this
	// The verb is tested on an upper-cased copy; the command runs as given
	String sVerb = sQuery.toUpperCase();
	if (sVerb.startsWith("INSERT") ||
	sVerb.startsWith("DELETE") ||
	sVerb.startsWith("UPDATE") ||
	sVerb.startsWith("CREATE") ||
	sVerb.startsWith("DROP") ||
	sVerb.startsWith("SET") )
	{
		updateResult = stmt.executeUpdate(sQuery);
	}
	else
	{
		rs = stmt.executeQuery(sQuery);
	}
  	     
         if (rs == null && updateResult == 0)
			{
			// Need to handle this better
			System.out.println("Could not process this update");
			message = "Could not process this update";
			}		
	// Display Warnings from the db when executing this query
	sqlw = stmt.getWarnings();         
		if (sqlw != null)
		{
		 handleSQLWarnings(sqlw, "Statement Warnings: ", null); 	        
		 stmt.clearWarnings();       
		}    
				
    if (rs != null && rs.next())
    {
		rowNumber = 1;
		rsmd = rs.getMetaData();
		System.out.println();
		columnCount =  rsmd.getColumnCount();
		// Column names and types
		fields = new CollofString();
		fieldTypes = new CollofString();
		
		for(int col=1; col <= columnCount; col++)
		{
			// columns named from 1 to ColumCount, inclusive
			fields.addTail(rsmd.getColumnName(col));
			System.out.println("Column name is " + rsmd.getColumnName(col));
			fieldTypes.addTail(rsmd.getColumnTypeName(col));
			System.out.println("Column Type is " + rsmd.getColumnTypeName(col));
			}
		values = new CollofCollofString();
		// Put first row values into a colev class	
		CollofString cs = new CollofString();
		for(int col=1; col <= columnCount; col++)
		{
		cs.addTail(rs.getString(col));
		}
		values.addTail(cs);
		// Put the rest of the rows into the colev
		while(rs.next())
		{			
			System.out.println();
			rowNumber = rowNumber + 1;
			CollofString cs1 = new CollofString();
			for(int col=1; col <= columnCount; col++)
			{
				System.out.print(rs.getString(col));
				cs1.addTail(rs.getString(col));
				}
		values.addTail(cs1);		
		}
		}	
     	else if (rs == null)
     	{
     	if (updateResult == 1)
	    		{
	    		message = String.valueOf(updateResult) + " update was executed";
	    		}
	    	if (updateResult > 1)
	    		{
	    		message = String.valueOf(updateResult) + " updates were executed";
	    		}
	    	    if (updateResult == 0)
	    		{
	    		message = String.valueOf(updateResult) + " updates were executed";
	    		}
	    	System.out.println(message);	
	    	}
	} 
	
	catch (SQLException se)
	{
	handleSQLExceptions(se, "Problems in executing SQL", sQuery);	
	}
}

public static void finishUp()
  {
    //Close statement objects in case I have any used
    try
    {
    stmt.close();
    }
    catch(Exception e)
    {
    /*ignored*/
    }
    //Close databaseconnection in case it has been left open
	try
	{
	con.close();
    }
	catch(Exception e)
	{
	/*ignored*/
	}
	}

public void handleSQLExceptions(SQLException e, String what, String sql)
{
// only the first exception in the chain is reported with the text and sql
boolean doWarning = true;
while (e != null) 
   {
      reportSQLExceptions(e, what, sql);
      e = e.getNextException();
      if (doWarning)
      {
		  what = null;
		  sql=null;
		  doWarning = false;
	  } 
	}
}

public void handleSQLWarnings(SQLWarning wng, String what, String sql)
{
boolean doWarning = true;
		if (what == null)
		{
		 what = "SQLWarning:";
        }		
	 	while (wng != null) 
	   	{
         reportSQLExceptions(wng, what, sql);
		 wng = wng.getNextWarning();
		 if (doWarning)
        	{
			what = null;
			sql=null;
			doWarning = false;
		}
	}
}

public void reportSQLExceptions(SQLException e, String what, String sql)
    {	
	System.err.println("Here1A");
	String msg = null;
	boolean withSQL = sql==null ? false : true;
	// the context text starts the message, and the sql follows it
	if (what != null)
	{
     System.err.println(what);
     message = what;
    }
    System.err.println("Here2A");
	if (withSQL)
	{
	    try {
	    System.err.println(con.nativeSQL(sql));
	    message = message + "\n" + con.nativeSQL(sql);
	    } catch (Exception x) {/*ignored*/};
	}    
    System.err.println("Here3A");
    String sqlState = e.getSQLState();
    System.err.println(e.getMessage());
    message = message + " " + e.getMessage();
    System.err.println(" SQL Statexx: " + sqlState);
    message = message + " SQL State: " + sqlState;    
    int vcode = e.getErrorCode();
    System.err.println(" Vendor Error Code: " + e.getErrorCode());
    message = message + " Vendor Error Code: " + vcode;
    System.err.println("Here 2");
	DataTruncation dt;
	if (sqlState != null && sqlState.equals("01004"))
	{
	System.err.println("Here 3");		
	dt = (DataTruncation) e;
	System.err.println("Data Size: " + dt.getDataSize());
	System.err.println("Transfer Size: " + dt.getTransferSize());
	System.err.println("The index of the " +
	(dt.getParameter() ? "parameter " :
	"column ") + "was " + dt.getIndex() + ".");
		}
	}
	
}
