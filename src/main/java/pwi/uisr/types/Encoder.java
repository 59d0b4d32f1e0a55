/*
 * Builds a text encoding of values in one buffer: names, integers, reals and strings are written
 * as their length, a one-letter tag and their text, booleans as T or F, and missing values as Z.
 * Subclasses call the protected methods in the order a reader expects, nested values append their
 * own encoder's output, and getEncoding returns the result.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

public class Encoder {

	protected StringBuffer encoding_ = new StringBuffer();

	public Encoder()
	{
	}

	public String getEncoding()
	{
		return encoding_.toString();
	}

	protected void encName(String name)
	{
		if (Globals.traceLevel >= 2)
		    Globals.trace("Encoder.encName " + name);
		// A name "Bob" becomes "3NBob"; the length prefix lets a reader split adjacent items
		// without separators.
		encoding_.append(Integer.toString(name.length()) + "N" + name);
	}

	protected void encInt(Integer integer)
	{
		if (integer == null)
		{
			if (Globals.traceLevel >= 2)
				Globals.trace("Encoder.encInteger (nil)");
			encNil();
		}
		else
		{
			if (Globals.traceLevel >= 2)
				Globals.trace("Encoder.encInteger " + integer.toString());
			// 42 gives "2I42" and -7 gives "2I-7", as the sign counts toward the length.
			String nameStr = Integer.toString(integer.intValue());
			encoding_.append(Integer.toString(nameStr.length()) + "I" + nameStr);
		}
	}

	protected void encReal(Float real)
	{
		if (real == null)
		{
			if (Globals.traceLevel >= 2)
			    Globals.trace("Encoder.encReal (nil)");
			encNil();
		}
		else
		{
			if (Globals.traceLevel >= 2)
			    Globals.trace("Encoder.encReal " + real.toString());
			String nameStr = Float.toString(real.floatValue());
			encoding_.append(Integer.toString(nameStr.length()) + "R" + nameStr);
		}
	}

	protected void encStringOrText(String str)
	{
		if (str == null)
		{
			if (Globals.traceLevel >= 2)
			    Globals.trace("Encoder.encStringOrText (nil)");
			encNil();
		}
		else
		{
			if (Globals.traceLevel >= 2)
			    Globals.trace("Encoder.encStringOrText " + str);
			char discriminator;
			// A newline switches the tag from S to X, so "a\nb" becomes "3Xa\nb".
			if (str.indexOf('\n') == -1)
				discriminator = 'S';
			else
				discriminator = 'X';
			if (str.indexOf(Globals.EOM_CHAR) != -1)
				str = addEscapes(str);
			// The length is taken after escaping, so it counts any inserted escape characters.
			encoding_.append(Integer.toString(str.length()) + discriminator + str);
		}
	}

	protected void encBool(Boolean bool)
	{
		if (bool == null)
		{
			if (Globals.traceLevel >= 2)
				Globals.trace("Encoder.encBool (nil)");
			encNil();
		}
		else
		{
			if (Globals.traceLevel >= 2)
				Globals.trace("Encoder.encBool " + bool.toString());
			encoding_.append(bool.booleanValue() ? 'T' : 'F');
		}
	}

	protected void encNil()
	{
		if (Globals.traceLevel >= 2)
			Globals.trace("Encoder.encNil");
		encoding_.append('Z');
	}

	protected void encPMLValue(PMLValue pmlValue)
	{
		if (pmlValue == null)
			encNil();
		else
		{
			// If encode returns an EntityEncoder, its overriding getEncoding adds the count header
			// to what is appended here.
			Encoder encoder = pmlValue.encode();
			encoding_.append(encoder.getEncoding());
		}

	}

	// Each record separator (\u001E) is followed by an escape (\u001B)
	protected String addEscapes(String s)
	{
		int limit = s.length();
		StringBuffer sb = new StringBuffer(limit + 16);
		int searchFrom = 0;
		for (;;)
		{
			int i = s.indexOf(Globals.EOM_CHAR, searchFrom);
			if (i == -1)
				break;
			sb.append(s.substring(searchFrom, i + 1));
			sb.append(Globals.EOM_ESCAPE);
			searchFrom = i + 1;
		}
		// Skipped when the string ends with the end-of-message character, since no tail remains to
		// copy.
		if (searchFrom < limit)
			sb.append(s.substring(searchFrom, limit));
		return sb.toString();
	}

} // end class Encoder
