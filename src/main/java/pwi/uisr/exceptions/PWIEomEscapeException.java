/*
 * Checked exception with an optional message and no behaviour of its own.
 */
package pwi.uisr.exceptions;

public class PWIEomEscapeException extends Exception{
   public PWIEomEscapeException() {super();}
   public PWIEomEscapeException(String s) {super(s);}
}
