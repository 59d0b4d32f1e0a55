package pwi.uisr.main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import pwi.uisr.gui.MainFrame;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.Parser;
import pwi.uisr.util.MessageQueue;

/**
 * Standalone harness that connects with fixed parameters and echoes what the server sends.
 */
public class TestJAPSR
{
    public static void main(String[] args)
    {

        String[] params = { "-username","testuser",
                            "-password", "PASSWORD_PLACEHOLDER" };

        try
        {
            // Touching MAIN_FRAME forces the frame to be created before anything else.
            MainFrame main = MainFrame.MAIN_FRAME;
            // get information used to connect to server
            Main uisr = new Main(params);
            Settings settings = new Settings(params);

            // --- the following mirrors Main.run() ---

            // connect to server
            Connection cnx = new Connection(settings);

                InputStreamReader inStream = cnx.getInputStream();
            OutputStreamWriter outStream = cnx.getOutputStream();

            // print everything the server sends until the end of the stream
                BufferedReader br = new BufferedReader(inStream);
                String line = null;
                // This loop runs until end of stream, so OutputMsg and Parser below start only
                // after the server closes its side.
                while((line = br.readLine()) != null)
            {
                System.out.println(line);
            }

            // start up OutputMsg with blank message queue
            MessageQueue msgq = new MessageQueue();
            // this is the handle the OutputMsg uses
            OutputMsg outWriter = new OutputMsg(outStream, msgq, uisr);

            // The queue is empty, so OutputMsg writes nothing until a message is queued.
            outWriter.start();

            // create the Despatcher
            Despatcher dispatcher = new Despatcher();

            // start up the unmarshaller loop
            Parser parser = new Parser(uisr, inStream, dispatcher, outStream.toString());
            parser.start();


        }
        catch (Exception e)
        {
            e.printStackTrace();
            System.out.println("PWIAbort");
        }
    }
}
