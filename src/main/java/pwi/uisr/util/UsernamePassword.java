package pwi.uisr.util;

/**
 * The username and password used to log in to the server.
 */
public class UsernamePassword
{
    public String username;
    public String password;

    public UsernamePassword()
    {
    }

    public UsernamePassword(String username, String password)
    {
        this.username = username;
        this.password = password;
    }
}
