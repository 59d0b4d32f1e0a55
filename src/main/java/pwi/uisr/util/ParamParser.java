package pwi.uisr.util;

import java.util.Properties;
import java.util.Vector;

/**
 * Pull out the various commands from the various classes of commands.
 */
public class ParamParser
{
    protected Vector keywords_;
    protected String prefix_;

    /**
     * Store the keywords required
     *
     * @param keywords The string array of keywords to look for in the param list.
     *                 May be null.
     * @param prefix   A string prefix for params that we are interested in. This
     *                 allows two parsers for the same set of params, but with different
     *                 prefixes. May be null.
     */
    public ParamParser(String[] keywords, String prefix)
    {
        // Count the keywords
        int len = (keywords == null ? 0 : keywords.length);
        // A null prefix becomes empty, which every argument matches.
        prefix_ = (prefix == null ? "" : prefix);

        keywords_ = new Vector(len);

        for (int i = 0; i < len; i++)
        {
            keywords_.addElement(keywords[i]);
        }
    }

    /**
     * Parse all the params, looking for keywords and pulling them
     * out with the associated values. Store these key-value pairs in a Properties
     * object for later reference.
     *
     * @param args  This string list assumes that even valued params are keywords,
     *              odd valued params contain the associated value.
     * @param props The Properties object to store the found params.
     *              A value of null will generate an exception.
     * @return The number of keywords found.
     */
    public int parseParams(String[] args, Properties props)
    throws NullPointerException
    {
        int len = (args == null ? 0 : args.length);
        int keysFound = 0;
        int prefixLen = prefix_.length();

        if (props == null)
        {
            // This is thrown even when args is null or empty.
            throw new NullPointerException("null props parameter");
        }

        // Check for keywords
        for (int i = 0; (i + 1) < len; i+=2)
        {
            // Arguments are read as key/value pairs, so an unpaired last argument is ignored. A
            // null key argument would throw here.
            if (args[i].startsWith(prefix_))
            {
                // The prefix is stripped before the keyword lookup: prefix "a." and argument
                // "a.size" give the key "size".
                String key = args[i].substring(prefixLen);

                if (keywords_.contains(key))
                {
                    // A repeated key overwrites the earlier value but is counted again. A null
                    // value makes Properties throw.
                    props.put(key, args[i+1]);
                    keysFound++;
                }
            }
        }

        return keysFound;
    }
}
