package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;

/** An Text__X is a type convertors to/from text from/to the mml http encoding */
public class _Text__X extends  _PML__X {
  private String textValue = null; // the translated text

  public _Text__X(){}

	public int string_X(Parser parser, String val){
    textValue = val;
    return 0;
	}
	
	/**
	 * Text and string values go to the same field, so either encoding gives the same result.
	 */
	public int text_X(Parser parser, String val){
    return string_X(parser, val);
	}
	
  /**
   * Nil leaves textValue unchanged, which is null on a fresh instance.
   */
  public int nil_X(Parser parser){
    // this name has nil value; nothing to save away as result
    return 0;
	}

  public String giveResult(){ return textValue;}

} // end class _Text__X
