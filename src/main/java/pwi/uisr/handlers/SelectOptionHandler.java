package pwi.uisr.handlers;

import pwi.uisr.converters.DialogResources__X;
import pwi.uisr.converters.SelectOptionResources__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.Parser;
import pwi.uisr.types.DialogResources;
import pwi.uisr.types.SelectOptionResources;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 * Handler for select option dialogs.
 *
 */
public class SelectOptionHandler extends DialogHandler {
    /**
     * Registers one prototype handler under "SelectOption". Its "*create" messages build a
     * separate handler per dialog and register that handler under the dialog's own id.
     */
    public static void register(Despatcher d, MessageQueue m) {
	d.registerHandler("SelectOption", new  SelectOptionHandler("SelectOption", d, m));
    }

    public SelectOptionHandler(String id, Despatcher d, MessageQueue m) {
	super(id, d, m);
    }

    /**
     * The order matters. The UI object must exist before it is tied to the parent, and the initial
     * state is applied between startInitialise and endInitialise.
     */
    protected SelectOptionHandler(final String id, final String parentId,
				  SelectOptionResources dr, Despatcher d,  MessageQueue m) {
	super(id, parentId, d, m);
	createInstance();
	associateWithParent();
	startInitialise();
	initInstance(dr);
	endInitialise();
    }

    protected SelectOptionHandler(final String id, final String parentId,
				   Despatcher d,  MessageQueue m) {
	super(id, parentId, d, m);
    }

    
    public int receiveMessage(Parser p, String to, String id) {
	int   status;

	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" SelectOptionHandler.receiveMessage "+
			  to +" "+ id);
	}
	// "*create" parses three fields in order: the new id, the parent id, then the resources.
	// Parsing stops at the first non-zero status, which is returned, and then no handler is
	// registered.
	if (id.equals("*create")) {
	    // format is: *create towhome SelectOption
	    _Name__X  i = new _Name__X();
	    status = p.continueParse(i);
	    if (status == 0) {
		String newid = i.giveResult();

	    	_Name__X  p_ = new _Name__X();
	    	status = p.continueParse(p_);
	    	if (status == 0) {
		    	String newparentId = p_.giveResult();
		    	
		    // next, convert to resources
		    	DialogResources__X initialData = new SelectOptionResources__X();
		    	status = p.continueParse(initialData);
		    	if (status == 0) {
			    	SelectOptionResources sor = (SelectOptionResources)
				initialData.giveResult();
			      SelectOptionHandler mh =
			        new SelectOptionHandler( newid, newparentId,
					            sor, despatcher_, msgQ_ );
			      // Registration comes after the constructor has finished, so the despatcher can
			      // only route to a fully initialised handler.
			      despatcher_.registerHandler(newid, mh);
		        }
	        }
	    }
	    return status;
	} else if (id.equals("state")) {
	    DialogResources__X initialData = new SelectOptionResources__X();
	    status = p.continueParse(initialData);
	    if (status == 0) {
		fromPWIstate(initialData.giveResult());
	    }
	    return status;
	} else {
	    // not handled here, so pass to the superclass
	    return super.receiveMessage(p, to, id);
	}
	
    }

    protected void getState(DialogResources dr) {
	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" SelectOptionHandler.getState");
	}
    	// The superclass fills the common dialog fields first. The cast requires a
    	// SelectOptionResources, which commitSelf supplies.
    	super.getState(dr);
	SelectOptionResources  mr = (SelectOptionResources ) dr;
	SelectOption  mo = (SelectOption ) uiObject_;

	// then ask the dialog, and do conversions here...
	mr.setMustSelect(mo.getPWImustSelect());
	mr.setOptions(mo.getPWIoptions());
	mr.setQuestion(mo.getPWIquestion());
    }

    protected void setState(DialogResources dr) {
	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" SelectOptionHandler.setState");
	}
	// With null resources the option fields are skipped, but super.setState is still called.
	if (dr != null) {
	    SelectOptionResources  mr = (SelectOptionResources ) dr;
	    SelectOption  mo = (SelectOption ) uiObject_;

	    // first push the non-null values into the dialog...
	    if (!mr.isNullMustSelect()) {
		mo.setPWImustSelect(mr.getMustSelect());
	    }
	    if (!mr.isNullOptions()) {
		mo.setPWIoptions(mr.getOptions());
	    }
	    if (!mr.isNullQuestion()) {
		mo.setPWIquestion(mr.getQuestion());
	    }
	    // Packs after the new question and options are set, so the dialog resizes to fit them.
	    mo.pack();
	}
        super.setState(dr);
    }
    
    // hook ups, and behaviour
    
    protected void createInstance() {
	if (Globals.traceLevel >= 3) {
	    Globals.trace(getId()+" SelectOptionHandler.createInstance");
	}

	// Giving the dialog this handler lets it call back, for example into complete.
	uiObject_ = new SelectOption();
	
	((SelectOption)uiObject_).setHandler(this);
    }

    protected void initInstance(DialogResources initialData) {
	if (Globals.traceLevel >= 3) {
	    Globals.trace(getId()+" SelectOptionHandler.initInstance");
	}

    	setState(initialData);
    }

    /** Apply state received from the server to the dialog.
     */
    protected void fromPWIstate(DialogResources initialData) {
	if (Globals.traceLevel >= 3) {
	    Globals.trace(getId()+" SelectOptionHandler.fromPWIstate");
	}

    	setState(initialData);
    }

    
    protected void commitSelf() {
	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" SelectOptionHandler.commitSelf");
	}

	// A fresh resources object holds only the values read from the dialog at commit time.
	SelectOptionResources mainInfo = new SelectOptionResources();
	getState(mainInfo);
	toPWIcommit(mainInfo);
    }

    protected void complete(String selection) {
	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" SelectOptionHandler.complete");
	}
        toPWIcomplete(selection);
    }    
}
