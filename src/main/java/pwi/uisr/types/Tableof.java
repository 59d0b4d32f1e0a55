package pwi.uisr.types;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;

//
// Abstract base class for PML table values keyed by strings.
//

public abstract class Tableof extends PMLValue implements Cloneable {

    /**
     * Keys are Strings. Hashtable rejects null keys and values, so no stored element is ever null.
     */
    protected Hashtable table_ = new Hashtable();

    public Tableof() {
    }

    // Remove all elements.
    public void empty() {
	table_.clear();
    }

    // Return the number of elements.
    public int getSize() {
	return(table_.size());
    }

    //
    // Remove the element associated with name; true if there was one.
    //
    public boolean remove(String name) {
	return(table_.remove(name) != null);
    }

    //
    // Return the associated element.
    //
    private Object getElem(String name) {
	return(table_.get(name));
    }
    
    //
    // An enumeration of the elements in this table.
    //
    public Enumeration elements() {
	return(table_.elements());
    }

    //
    // An enumeration of the keys for the elements in this table.
    //
    public Enumeration keys() {
	return(table_.keys());
    }

    // Whether two elements are equal.
    protected abstract boolean equalElems(Object e1, Object e2);
	    
    // True iff other is a table with the same elements.
    public boolean equals(Object other) {
	boolean result = true;
	int nelem = table_.size();
	// Tables of different classes or sizes are unequal before any element is compared.
	if ((other == null) || (this.getClass() != other.getClass()) ||
	    (nelem != ((Tableof) other).getSize())) {
	    return(false);
	} else {
	    Tableof t = (Tableof) other;
	    Enumeration keyEnum = this.keys();
	    Object lookup1 = null;
	    Object lookup2 = null;
	    // Each key of this table is looked up in both tables; a key the other lacks gives null
	    // there. The loop stops at the first unequal pair.
	    while (keyEnum.hasMoreElements() && result) {
		try {
		    String key = (String) keyEnum.nextElement();
		    lookup1 = this.getElem(key);
		    lookup2 = t.getElem(key);
		    result = equalElems(lookup1, lookup2);
		} catch (NoSuchElementException e) {
		    System.err.println(e);
		    System.err.println("ERROR : Tableof > equals - no elements");
		}
	    }
	}
	return(result);
    }

    //
    // Return a copy of the underlying table with PMLValue elements cloned.
    //
    public Object clone() {
        Hashtable newTable = new Hashtable();
	Object elem = null;
	Object newElem = null;
	String keyStr = null;
	Enumeration keyEnum = table_.keys();
	while (keyEnum.hasMoreElements()) {
	    keyStr = (String) keyEnum.nextElement();
	    elem = getElem(keyStr);
	    try {
		if (elem instanceof PMLValue) {
		    newElem = ((PMLValue) elem).clone();
		    newTable.put(keyStr, newElem);
		} else {
		    newTable.put(keyStr, elem);
		}
	    } catch (NullPointerException e) {
		System.err.println("ERROR : Tableof > clone");
		System.err.println(e);
	    }
	}
        return(newTable);
    }

    // Return a default encoding for this table.
    protected Encoder encode() {
        // The table's type tag becomes the encoder's name. encodeElem then appends each key with
        // its value.
        TableEncoder te = new TableEncoder(this.getPMLTypeRepr());
        Enumeration keyEnum = keys();
        Object elem = null;
        String keyStr = null;
        while (keyEnum.hasMoreElements()) {
            keyStr = (String) keyEnum.nextElement();
            elem = getElem(keyStr);
            encodeElem(te, keyStr, elem);
        }
        return(te);
    }

    // Used by encode to encode the value associated with label.
    protected abstract void encodeElem(TableEncoder te, String label, Object o);

}
