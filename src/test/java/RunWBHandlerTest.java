/*
 * Serves HTTP on the loopback interface from this JVM and drives RunWBHandler through a
 * ProcessServer. Each request sends a WB_Req to one WBHandler instance, wb1, and returns the next
 * wbTP reply. The root context records the method and body it gets in received and echoes them
 * back, /missing answers 404, and /utf8 sends non-ASCII text as UTF-8. The server, the program and
 * wb1 are set up once for all the tests.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;

import org.junit.BeforeClass;
import org.junit.Test;

import com.sun.net.httpserver.HttpServer;

/** RunWBHandler against the stand-in and an HTTP server on this machine. */
public class RunWBHandlerTest
{
    static ProcessServer pcm;
    static HttpServer http;
    /**
     * Written on the HTTP server's handler thread and read on the test thread, hence volatile.
     */
    static volatile String received;

    @BeforeClass
    public static void start() throws Exception
    {
        // Port 0 lets the system pick a free port; the tests read it back through getAddress.
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", ex -> {
            // ISO-8859-1 maps each byte to one char, so the body comes through unchanged.
            received = ex.getRequestMethod() + " " + new String(ex.getRequestBody().readAllBytes(), "ISO-8859-1");
            byte[] body = ("answer to " + received).getBytes("ISO-8859-1");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        // HttpServer routes a path to the longest matching context, so /missing and /utf8 win over
        // /; a length of -1 sends no body.
        http.createContext("/missing", ex -> { ex.sendResponseHeaders(404, -1); ex.close(); });
        http.createContext("/utf8", ex -> {
            byte[] body = "caf\u00e9 \u20ac".getBytes("UTF-8");
            ex.sendResponseHeaders(200, body.length);
            try (OutputStream out = ex.getResponseBody()) { out.write(body); }
        });
        http.start();
        pcm = UisrSession.start(RunWBHandler::main);
        pcm.waitFor("*uiclassnames");
        // *create is sent only once the static field wbh is set, so the message has a receiver.
        UisrSession.until("the receiver", () -> RunWBHandler.wbh != null);
        pcm.send("M3|NWBHandler|N*create|Nwb1");
    }

    static String request(String method, String content) throws Exception
    {
        return request("http://localhost:" + http.getAddress().getPort() + "/", method, content);
    }

    static String request(String url, String method, String content) throws Exception
    {
        // E21 counts the type name plus ten name-value pairs; url, method and content are spliced
        // in as given, so callers pass them without the | separator.
        pcm.send("M3|Nwb1|NwbGP|E21|Ne WB_Req|Nurl|S" + url
                 + "|NreqMethod|S" + method + "|Ncontent|S" + content + "|Nprotocol|Stext/plain|Nreferrer|S"
                 + "|NagentName|S|NagentPassword|S|Ncookies|Z|NrobotRules|F|Ntimeout|I5");
        return pcm.waitFor("wbTP");
    }

    @Test
    public void getRepliesWithContentAndStatus() throws Exception
    {
        String reply = request("GET", "");
        assertEquals("GET ", received);
        // The content field holds the whole raw response, status line first, with its newlines
        // escaped, which is why it is X-typed.
        assertTrue(reply, reply.startsWith("M3|Nwb1|NwbTP|E7|Ne WB_Reply|NhTTPStatusCode|I200|Ncontent|XHTTP/1.1 200 OK\\n"));
        assertTrue(reply, reply.endsWith("\\nanswer to GET |NhTTPStatusMessage|SOK"));
    }

    @Test
    public void postSendsItsContent() throws Exception
    {
        String reply = request("POST", "a=1");
        assertEquals("POST a=1", received);
        assertTrue(reply, reply.endsWith("\\nanswer to POST a=1|NhTTPStatusMessage|SOK"));
    }

    @Test
    public void unreachableUrlIsAnsweredWithTheErrorAndTheNextGetStillWorks() throws Exception
    {
        int port;
        // A port bound and at once released is used as one with no listener, so the connection is
        // refused.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) { port = free.getLocalPort(); }
        String reply = request("http://localhost:" + port + "/", "GET", "");
        assertTrue(reply, reply.contains("|Ncontent|Sjava.net.ConnectException: Connection refused|"));
        // A normal GET afterwards shows that the failed request left wb1 usable.
        reply = request("GET", "");
        assertTrue(reply, reply.contains("|NhTTPStatusCode|I200|"));
    }

    @Test
    public void otherStatusIsAnsweredWithItsCodeAndMessage() throws Exception
    {
        String reply = request("http://localhost:" + http.getAddress().getPort() + "/missing", "GET", "");
        assertTrue(reply, reply.contains("|NhTTPStatusCode|I404|"));
        assertTrue(reply, reply.endsWith("|NhTTPStatusMessage|SNot Found"));
    }

    @Test
    public void utf8ContentKeepsEachCharacter() throws Exception
    {
        request("http://localhost:" + http.getAddress().getPort() + "/utf8", "GET", "");
        // The check reads RunWBHandler's static simpleConnexion rather than the reply, so it sees
        // decoded characters; é and € match only when the body was read as UTF-8.
        assertTrue(RunWBHandler.simpleConnexion.content.toString().endsWith("\ncaf\u00e9 \u20ac"));
    }
}
