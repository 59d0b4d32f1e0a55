/*
 * Stand-in for the process server (the code's "PCM"), which cannot be had: a plain script player
 * that lets the UISR and its tool programs run. It logs one client in, sends the messages of a
 * script in the PML wire format and prints every message it receives. See the README for the
 * script notation and how to run it.
 *
 *   java stubs/ProcessServer.java PORT USER PASSWORD [SCRIPT]
 *
 * The tests use the same class in-process (stubs/ is a test source root).
 */
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class ProcessServer
{
    private static final String EOM = "\u001e\u001e";

    private final ServerSocket listener_;
    private final String user_;
    private final String password_;
    private Socket socket_;
    private Reader in_;
    private Writer out_;

    /** Listens on this machine's loopback address; port 0 takes any free port. */
    public ProcessServer(int port, String user, String password) throws IOException
    {
        listener_ = new ServerSocket(port, 1, InetAddress.getLoopbackAddress());
        user_ = user;
        password_ = password;
    }

    public int getPort()
    {
        return listener_.getLocalPort();
    }

    /**
     * Waits for a client and logs it in: sends "login", reads "login(Tool-USER,PASSWORD,HOST)" and
     * answers "ok" when both match, else "invalid" and reads the next attempt.
     */
    public void accept() throws IOException
    {
        socket_ = listener_.accept();
        in_ = new InputStreamReader(socket_.getInputStream());
        out_ = new OutputStreamWriter(socket_.getOutputStream());
        out_.write("login\n");
        out_.flush();
        for (;;)
        {
            String line = readLine();
            if (line == null) throw new IOException("client closed before logging in");
            System.out.println("< " + line);
            boolean ok = false;
            if (line.startsWith("login(Tool-") && line.endsWith(")"))
            {
                String[] parts = line.substring(11, line.length() - 1).split(",", -1);
                ok = parts.length == 3 && parts[0].equals(user_) && parts[1].equals(password_);
            }
            out_.write(ok ? "ok\n" : "invalid\n");
            out_.flush();
            System.out.println(ok ? "> ok" : "> invalid");
            if (ok) return;
        }
    }

    /** Sets how long a read or the next accept may block, in milliseconds (0: for ever). */
    public void setTimeout(int millis) throws IOException
    {
        socket_.setSoTimeout(millis);
        listener_.setSoTimeout(millis);
    }

    /** Encodes one script line and sends it as a message. */
    public void send(String line) throws IOException
    {
        System.out.println("> " + line);
        out_.write(encode(line));
        out_.flush();
    }

    /**
     * Prints received messages until one of the given type arrives and returns that one in the
     * script notation; null when the client closes first.
     */
    public String waitFor(String type) throws IOException
    {
        String msg;
        while ((msg = receive()) != null)
        {
            String[] items = msg.split("\\|", 4);
            if (items.length > 2 && items[2].substring(1).equals(type)) return msg;
        }
        return null;
    }

    /** Reads, prints and returns the next message in the script notation; null at end of stream. */
    public String receive() throws IOException
    {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in_.read()) != -1)
        {
            sb.append((char) c);
            if (sb.length() >= 2 && sb.charAt(sb.length() - 1) == '\u001e'
                && sb.charAt(sb.length() - 2) == '\u001e')
            {
                String msg = decode(sb.substring(0, sb.length() - 2));
                System.out.println("< " + msg);
                return msg;
            }
        }
        return null;
    }

    /** Runs a script: a message a line, "wait TYPE", "#" comments and blank lines. */
    public void play(BufferedReader script) throws IOException
    {
        String line;
        while ((line = script.readLine()) != null)
        {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            if (line.startsWith("wait "))
            {
                if (waitFor(line.substring(5).trim()) == null) return;
            }
            else send(line);
        }
    }

    public void close() throws IOException
    {
        if (socket_ != null) socket_.close();
        listener_.close();
    }

    /**
     * Script notation to the wire: each item is its letter and value; the lengths are computed, on
     * the value before its U+001E are escaped. An empty line is an empty message.
     */
    public static String encode(String line)
    {
        StringBuilder sb = new StringBuilder();
        for (String item : line.isEmpty() ? new String[0] : line.split("\\|", -1))
        {
            char type = item.charAt(0);
            String value = item.substring(1).replace("\\n", "\n");
            if (type == 'T' || type == 'F' || type == 'Z') sb.append(type);
            else sb.append(value.length()).append(type).append(value.replace("\u001e", "\u001e\u001b"));
        }
        return sb.append(EOM).toString();
    }

    /** The wire to script notation, item by item, without the end of message. */
    public static String decode(String wire)
    {
        StringBuilder sb = new StringBuilder();
        int pos = 0;
        while (pos < wire.length())
        {
            int start = pos;
            while (Character.isDigit(wire.charAt(pos))) pos++;
            int length = (pos == start) ? 0 : Integer.parseInt(wire.substring(start, pos));
            char type = wire.charAt(pos++);
            String value = wire.substring(pos, pos + length);
            pos += length;
            if (sb.length() > 0) sb.append('|');
            sb.append(type).append(value.replace("\u001e\u001b", "\u001e").replace("\n", "\\n"));
        }
        return sb.toString();
    }

    private String readLine() throws IOException
    {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = in_.read()) != -1 && c != '\n') sb.append((char) c);
        return (c == -1 && sb.length() == 0) ? null : sb.toString();
    }

    public static void main(String[] args) throws IOException
    {
        if (args.length < 3)
        {
            System.err.println("usage: ProcessServer PORT USER PASSWORD [SCRIPT]");
            System.exit(2);
        }
        ProcessServer pcm = new ProcessServer(Integer.parseInt(args[0]), args[1], args[2]);
        System.out.println("listening on port " + pcm.getPort());
        pcm.accept();
        BufferedReader script = new BufferedReader(args.length > 3
            ? new FileReader(args[3]) : new InputStreamReader(System.in));
        pcm.play(script);
        // after the script, print until the client closes the connection
        while (pcm.receive() != null) ;
        pcm.close();
    }
}
