import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

import pwi.uisr.main.UISR;

/** A server that closes before its login line is whole gives the connection-failed dialog. */
public class ServerClosesAtLoginTest
{
    @Test
    public void serverClosingBeforeTheLoginLineShowsConnectionFailed() throws Exception
    {
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getLoopbackAddress()))
        {
            String[] args = { "-service", "localhost:" + server.getLocalPort(),
                              "-username", UisrSession.USER, "-password", UisrSession.PASSWORD };
            Thread t = new Thread(() -> UISR.main(args));
            t.setDaemon(true);
            t.start();
            try (Socket client = server.accept()) { client.getOutputStream().write("log".getBytes()); }
            // OK would end the program, and this JVM with it: the dialog is only looked for
            UisrSession.window("Connection failed");
        }
    }
}
