package pwi.uisr.msg;

/**
 * Interface provided by main to alert wanting to shutdown the system.
 */

public interface IMain
{
    /**
     * Implemented by main, so callers can ask it to stop the UI or main thread.
     */
    void parserStopUI();
    void outputMsgStopUI();
    void stopMainThread();
}
