/*
 * Builds the flat encoding of a table. The constructor writes its name, each encodeElem call
 * writes a label or a label with its value, and count_ tracks how many items were written so
 * getEncoding can prepend that count.
 */
package pwi.uisr.types;

public class TableEncoder extends Encoder {

  private int count_ = 0;
  private boolean encodingComplete_ = false;
    
  public TableEncoder(String name) {
    this.encName(name);
    // The name counts as one item, so a table with three labelled values ends with a count of 7.
    count_++;
  }

 public void encodeElem(String label) {
   if (label == null) {
   } else { 
     this.encStringOrText(label);
     count_++;
   }
 }

 public void encodeElem(String label, Boolean b) {
   // A null label or value writes nothing and leaves the count unchanged.
   if ((label == null) || (b == null)) {
   } else {
     this.encStringOrText(label);
     this.encBool(b);
     count_ = count_ + 2;
   }
 }

 public void encodeElem(String label, Float r) {
   if ((label == null) || (r == null)) {
   } else {
     this.encStringOrText(label);
     this.encReal(r);
     count_ = count_ + 2;
   }
 }

 public void encodeElem(String label, Integer i) {
   if ((label == null) || (i == null)) {
   } else {
     this.encStringOrText(label);
     this.encInt(i);
     count_ = count_ + 2;
   }
 }

 public void encodeElem(String label, String s) {
   if ((label == null) || (s == null)) {
   } else {
     this.encStringOrText(label);
     this.encStringOrText(s);
     count_ = count_ + 2;
   }
 }

 public void encodeElem(String label, PMLValue p) {
   if ((label == null) || (p == null)) {
   } else {
     this.encStringOrText(label);
     this.encPMLValue(p);
     count_ = count_ + 2;
   }
 }

 // Prefixes the encoding once with the element count, preceded by the length of that count and 'B'.
 public String getEncoding() {
   if (!encodingComplete_) {
     encodingComplete_ = true;
     // For example, a count of 12 has two digits, so the prefix is "2B12"; encodingComplete_ keeps
     // later calls from adding it again.
     String s = Integer.toString(count_);
     int len = s.length();
     String countString = Integer.toString(len);
     encoding_.insert(0, countString + 'B' + s);
   }
   return encoding_.toString();
 }

}
