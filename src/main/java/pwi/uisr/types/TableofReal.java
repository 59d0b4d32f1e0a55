/*
 * Maps string keys to Floats; Tableof.encode passes each pair here to be written as a label and a
 * real.
 */
package pwi.uisr.types;

import java.util.Hashtable;

public class TableofReal extends Tableof {

  public TableofReal() {
  }

  public TableofReal(TableofReal source) {
    this.table_ = (Hashtable) source.clone();
  }

  public void put(String key, Float f) throws NullPointerException {
    table_.put(key, f);
  }
    
  /**
   * Returns null when the key is absent.
   */
  public Float lookUp(String key) {
    return((Float) table_.get(key));
  }

  protected void encodeElem(TableEncoder te, String key, Object elem) {
    te.encodeElem(key, (Float) elem);
  }
      
  /**
   * Tableof.equals passes null here for a key that the other table lacks.
   */
  protected boolean equalElems(Object elem1, Object elem2) {
    return equalObjects(((Float) elem1), ((Float) elem2)); 
  }

  public String getPMLTypeRepr() {
    return "me Real";
  }  
}
