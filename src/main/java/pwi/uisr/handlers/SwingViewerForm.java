package pwi.uisr.handlers;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import pwi.uisr.gui.MainFrame;
import pwi.uisr.types.TableofWorkItem;
import pwi.uisr.types.WP_vChangeWorkItem;
import pwi.uisr.types.WP_vCmd;
import pwi.uisr.types.WorkItem;
import pwi.uisr.util.Globals;

/**
 * GUI component for the work pool table display.
 */
public class SwingViewerForm extends Dialog 
{
    private static int HGAP = 5;
    private static int VGAP = 10;
    private static final String ACCEPT_CMD = "Accept";
    private static final String VIEW_CMD = "View";
    
    WP_ViewerFormHandler handler_ = null;

    private Integer reminder_ = null;

    // GUI components

    /** message display
     */
    private JTextField message_ = null;

    /** Table Model for the JTable
     */
    WorkPoolModel tableDataModel_ = new WorkPoolModel();


    public SwingViewerForm()
    {
        // The dialog is non-modal (false) and owned by the main frame. Its title comes from the
        // resource bundle.
        super(MainFrame.MAIN_FRAME, Globals.getResource("dlg.WP_ViewerForm"), false);
        
	Container top, row1, row2, filterSortRow;
	
	top = new Box(BoxLayout.X_AXIS);
	top.add(Box.createHorizontalStrut(HGAP));
	top.add(new JLabel(Globals.getResource("lbl.WP.Show")));
	top.add(Box.createHorizontalStrut(HGAP));
	JComboBox filter = new JComboBox(tableDataModel_.getFilterDataModel());
	filter.setEditable(false);
	top.add(filter);
	top.add(Box.createHorizontalStrut(HGAP));
	top.add(Box.createHorizontalGlue());
	top.add(Box.createHorizontalStrut(HGAP));
	top.add(new JLabel(Globals.getResource("lbl.WP.SortBy")));
	top.add(Box.createHorizontalStrut(HGAP));
	JComboBox sort = new JComboBox(tableDataModel_.getSortDataModel());
	sort.setEditable(false);
	top.add(sort);
	top.add(Box.createHorizontalStrut(HGAP));
	top.add(Box.createHorizontalGlue());
	top.add(Box.createHorizontalStrut(HGAP));
	top.add(new JLabel(Globals.getResource("lbl.WP.Reminder")));
	top.add(Box.createHorizontalStrut(HGAP));
	top.add(Box.createHorizontalStrut(100));
	top.add(Box.createHorizontalStrut(HGAP));

	// middle bit
	row1 = new Box(BoxLayout.X_AXIS);
	row1.add(Box.createHorizontalStrut(HGAP));
	
	JTable table = new JTable(tableDataModel_);
	JComponent tablePane = JTable.createScrollPaneForTable(table);
	// Sets the initial viewport size of the scrolled table to 400 by 100 pixels.
	tablePane.setPreferredSize(new Dimension(400, 100));
	table.setColumnSelectionAllowed(false);
	final ListSelectionModel tableSelectionModel = table.getSelectionModel();
	// Single selection means getSelectedRow identifies exactly one work item for Accept and View.
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	row1.add(tablePane);
	row1.add(Box.createHorizontalStrut(HGAP));
	
	
	filterSortRow = new Box(BoxLayout.X_AXIS);
	filterSortRow.add(Box.createHorizontalStrut(HGAP));
	filterSortRow.add(new JLabel(Globals.getResource("lbl.WP.Message")));
	filterSortRow.add(Box.createHorizontalStrut(HGAP));
	message_ = new JTextField(80);
	message_.setEditable(false);
	filterSortRow.add(message_);

	filterSortRow.add(Box.createHorizontalStrut(HGAP));
	filterSortRow.add(Box.createHorizontalGlue());
	filterSortRow.add(Box.createHorizontalStrut(HGAP));
	JButton accept = new JButton(Globals.getResource("btn.Accept"));
	accept.setActionCommand(ACCEPT_CMD);
	// Both buttons start disabled. The selection listener enables them only while a row is
	// selected.
	accept.setEnabled(false);
	filterSortRow.add(accept);
	filterSortRow.add(Box.createHorizontalStrut(HGAP));
	JButton view = new JButton(Globals.getResource("btn.View"));
	view.setActionCommand(VIEW_CMD);
	view.setEnabled(false);
	filterSortRow.add(view);
	filterSortRow.add(Box.createHorizontalStrut(HGAP));
	
	// pack 'em in...
	Container basePanel = new Box(BoxLayout.Y_AXIS);
	basePanel.add(Box.createVerticalStrut(VGAP));

	basePanel.add(top);
	basePanel.add(Box.createVerticalStrut(VGAP));
	basePanel.add(Box.createVerticalGlue());
	basePanel.add(Box.createVerticalStrut(VGAP));
	
	basePanel.add(row1);
	basePanel.add(Box.createVerticalStrut(VGAP));
	basePanel.add(Box.createVerticalGlue());
	basePanel.add(Box.createVerticalStrut(VGAP));

	basePanel.add(filterSortRow);
	basePanel.add(Box.createVerticalStrut(VGAP));

	add(basePanel, BorderLayout.CENTER);

	pack();

	// selection listener
	tableSelectionModel.addListSelectionListener(
        new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                    // Recomputed on every selection change, so clearing the selection disables
                    // both buttons again.
                    boolean enable = !tableSelectionModel.isSelectionEmpty();
                    accept.setEnabled(enable);
                    view.setEnabled(enable);
    	    }
        });
	
	// One listener is shared by both buttons. The ACCEPT_CMD command sends "assign", and any other
	// command sends "view".
	ActionListener acceptListener = new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		e.getSource();
                // r is -1 when no row is selected. The null check below means nothing is sent if
                // no item comes back.
                int r = table.getSelectedRow();
                WorkItem cwi = tableDataModel_.getWorkItem(r);
                if (cwi != null) {
		    if (e.getActionCommand().equals(ACCEPT_CMD)) {
			handler_.uiEvent(new WP_vCmd(cwi.getId(),
						    "assign"));
                    	} else {
			handler_.uiEvent(new WP_vCmd(cwi.getId(),
						    "view"));
                    	}
                }
	    }
	};
	accept.addActionListener(acceptListener);
	view.addActionListener(acceptListener);
	
	table.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
		// A double click sends "double_click" for the row under the pointer. JTable.rowAtPoint
		// gives -1 when the pointer is outside every row.
		if (e.getClickCount() == 2) {
		    int row = table.rowAtPoint(e.getPoint());
		    WorkItem    cwi = tableDataModel_.getWorkItem(row);
		    if (cwi != null) {
			// handler_ stays null until setHandler is called. These listeners and
			// processWindowEvent dereference it, so setHandler must come before the user can act.
			handler_.uiEvent(new WP_vCmd(cwi.getId(),
							"double_click"));
		    }
		}
            }
    	});
	
	// Enabling window events makes processWindowEvent receive them without any WindowListener
	// being registered.
	enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    public void setHandler(final WP_ViewerFormHandler handler) {
        handler_ = handler;
    }
    
    public String getPWICaption() {
        return getTitle();
    }

    public void setPWICaption(String text) {
        setTitle(text);
    }
    
    public String getPWIMessage() {
        return message_.getText();
    }

    public void setPWIMessage(String text) {
        message_.setText(text);
    }

    public Integer getPWIReminder() {
        return reminder_;
    }

    public void setPWIReminder(Integer i) {
        reminder_ = i;
    }

    /**
     * The change is applied only when the command, the work item and its id are all present.
     * "add", "replace" and "delete" map to the model. Any other command is dropped without a
     * trace.
     */
    public void setPWIChangeWorkList(WP_vChangeWorkItem cwi)
    {
        if (!cwi.isNullCmd() && !cwi.isNullWorkItem()
	    && !cwi.getWorkItem().isNullId()) {
            WorkItem    ci = cwi.getWorkItem();
            String      cmd = cwi.getCmd();

            if (cmd.equals("add")) {
                if (Globals.traceLevel >= 3) { 
                    Globals.trace("SwingViewerForm: setPWIChangeWorkList add");
                }
                tableDataModel_.addItem(ci);
            } else if (cmd.equals("replace")) {
                if (Globals.traceLevel >= 3) {
                    Globals.trace("SwingViewerForm: setPWIChangeWorkList replace");
                }
                tableDataModel_.updateItem(ci);
            } else if (cmd.equals("delete")) {
                if (Globals.traceLevel >= 3) {
                    Globals.trace("SwingViewerForm: setPWIChangeWorkList delete");
                }
                tableDataModel_.deleteItem(ci);
            }
            
        } else {
            if (Globals.traceLevel >= 3) {
                Globals.trace("SwingViewerForm: setPWIChangeWorkList > cwi isNull");
            }
        }
    }

    public void setPWIUICmd(WP_vCmd vcmd)
    {
        if (vcmd.getCmd() == null) {
            return;
        } else if ((vcmd.getCmd().equals("expired")) && (vcmd.getId() != null)) {
        } else if (vcmd.getCmd().equals("enable")) {
        } else if (vcmd.getCmd().equals("disable")) {
        }
    }

    public void setPWIWorkList(TableofWorkItem twi) {
        // Replaces the whole contents of the table model.
        tableDataModel_.setWorkPoolData(twi);
    }
    
    protected void processWindowEvent(WindowEvent e) {
    	// Closing hides the dialog instead of disposing it and suspends the handler. super is
    	// still called so normal window processing continues.
    	if (e.getID() == WindowEvent.WINDOW_CLOSING) {
	    this.setVisible(false);
	    // tell the handler to suspend as well
	    handler_.suspend();
	}
	super.processWindowEvent(e);
    }
}
