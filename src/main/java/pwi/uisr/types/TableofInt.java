/*
 * Maps string keys to Integers; when the table is encoded, each one is written as its label
 * followed by the integer.
 */
package pwi.uisr.types;

import java.util.Hashtable;

public class TableofInt extends Tableof {

  public TableofInt() {
  }

  public TableofInt(TableofInt source) {
    this.table_ = (Hashtable) source.clone();
  }

  /**
   * Hashtable rejects a null key or value with NullPointerException, and putting an existing key
   * replaces its value.
   */
  public void put(String key, Integer i) throws NullPointerException {
        table_.put(key, i);
    }
    
  public Integer lookUp(String key) {
    return((Integer) table_.get(key));
  }

  protected void encodeElem(TableEncoder te, String key, Object elem) {
    te.encodeElem(key, (Integer) elem);
  }

  protected boolean equalElems(Object elem1, Object elem2) {
    return equalObjects(((Integer) elem1), ((Integer) elem2)); 
  }
  
  public String getPMLTypeRepr() {
    return "me Int";
  }
  
}
