/*
 * Checked exception with an optional message and no behaviour of its own.
 */
package pwi.uisr.exceptions;

public class PWICloseParserException extends Exception{
   public PWICloseParserException() {super();}
   public PWICloseParserException(String s) {super(s);}
}
