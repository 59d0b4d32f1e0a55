/*
 * Builds complete messages: each method writes the fixed header "1M3", the sender's name and the
 * message type as names, then one payload, and closes with the end-of-message string. The payload
 * is nil, a scalar, another encoder's output, an encoded PMLValue, a procedure name, or a fixed
 * exception entity.
 */
package pwi.uisr.types;

import pwi.uisr.util.Globals;

public class MessageEncoder extends Encoder {

	public MessageEncoder()
	{
	}

	public String encExecExcepMessage(String sendingProcName,
			String messageType)
	{
		// Each call appends to the inherited buffer, so a second call on the same instance returns
		// both messages joined.
		encoding_.append("1M3");
		encName(sendingProcName);
		encName(messageType);
		// The entity holds a type name and two parts, so its header is "1E5"; the text "OK\n"
		// contains a newline and is written "3XOK\n".
		EntityEncoder ee = new EntityEncoder("e ApplException");
		ee.encodePart("code", new Integer(1));
		ee.encodePart("text", "OK\n");
		encoding_.append(ee.getEncoding());
		encoding_.append(Globals.EOM_STR);
		return encoding_.toString();
	}

	public String encExecMessage(String sendingProcName, String messageType,
			String procedureName)
	{
		encoding_.append("1M3");
		encName(sendingProcName);
		encName(messageType);
		// The procedure name fills the payload slot as a name item.
		encName(procedureName);
		encoding_.append(Globals.EOM_STR);
		return encoding_.toString();
	}

	public String encMessage(String sendingProcName, String messageType)
	{
		encoding_.append("1M3");
		encName(sendingProcName);
		encName(messageType);
		// With no payload a Z fills the third slot.
		encNil();
		encoding_.append(Globals.EOM_STR);
		return encoding_.toString();
	}

	public String encMessage(String sendingProcName, String messageType,
			Boolean boolVal)
	{
		encoding_.append("1M3");
		encName(sendingProcName);
		encName(messageType);
		encBool(boolVal);
		encoding_.append(Globals.EOM_STR);
		return encoding_.toString();
	}

	public String encMessage(String sendingProcName, String messageType,
			Float floatVal)
	{
		encoding_.append("1M3");
		encName(sendingProcName);
		encName(messageType);
		encReal(floatVal);
		encoding_.append(Globals.EOM_STR);
		return encoding_.toString();
	}

	public String encMessage(String sendingProcName, String messageType,
			Integer intVal)
	{
		encoding_.append("1M3");
		encName(sendingProcName);
		encName(messageType);
		encInt(intVal);
		encoding_.append(Globals.EOM_STR);
		return encoding_.toString();
	}

	public String encMessage(String sendingProcName, String messageType,
			String stringOrText)
	{
		encoding_.append("1M3");
		encName(sendingProcName);
		encName(messageType);
		encStringOrText(stringOrText);
		encoding_.append(Globals.EOM_STR);
		return encoding_.toString();
	}

	public String encMessage(String sendingProcName, String messageType,
			Encoder encoder)
	{
		encoding_.append("1M3");
		encName(sendingProcName);
		encName(messageType);
		encoding_.append(encoder.getEncoding());
		encoding_.append(Globals.EOM_STR);
		return encoding_.toString();
	}

	public String encMessage(String sendingProcName, String messageType,
			PMLValue messageData)
	{
		encoding_.append("1M3");
		encName(sendingProcName);
		encName(messageType);
		encPMLValue(messageData);
		encoding_.append(Globals.EOM_STR);
		return encoding_.toString();
	}
} // end class MessageEncoder
