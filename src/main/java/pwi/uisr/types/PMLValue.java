/*
 * Base of every encodable value: subclasses supply an encoder, a type name, cloning and equality,
 * and share a null-aware comparison.
 */
package pwi.uisr.types;

public abstract class PMLValue implements Cloneable{

	protected abstract Encoder encode();

	protected abstract String getPMLTypeRepr();

	protected boolean equalObjects(Object a, Object b)
	{
		return ((a == null) ? (b == null) : a.equals(b));
	}

	public abstract Object clone();

	public abstract boolean equals(Object o);
	
}// end class PMLValue
