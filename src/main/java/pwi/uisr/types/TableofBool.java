/*
 * Maps string keys to Booleans; Tableof's equals and encode call back into equalElems and
 * encodeElem here for each key.
 */
package pwi.uisr.types;

import java.util.Hashtable;

public class TableofBool extends Tableof {

  public TableofBool() {
  }

  public TableofBool(TableofBool source) {
    // Tableof.clone returns a plain Hashtable, which becomes this table's store.
    this.table_ = (Hashtable) source.clone();
  }

  public void put(String key, Boolean b) throws NullPointerException {
        table_.put(key, b);
    }
    
  public Boolean lookUp(String key) {
    return((Boolean) table_.get(key));
  }

  protected void encodeElem(TableEncoder te, String key, Object elem) {
    te.encodeElem(key, (Boolean) elem);
  }

  protected boolean equalElems(Object elem1, Object elem2) {
    return equalObjects(((Boolean) elem1), ((Boolean) elem2)); 
  }
  
  public String getPMLTypeRepr() {
    return "me Bool";
  }
  
}
