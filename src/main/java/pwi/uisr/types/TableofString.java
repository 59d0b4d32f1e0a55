/*
 * Maps string keys to Strings; when the table is encoded, both the key and the value are written
 * through encStringOrText.
 */
package pwi.uisr.types;

import java.util.Hashtable;

public class TableofString extends Tableof {

  public TableofString() {
  }

  public TableofString(TableofString source) {
    this.table_ = (Hashtable) source.clone();
  }

  public void put(String key, String s) throws NullPointerException {
        table_.put(key, s);
    }
    
  public String lookUp(String key) {
    return((String) table_.get(key));
  }

  /**
   * A pair is encoded only when both key and value are non-null, and it then adds two to the
   * encoder's count.
   */
  protected void encodeElem(TableEncoder te, String key, Object elem) {
    te.encodeElem(key, (String) elem);
  }

  protected boolean equalElems(Object elem1, Object elem2) {
    return equalObjects(((String) elem1), ((String) elem2)); 
  }
  
  public String getPMLTypeRepr() {
    return "me String";
  }
  
}
