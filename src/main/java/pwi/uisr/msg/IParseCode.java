package pwi.uisr.msg;

/**
 IParseCode interface
 contains all definitions of return codes from parsing system
 */
public interface IParseCode
{
    // parsed OK
    public static final int PARSE_OK = 0;
    
    // Parsed NULL....
    public static final int PARSE_NULL = 1;
    
    // Parse incomplete
    public static final int PARSE_INCOMPLETE = 301;
    
    // Read error
    public static final int PARSE_READ_ERROR = 302;
    
    // Timed out while parsing
    public static final int PARSE_TIMED_OUT = 303;

    // Parse method used incorrectly
    public static final int PARSE_USED_INCORRECTLY = 304;

    // Message is not valid
    public static final int PARSE_MESSAGE_INVALID = 305;
    
    // No buffer available
    public static final int PARSE_NO_BUFFER_AVAILABLE = 306;  
    
    // Recipient is unknown (no handler registered under its name)
    public static final int PARSE_RECIPIENT_UNKNOWN = 307;
    
    // Message type is unknown
    public static final int PARSE_MESSAGE_TYPE_UNKNOWN = 308;
    
    // Message is out of sequence
    public static final int PARSE_MESSAGE_OUT_OF_SEQUENCE = 309;
    
    /** Exception while receiving a message
    */
    public static final int PARSE_RECV_MSG_EXCEPTION = 310;
}
