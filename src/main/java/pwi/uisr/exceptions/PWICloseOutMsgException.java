/*
 * Checked exception with an optional message and no behaviour of its own.
 */
package pwi.uisr.exceptions;

public class PWICloseOutMsgException extends Exception{
   public PWICloseOutMsgException() {super();}
   public PWICloseOutMsgException(String s) {super(s);}
}
