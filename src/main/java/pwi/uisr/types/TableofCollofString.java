/*
 * Maps string keys to CollofString lists; Tableof's equals and encode call back into equalElems
 * and encodeElem here for each key.
 */
package pwi.uisr.types;

import java.util.Hashtable;

public class TableofCollofString extends Tableof {

  public TableofCollofString() {
  }

  public TableofCollofString(TableofCollofString source) {
    // Tableof.clone builds a new Hashtable, cloning elements that are PMLValues and sharing the
    // rest.
    this.table_ = (Hashtable) source.clone();
  }

  public void put(String key, CollofString s) throws NullPointerException {
        table_.put(key, s);
    }
    
  public CollofString lookUp(String key) {
    return((CollofString) table_.get(key));
  }

  protected void encodeElem(TableEncoder te, String key, Object elem) {
    te.encodeElem(key, (CollofString) elem);
  }

  protected boolean equalElems(Object elem1, Object elem2) {
    return equalObjects(((CollofString) elem1), ((CollofString) elem2)); 
  }
  
  public String getPMLTypeRepr() {
    return "mce String";
  }
  
}
