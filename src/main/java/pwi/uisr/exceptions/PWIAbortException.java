/*
 * Checked exception with an optional message and no behaviour of its own.
 */
package pwi.uisr.exceptions;

public class PWIAbortException extends Exception{
   public PWIAbortException() {super();}
   public PWIAbortException(String s) {super(s);}
}
