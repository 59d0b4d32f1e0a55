/*
 * Starts RunJDBCHandler against a ProcessServer and creates one JDBCHandler instance, jdbc1, for
 * the whole class. run sends it SQL in a JDBC_SQLReq and returns the next jdbcTP reply as its raw
 * protocol string. Both tests use that instance.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

/** RunJDBCHandler against the stand-in, on the embedded Derby database of ConnectPWebLib. */
public class RunJDBCHandlerTest
{
    static ProcessServer pcm;

    @BeforeClass
    public static void start() throws Exception
    {
        pcm = UisrSession.start(RunJDBCHandler::main);
        pcm.waitFor("*uiclassnames");
        // *create is sent only after the static field rjh is set, so the message has a receiver.
        UisrSession.until("the receiver", () -> RunJDBCHandler.rjh != null);
        pcm.send("M3|NJDBCHandler|N*create|Njdbc1");
    }

    static String run(String sql) throws Exception
    {
        // E7 counts the seven entries after it: the type name and three name-value pairs, with the
        // SQL spliced in as the last value.
        pcm.send("M3|Njdbc1|NjdbcGP|E7|Ne JDBC_SQLReq|Nusername|Suser|Npassword|Spass|Ncommand|S" + sql);
        return pcm.waitFor("jdbcTP");
    }

    @Test
    public void storesAndSelectsBackAsGiven() throws Exception
    {
        run("CREATE TABLE notes (id INT, txt VARCHAR(20))");
        String reply = run("INSERT INTO notes VALUES (1, 'abc')");
        // An insert reports how many rows it updated in the message field.
        assertTrue(reply, reply.contains("|Nmessage|S1 update was executed|"));
        // The column names and types come back in upper case, and values is a collection of rows,
        // each itself a collection of strings.
        assertEquals("M3|Njdbc1|NjdbcTP|E13|Ne JDBC_SQLReply|NsqlCode|Z|NreplyType|Z|Nmessage|SDatabase Conection Warnings:  Database"
                     + " 'memory:pweblib' not created, connection made to existing database instead."
                     + " SQL State: 01J01 Vendor Error Code: 10000|Nfields|C3|Nce String|SID|STXT|NfieldTypes|C3|Nce String|SINTEGER|SVARCHAR"
                     + "|Nvalues|C2|Ncce String|C3|Nce String|S1|Sabc",
                     run("SELECT id, txt FROM notes"));
    }

    @Test
    public void badSqlGivesTheErrorMessage() throws Exception
    {
        String reply = run("SELEC nothing");
        // Bad SQL puts the error text, with the SQL itself, into message and leaves fields,
        // fieldTypes and values as Z.
        assertTrue(reply, reply.contains("|Nmessage|XProblems in executing SQL\\nSELEC nothing Syntax error"));
        assertTrue(reply, reply.contains("|Nfields|Z|NfieldTypes|Z|Nvalues|Z"));
    }
}
