/*
 * Encodes an entity as its type name followed by name/value pairs, counting items as they are
 * added; the first getEncoding call prefixes a count header.
 */
package pwi.uisr.types;

public class EntityEncoder extends Encoder {

	/**
	 * One for the type name plus two per part.
	 */
	private int count_ = 0;
	private boolean encodingComplete_ = false;

	public EntityEncoder(String typeName)
	{
		super();
		count_ = 0;
		encodingComplete_ = false;
		encName(typeName);
		++count_;
	}

	public void encodePart(String partName, PMLValue partValue)
	{
		encName(partName);
		encPMLValue(partValue);
		count_ += 2;
	}

	public void encodePart(String partName, Boolean boolValue)
	{
		encName(partName);
		encBool(boolValue);
		count_ += 2;
	}

	public void encodePart(String partName, Integer intValue)
	{
		encName(partName);
		encInt(intValue);
		count_ += 2;
	}

	public void encodePart(String partName, Float floatValue)
	{
		encName(partName);
		encReal(floatValue);
		count_ += 2;
	}

	public void encodePart(String partName, String stringValue)
	{
		encName(partName);
		encStringOrText(stringValue);
		count_ += 2;
	}

	// Prefixes the element count header once, on first call
	public String getEncoding()
	{
		if (!encodingComplete_)
		{
			encodingComplete_ = true;
			String countStr = Integer.toString(count_);
			encoding_.insert(0, Integer.toString(countStr.length()) + 'E'
					+ countStr);
		}
		return encoding_.toString();
	}

} // end class EntityEncoder
