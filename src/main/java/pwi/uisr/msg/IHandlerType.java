package pwi.uisr.msg;

/**
  IHandlerType interface
  defines the different handler types used by the despatcher
  in its handlers() method
 */
public interface IHandlerType
{
    /**
     * Each type is a separate bit, so types can be ORed into masks for handlers(int).
     */
    public static final int CLASS_HANDLER = 1;
    public static final int INSTANCE_HANDLER = 2;
    public static final int ROOT_INSTANCE_HANDLER = 4;
    public static final int SERVER_HANDLER = 8;
}
