/*
 * Maps string keys to WorkItems; equality and encoding run through Tableof, which calls equalElems
 * and encodeElem here key by key.
 */
package pwi.uisr.types;

import java.util.Hashtable;

public class TableofWorkItem extends Tableof {

  public TableofWorkItem() {
  }

  public TableofWorkItem(TableofWorkItem source) {
    this.table_ = (Hashtable) source.clone();
  }

  public void put(String key, WorkItem w) throws NullPointerException {
        table_.put(key, w);
    }
    
  public WorkItem lookUp(String key) {
    return((WorkItem) table_.get(key));
  }

  protected void encodeElem(TableEncoder te, String key, Object elem) {
    // The cast decides, at compile time, which TableEncoder.encodeElem overload receives the
    // value.
    te.encodeElem(key, (WorkItem) elem);
  }

  protected boolean equalElems(Object elem1, Object elem2) {
    return equalObjects(((WorkItem) elem1), ((WorkItem) elem2)); 
  }
  
  public String getPMLTypeRepr() {
    return "me WorkItem";
  }
  
}
