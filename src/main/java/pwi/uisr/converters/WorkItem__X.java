package pwi.uisr.converters;

import pwi.uisr.msg.Parser;
import pwi.uisr.msg._PML__X;
import pwi.uisr.types.WorkItem;
import pwi.uisr.util.Globals;

/** A WorkItem_X is a type convertors to/from a WorkItem
 instance from/to the mml http encoding */
public class WorkItem__X extends _PML__X {
	private WorkItem workItem_ = null; // where we building workItem instances

	public int nil_X(Parser parser) {
		if (Globals.traceLevel >= 3)
			Globals.trace("WorkItem__X : nil_X");
		return 0;
	}

	/**
	 * Reads the entity type name first, then takes the remaining elements as name/value pairs, two
	 * per pass. For example, with nElemFolls = 5 that is the type name plus two parts (5, 4, 2,
	 * 0).
	 */
	public int entity_X(Parser parser, int nElemFolls) {
		if (Globals.traceLevel >= 3)
			Globals.trace("WorkItem__X.entity_X elements=" + nElemFolls);
		int err; // error from sub-parse process

		// pull off the first element ie the entity type name
		_Name__X nameConv = new _Name__X();
		// If the type name cannot be parsed, no WorkItem is created and the part loop is skipped.
		if ((err = parser.continueParse(nameConv)) == 0) {
			nElemFolls--;
			if (Globals.traceLevel >= 3)
				Globals.trace("Type: " + nameConv.giveResult());
		}
		if (err == 0) {
			// instantiate the entity instance where we will be building it
			workItem_ = new WorkItem();
	

			// Loop around the rest of the parameters of the entity
			for (; nElemFolls > 0 && err == 0; nElemFolls -= 2) {
				// get & decode the part name
				_Name__X partNameConv = new _Name__X();
				err = parser.continueParse(partNameConv);
				if (err == 0) 
				   err = entityPart(parser, partNameConv.giveResult());
			} // end loop around message param pairs
			return err;
		} else
			return err;
	}// end entity_X

	/**
	 * Null until entity_X has read a type name on this converter.
	 */
	public WorkItem giveResult() {
		return workItem_;
	}

	// Process one entity part. We return with the value for this part decoded
	// into our class attributes

	protected int entityPart(Parser parser, String partName) {
		if (Globals.traceLevel >= 3)
			Globals.trace("WorkItem__X.entityPart <" + partName + ">");
		int err; // error from sub-parse process

		// Part names are compared case-sensitively. Each known part is read as a string and stored
		// through its setter.
		if (partName.equals("id")) {
			String__X vConv = new String__X();
			if ((err = parser.continueParse(vConv)) == 0)
				workItem_.setId(vConv.giveResult());
			return err;
		} 
		else if (partName.equals("objID")) {
			String__X vConv = new String__X();
			if ((err = parser.continueParse(vConv)) == 0)
				workItem_.setObjID(vConv.giveResult());
			return err;
		}			

		else  if (partName.equals("summary")) {
			String__X vConv = new String__X();
			if ((err = parser.continueParse(vConv)) == 0)
				workItem_.setSummary(vConv.giveResult());
			return err;
		} else  if (partName.equals("workType")) {
			String__X vConv = new String__X();
			if ((err = parser.continueParse(vConv)) == 0)
				workItem_.setWorkType(vConv.giveResult());
			return err;
		} else  if (partName.equals("priority")) {
			String__X vConv = new String__X();
			if ((err = parser.continueParse(vConv)) == 0)
				workItem_.setPriority(vConv.giveResult());
			return err;
		} else  if (partName.equals("date")) {
			String__X vConv = new String__X();
			if ((err = parser.continueParse(vConv)) == 0)
				workItem_.setDate(vConv.giveResult());
			return err;
		} else  if (partName.equals("assignedTo")) {
			String__X vConv = new String__X();
			if ((err = parser.continueParse(vConv)) == 0)
				workItem_.setAssignedTo(vConv.giveResult());
			return err;
		} else  if (partName.equals("state")) {
			String__X vConv = new String__X();
			if ((err = parser.continueParse(vConv)) == 0)
				workItem_.setState(vConv.giveResult());
			return err;			
			
		} else {
			// Unknown parts are traced at every trace level. Their value is still consumed by
			// _Dummy__X, so the next name/value pair starts at the right element.
			Globals
					.trace("WorkItem__X.entityPart invoking dummy handler for unknown part "
							+ partName);
			return (parser.continueParse(new _Dummy__X()));
		}
	} // end entityPart
}// end WorkItem__X
