/*
 * Connects PML messages to TextEditor dialogs. A prototype handler registered under "TextEditor"
 * answers "*create" by parsing a new id, a parent id and TextEditorResources, then building and
 * registering a handler whose constructor makes the dialog and applies the resources through
 * setState. A handler also takes "state" messages, passes other messages on to DialogHandler,
 * reads the dialog back into resources for commits, and forwards the dialog's finished text to
 * toPWIcomplete.
 */
package pwi.uisr.handlers;

import pwi.uisr.converters.DialogResources__X;
import pwi.uisr.converters.TextEditorResources__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.Parser;
import pwi.uisr.types.DialogResources;
import pwi.uisr.types.TextEditorResources;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 * Handler for text editor dialogs.
 */
public class TextEditorHandler extends DialogHandler {
    /**
     * Registers one prototype handler under "TextEditor". Its "*create" messages build a
     * separate handler per dialog and register that handler under the dialog's own id.
     */
    public static void register(Despatcher d, MessageQueue m) {
	d.registerHandler("TextEditor", new TextEditorHandler("TextEditor", d, m));
    }

    /**
     * Builds a handler with no dialog; only the protected constructor runs the set-up steps.
     */
    public TextEditorHandler(String id, Despatcher d, MessageQueue m) {
	super(id, d, m);
    }

    protected TextEditorHandler(final String id, final String parentId,
				TextEditorResources dr, Despatcher d, MessageQueue m) {
	super(id, parentId, d, m);
	// createInstance must come first, because initInstance goes through setState, which casts
	// uiObject_ to TextEditor.
	createInstance();
	associateWithParent();
	startInitialise();
	initInstance(dr);
	endInitialise();
    }

    public int receiveMessage(Parser p, String to, String id) {
	int   status;

	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" TextEditorHandler.receiveMessage "+
			  to +" "+ id);
	}
	// "*create" parses the new id, the parent id, then the resources; nothing is registered
	// unless all three parse.
	if (id.equals("*create")) {
	    _Name__X  i = new _Name__X();
	    status = p.continueParse(i);
	    if (status == 0) {
		String newid = i.giveResult();

		_Name__X  p_ = new _Name__X();
		status = p.continueParse(p_);
		if (status == 0) {
		    String newparentId = p_.giveResult();

		    DialogResources__X initialData = new TextEditorResources__X();
		    status = p.continueParse(initialData);
		    if (status == 0) {
			TextEditorResources ter = (TextEditorResources)
			    initialData.giveResult();
			TextEditorHandler th =
			    new TextEditorHandler(newid, newparentId,
						  ter, despatcher_, msgQ_);
			// The handler is registered only after its dialog is built and initialised, under the
			// id read from the message.
			despatcher_.registerHandler(newid, th);
		    }
		}
	    }
	    return status;
	} else if (id.equals("state")) {
	    DialogResources__X initialData = new TextEditorResources__X();
	    // Parsed into a fresh resources object, so a state whose parts fail to parse changes
	    // nothing.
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
	    Globals.trace(getId()+" TextEditorHandler.getState");
	}
	// dr must be TextEditorResources, since the cast follows; every field is read back, whether or
	// not it was ever sent.
	super.getState(dr);
	TextEditorResources tr = (TextEditorResources) dr;
	TextEditor te = (TextEditor) uiObject_;

	tr.setColumns(te.getPWIcolumns());
	tr.setLabel(te.getPWIlabel());
	tr.setReadOnly(te.getPWIreadOnly());
	tr.setRows(te.getPWIrows());
	tr.setText(te.getPWItext());
    }

    protected void setState(DialogResources dr) {
	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" TextEditorHandler.setState");
	}
	if (dr != null) {
	    TextEditorResources tr = (TextEditorResources) dr;
	    TextEditor te = (TextEditor) uiObject_;

	    // only the parts that were sent are applied
	    if (!tr.isNullColumns())
		te.setPWIcolumns(tr.getColumns());
	    if (!tr.isNullLabel())
		te.setPWIlabel(tr.getLabel());
	    if (!tr.isNullReadOnly())
		te.setPWIreadOnly(tr.getReadOnly());
	    if (!tr.isNullRows())
		te.setPWIrows(tr.getRows());
	    if (!tr.isNullText())
		te.setPWItext(tr.getText());
	    // Packed after the updates so that new row and column counts resize the dialog.
	    te.pack();
	}
	// Called even when dr is null, after the dialog-specific parts.
	super.setState(dr);
    }

    // hook ups, and behaviour

    protected void createInstance() {
	if (Globals.traceLevel >= 3) {
	    Globals.trace(getId()+" TextEditorHandler.createInstance");
	}
	// The dialog calls back into this handler for complete and suspend.
	uiObject_ = new TextEditor();
	((TextEditor)uiObject_).setHandler(this);
    }

    protected void initInstance(DialogResources initialData) {
	if (Globals.traceLevel >= 3) {
	    Globals.trace(getId()+" TextEditorHandler.initInstance");
	}
	setState(initialData);
    }

    protected void commitSelf() {
	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" TextEditorHandler.commitSelf");
	}
	// A fresh resources object is filled from the dialog, so the commit carries the dialog's
	// current values.
	TextEditorResources mainInfo = new TextEditorResources();
	getState(mainInfo);
	toPWIcommit(mainInfo);
    }

    protected void complete(String text) {
	if (Globals.traceLevel >= 2) {
	    Globals.trace(getId()+" TextEditorHandler.complete");
	}
	// text is the OK text, or null from Cancel; the tests expect Cancel to arrive as a nil
	// complete.
	toPWIcomplete(text);
    }
}
