package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;

/** An _Nil__X is a type convertors to/from nil values from/to the mml http encoding */
public class _Nil__X extends  _PML__X {

  public _Nil__X(){}

  /**
   * Only nil is handled here. Other element types fall to the _PML__X base class.
   */
  public int nil_X(Parser parser){
    // this name has nil value; nothing to save away as result
    return 0;
	}

} // end class _Nil__X
