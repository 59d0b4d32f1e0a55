package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.Appearance;
import pwi.uisr.util.Globals;

/** An _Tool__X is a type convertors to/from Appearance instances from/to the mml http encoding.
*/
public class _Tool__X extends  _PML__X {
  /**
   * The Boolean and Integer fields stay null for any part missing from the message, and null is
   * what reaches the Appearance constructor.
   */
  protected Appearance entity_ = null; // where we building entity instances
  protected Boolean enabled_ = null; // where we filling in entity instance's fields 
  protected Boolean open_ = null; // where we filling in entity instance's fields 
  protected Integer x_ = null; // where we filling in entity instance's fields 
  protected Integer y_ = null; // where we filling in entity instance's fields 

  public _Tool__X(){}

  public int nil_X(Parser parser){
    if(Globals.traceLevel >= 3) Globals.trace("_Tool__X.nil_X");
    return 0;
	}
  
  /**
   * The parts are gathered into fields first, and the Appearance is built only once all pairs are
   * read. Fields set by an earlier call on the same converter are not cleared.
   */
  public int entity_X(Parser parser, int nElemFolls){
    if(Globals.traceLevel >= 3) Globals.trace("_Tool__X.entity_X elements=" + nElemFolls);
    int err;		// error from sub-parse process

    // pull off the first element ie the entity type name
    _Name__X nameConv = new _Name__X();
    if( (err = parser.continueParse(nameConv)) == 0){
      nElemFolls--;
      if(Globals.traceLevel >= 3) Globals.trace("Type: " + nameConv.giveResult());
    }

    // Loop around the rest of the parameters of the entity
    for(; nElemFolls > 0 && err == 0; nElemFolls -= 2){
      // get & decode the part name
      _Name__X partNameConv = new _Name__X();
      err = parser.continueParse(partNameConv);
      if(err == 0)
        err = entityPart(parser, partNameConv.giveResult());
    } // end loop around message param pairs

    // now create the result instance; trap the case now(!!) where there was an
    // error
    if(err == 0)
      entity_ = new Appearance(enabled_, open_, x_, y_);

    return err;
  }// end entity_X


  public Appearance giveResult(){ return entity_;}

  // Process one entity part. We return with the value for this part decoded into
  // our class attributes
  protected int entityPart(Parser parser, String partName){
    if(Globals.traceLevel >= 3) Globals.trace("_Tool__X.entityPart <" + partName + ">");
    int err;		// error from sub-parse process
  
    if(partName.equals("enabled")){
      Bool__X vConv = new Bool__X();
      if( (err = parser.continueParse(vConv)) == 0)
        enabled_ = vConv.giveResult();
      return err;
			} else if(partName.equals("open")){
      Bool__X vConv = new Bool__X();
      if( (err = parser.continueParse(vConv)) == 0)
        open_ = vConv.giveResult();
      return err;
			} else if(partName.equals("x")){
      Int__X vConv = new Int__X();
      if( (err = parser.continueParse(vConv)) == 0)
        x_ = vConv.giveResult();
      return err;
			} else if(partName.equals("y")){
      Int__X vConv = new Int__X();
      if( (err = parser.continueParse(vConv)) == 0)
        y_ = vConv.giveResult();
      return err;
			} else{
      // Traced at every trace level. The unknown value is consumed so the following pairs stay
      // aligned.
      Globals.trace("_Tool__X.entityPart invoking dummy handler for unknown part " + partName);
      return(parser.continueParse(new _Dummy__X()));
    }
  } // end entityPart
} // end class _Tool__X
