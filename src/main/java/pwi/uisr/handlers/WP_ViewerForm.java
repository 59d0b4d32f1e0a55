package pwi.uisr.handlers;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;

import pwi.uisr.gui.MainFrame;
import pwi.uisr.gui.PanelLite;
import pwi.uisr.types.TableofWorkItem;
import pwi.uisr.types.WP_vChangeWorkItem;
import pwi.uisr.types.WP_vCmd;
import pwi.uisr.types.WorkItem;
import pwi.uisr.util.Globals;

/**
 * Modeless dialog that lists work items and reports the user's choices to its handler. Row i of
 * workList_ and element i of visibleVct_ are always the same item, and workTbl_ holds that same
 * item keyed by its id. Any change must update all three together, or selections will resolve to
 * the wrong item.
 */
public class WP_ViewerForm extends Dialog
    implements  ActionListener,
                ItemListener
{
  // constants
  private static final int SORTBY_PRI = 0;          //! choice id for priority order
  private static final int SORTBY_REF = 1;          //! choice id for reference order
  private static final int SORTBY_TYP = 2;          //! choice id for worktype order
  private static final int SORTBY_DED = 3;          //! choice id for deadline order
  private static final int SORTBY_USR = 4;          //! choice id for user order

  private static final String ACCEPT_CMD = "Accept";      //! command name for accept button
  private static final String VIEW_CMD = "View";          //! command name for view button

  private int NUM_ITEMS_ = 7;                       //! display size of 'List'
  private boolean MUST_SELECT_ = false;             //! multiple selection mode of 'List'

  // instance vars
  private WP_ViewerFormHandler handler_ = null;     //! pointer to the handler class
  private java.awt.List workList_ = null;           //! list display of work entries
  private java.awt.TextField message_ = null;       //! message text shown in this form
  private java.awt.Button acceptBtn_ = null;        //! Accept button
  private java.awt.Button viewBtn_   = null;        //! View button
  private java.awt.Choice sortBy_ = new Choice();   //! choice list of sort options
  private java.util.Hashtable workTbl_ = new java.util.Hashtable();
                                                    //! ref to work items in memory
  private java.util.Vector  visibleVct_ = new java.util.Vector();
  private java.lang.Integer reminder_   = null;     //! set to reminder time, if any



public WP_ViewerForm()
{
  // The last argument false makes the dialog modeless, so the main frame stays usable while it is
  // open.
  super( MainFrame.MAIN_FRAME, Globals.getResource("dlg.WP_ViewerForm"), false);

  // create sortBy panel
  Container sortByPnl = new PanelLite( new FlowLayout( FlowLayout.LEFT) );

  sortBy_.add( "Priority");
  sortBy_.add( "Object Id");
  sortBy_.add( "Work Type");
  sortBy_.add( "Date");
  sortBy_.add( "Assigned To");
  sortBy_.addItemListener(this);

  sortByPnl.add( new Label("Sort By:"));
  sortByPnl.add(sortBy_);

  // create list panel
  Container listPnl = new PanelLite( new BorderLayout() );

  // getFont may return null at this point, and the size then falls back to 10.
  Font font = getFont();
  int fs = 10;
  if (font != null) {
    fs = font.getSize();
  }
  // A monospaced font is needed so that fillup's space padding lines the columns up between the
  // heading and the rows.
  Font fixedFont = new Font("Monospaced", Font.PLAIN, fs);

  StringBuffer buffer = new StringBuffer(80);

  // These widths must match the ones in convertToString, or the heading drifts from the rows. With
  // 10, 6, 20, 6, 10 and 8 columns plus one space after each, the summary starts at column 66.
  buffer.append( fillup( "ObjId", 10) ).append(" ");
  buffer.append( fillup( "Id", 6) ).append(" ");
  buffer.append( fillup( "State", 20) ).append(" ");
  buffer.append( fillup( "Type", 6) ).append(" ");
  buffer.append( fillup( "Deadline", 10) ).append(" ");
  buffer.append( fillup( "User", 8) ).append(" ");
  buffer.append( "Summary");

  Component heading = new Label( buffer.toString() );
  heading.setFont( fixedFont);

  workList_ = new java.awt.List( NUM_ITEMS_, MUST_SELECT_);
  workList_.setMultipleMode(false);
  workList_.setFont( fixedFont);
  // A List sends an action event on double-click or Enter, and an item event on each selection
  // change.
  workList_.addActionListener(this);
  workList_.addItemListener(this);

  listPnl.add( heading, BorderLayout.NORTH);
  listPnl.add( workList_, BorderLayout.SOUTH);

  // create message buttons panel
  Container msgPnl = new PanelLite( new BorderLayout() );
  msgPnl.add( new Label(""), BorderLayout.NORTH);

  Container  message = new PanelLite( new FlowLayout( FlowLayout.LEFT) );
  message.add( new Label("Message: ") );
  message_ = new TextField("", 70);
  message_.setEditable(false);
  message.add( message_);

  msgPnl.add( message, BorderLayout.CENTER);

  // create button line
  Container buttons = new PanelLite( new FlowLayout( FlowLayout.RIGHT) );
  acceptBtn_ = new Button(Globals.getResource("btn.Accept"));
  acceptBtn_.setActionCommand( ACCEPT_CMD );
  // Both buttons start disabled and are enabled only while a row is selected.
  acceptBtn_.setEnabled( false);
  acceptBtn_.addActionListener(this);
  buttons.add(acceptBtn_);

  viewBtn_ = new Button(Globals.getResource("btn.View"));
  viewBtn_.setActionCommand( VIEW_CMD );
  viewBtn_.setEnabled( false);
  viewBtn_.addActionListener(this);
  buttons.add(viewBtn_);

  msgPnl.add( buttons, BorderLayout.SOUTH);

  add( sortByPnl, BorderLayout.NORTH);
  add( listPnl, BorderLayout.CENTER);
  add( msgPnl, BorderLayout.SOUTH);

  // The dialog is sized once all three panels are added. The enableEvents call below lets
  // processWindowEvent see window closing without a registered listener.
  pack();

  // register events
  enableEvents( AWTEvent.WINDOW_EVENT_MASK );
}


/**!
 * method returns the dialogs current selected item
 *
 *! CALLER: utility method used by all callback methods
 *
 * @return pwi.uisr.types.WorkItem The work item pointed to by selectedIndex
 */
protected WorkItem getSelectedWrkItm()
{
  // getSelectedIndex gives -1 when nothing is selected. elementAt(-1) then throws, and the catch
  // turns that into a null result.
  int selectedRef = workList_.getSelectedIndex();
  WorkItem wrk = null;
  try {
    wrk = (WorkItem)visibleVct_.elementAt( selectedRef);
  } catch ( ArrayIndexOutOfBoundsException aioobe) {    };
  return wrk;
}

/**!
 * utility method pads a String to be of a specific length, left justified
 *
 * @param input String to be padded
 * @param numLen int number of columns that string is to occupy
 *
 * @return String input when padded or truncated to length
 */
private String fillup( String input, int numLen)
{
  // input must not be null, since its length is read.
  String output = input;
  int length = input.length();

  // fillup("Id", 6) gives "Id" followed by 4 spaces, and fillup("Work Type", 6) gives "Work T".
  if ( length > numLen) {
    output = input.substring( 0, numLen);
  }
  else {
    StringBuffer tmp = new StringBuffer(length);
    tmp.append( input);
    for ( int i=length; i < numLen; i++) {
      tmp.append(" ");
    }
    output = tmp.toString();
  }

  return output;
}

/**!
 * method enables/disables window components
 *
 * for use by CALLER and 'this'
 */
private void enableViewer( boolean flag)
{
  // enable/disable workList_
  // disable buttons if nothing selected to view
  boolean canView = workList_.getSelectedIndex() > -1 && flag;

  // The buttons are enabled only when flag is true and a row is selected. The list itself follows
  // flag whatever the selection.
  acceptBtn_.setEnabled(canView);
  viewBtn_.setEnabled(canView);

  workList_.setEnabled(flag);
}

/**!
 * method implements ActionEvent interfaces for the buttons and the list
 *
 *! CALLER: [ACCEPTBTN] uiEvent(WP_vCmd(Id,Cmd))
 *!         [VIEWBTN] uiEvent(WP_vCmd(Id,Cmd))
 *!         [LIST] uiEvent(WP_vCmd(Id,Cmd))
 */
public void actionPerformed( ActionEvent event)
{
  Object source = event.getSource();

  // Without a selection nothing is sent, so the handler never gets an event with no id.
  WorkItem wrk = getSelectedWrkItm();  // do not want null
  if (wrk == null ) return;

  if ( source instanceof Button) {
    // acceptBtn & viewBtn
    WP_vCmd uicmd = new WP_vCmd();
    uicmd.setId( wrk.getId());

    // Accept locks the viewer until enableViewer(true) runs again, through an "enable" uiCmd or a
    // list change. View leaves the viewer usable.
    if ( source == acceptBtn_) {
      uicmd.setCmd( "assign");
      enableViewer(false);
    }
    else {
      uicmd.setCmd("view");
    }

    // handler_ must be set through setHandler before any button or list action fires.
    handler_.uiEvent( uicmd);
  }

  else if ( source == workList_) {
    // List
    WP_vCmd uicmd = new WP_vCmd(wrk.getId(),"double_click");
    // A double-click or Enter on a row is reported as "double_click" and locks the viewer, as
    // Accept does.
    handler_.uiEvent( uicmd);
    enableViewer(false);
  }
}

/**!
 * method implements ItemEvent interfaces for sortBy and the list
 *
 *! CALLER: sortBy change or list selection change
 *
 * @param event java.awt.event.ItemEvent
 */
public void itemStateChanged( ItemEvent event)
{
  Object source = event.getSource();

  if ( source == sortBy_) {
    // This only traces the chosen order. The rows, visibleVct_ and workTbl_ are left untouched, so
    // the row-to-item mapping stays intact.
    switch( sortBy_.getSelectedIndex())
    {
      case SORTBY_PRI:
        Globals.trace("Sortby priority");
        break;
      case SORTBY_REF:
        Globals.trace("Sortby Ref");
        break;
      case SORTBY_TYP:
        Globals.trace("Sortby Type");
        break;
      case SORTBY_DED:
        Globals.trace("Sortby Deadline");
        break;
      case SORTBY_USR:
        Globals.trace("Sortby User");
        break;
      default:
        Globals.trace("Sortby default");
        break;
    }
  }

  else if ( source == workList_) {
    // The buttons follow the same selection rule as in enableViewer, but the list's own enabled
    // state is left as is.
    boolean canView = workList_.getSelectedIndex() > -1;
    acceptBtn_.setEnabled(canView);
    viewBtn_.setEnabled(canView);
  }
}

/**!
 * standard form set up method.
 *
 * @param handler WP_ViewerFormHandler
 */
public void setHandler( WP_ViewerFormHandler handler)
{
  this.handler_ = handler;
}

/**!
 * method returns the window's title text
 *!
 * @return java.lang.String
 */
public String getPWICaption( )
{
  return getTitle();
}

/**!
 * method returns the window's message text
 *
 * @return String
 */
public String getPWIMessage()
{
  return message_.getText();
}

/**!
 * method returns the reminder time
 *
 * @return java.lang.Integer
 */
public java.lang.Integer getPWIReminder( ) throws NumberFormatException
{
  return reminder_;
}

/**!
 * method returns a String representing the work item as visible to user
 *
 *! CALLER: utility method called by setPWIWorkList & setPWIChangeWorkList
 *!
 * @return java.lang.String string representation of work item
 */
protected String convertToString( WorkItem itm)
{
  // Each getter here must return non-null, because fillup reads its length. The widths match the
  // heading built in the constructor.
  StringBuffer tmp = new StringBuffer(80);
  tmp.append( fillup( itm.getObjId(), 10) ).append(" ");
  tmp.append( fillup( itm.getId(), 6) ).append(" ");
  tmp.append( fillup( itm.getState(), 20) ).append(" ");
  tmp.append( fillup( itm.getWorkType(), 6) ).append(" ");
  tmp.append( fillup( itm.getDate(), 10) ).append(" ");
  tmp.append( fillup( itm.getAssignedTo(), 8) ).append(" ");
  tmp.append( itm.getSummary() );

  return tmp.toString();
}

/**!
 * method replaces the displayed work list with the passed table
 *
 *! CALLER: only off dispatcher
 *
 * @param tbl pwi.uisr.types.TableofWorkItem
 */
public void setPWIWorkList( TableofWorkItem tbl) throws NullPointerException
{
  // A null tbl throws on getSize. An empty table leaves the current list unchanged.
  if ( tbl.getSize() > 0 ) {

    if ( Globals.traceLevel >= 3) {
      Globals.trace( Integer.toString(hashCode()) );
      Globals.trace("WP_ViewerForm: setPWIWorkList > tbl.size= "+tbl.getSize());
    }

    // All three stores are cleared together to keep rows, visibleVct_ and workTbl_ aligned.
    workList_.removeAll();
    workTbl_.clear();
    visibleVct_.removeAllElements();
    int row = 0;
    Enumeration list = tbl.keys();
    while ( list.hasMoreElements()) {
      String key = (String)list.nextElement();
      WorkItem itm = tbl.lookUp(key);
      String item = convertToString( itm);
      workList_.add( item);
      workTbl_.put( key, itm);
      // row grows by one per item, so each item is appended, and display order follows the order
      // of tbl.keys().
      visibleVct_.insertElementAt( itm, row);

      if ( Globals.traceLevel >= 3) {
        Globals.trace( Integer.toString(hashCode()) );
        Globals.trace("WP_ViewerForm: setPWIWorkList > added " + item);
      }

      row++;
    }

    if ( Globals.traceLevel >= 4)
      Globals.trace("WP_ViewerForm: setPWIWorkList > panel updated");
  }
}

/**!
 * method implemented for add, replace & delete cmds.
 *
 *! CALLER: Handler::Dispatcher
 *!
 * @param cmd pwi.uisr.types.WP_vChangeWorkItem
 */
public void setPWIChangeWorkList( WP_vChangeWorkItem cmd)
{
  WorkItem wrk = null;

  if ( !cmd.isNullCmd() && !cmd.isNullWorkItem() && !cmd.getWorkItem().isNullId() ) {
    // Changes other than "add" are ignored while the list is empty, since there is no row to act
    // on.
    if ( (workList_.getItemCount() == 0)  && !cmd.getCmd().equals("add") ) {

      if ( Globals.traceLevel >= 3)
        Globals.trace("WP_ViewerForm: setPWIChangeWorkList > List Empty & not adding");

      return;  // haven't initialised workList_ or adding
    }

    if ( cmd.getCmd().equals("add") ) {
      // check if item is not already visible

      if ( Globals.traceLevel >= 3) {
        Globals.trace( Integer.toString(hashCode()) );
        Globals.trace("WP_ViewerForm: setPWIChangeWorkList > add ");
      }

      wrk = cmd.getWorkItem();
      String wId = wrk.getId();

      // An "add" for an id that is already shown drops the old row first, so each id appears once
      // and the new row always lands at the end.
      if ( workTbl_.get(wId) != null) {
        // item is already in the list => delete it
        Object objRf = workTbl_.remove(wId);
        // The row is found by object identity, because workTbl_ and visibleVct_ hold the same
        // reference.
        int row = visibleVct_.indexOf( objRf);
        if ( row > -1) {
          workList_.delItem( row);
          visibleVct_.removeElementAt( row);
        }
      }

      String wItm = convertToString(wrk);
      workList_.add( wItm);
      workTbl_.put( wId, wrk);
      visibleVct_.addElement( wrk);
    }

    else if ( cmd.getCmd().equals("replace") ) {
      // replace the item in place, or append it if not yet visible
      Object objRf = null; int row = -1;
      wrk = cmd.getWorkItem();

      if ( Globals.traceLevel >= 3) {
        Globals.trace( Integer.toString(hashCode()) );
        Globals.trace("WP_ViewerForm: setPWIChangeWorkList > replace ");
      }

      String wId = wrk.getId();
      if ( workTbl_.containsKey(wId) ) {
        objRf = workTbl_.remove(wId);
        // The old row position is kept, so the replacement is reinserted at the same row.
        row = visibleVct_.indexOf( objRf);

        if ( Globals.traceLevel >= 5) {
          Globals.trace("     INDEX "+ Integer.toString(row));
        }

        workList_.delItem( row);
        visibleVct_.removeElementAt( row);
      }

      String wItm = convertToString(wrk);
      // row is -1 when the id was not shown. AWT List.add appends for a negative index, which
      // matches the addElement below.
      workList_.add( wItm, row);
      workTbl_.put( wId, wrk);
      if ( row > -1) {
        visibleVct_.insertElementAt( wrk, row);
      }
      else {
        visibleVct_.addElement( wrk);
      }
    }
    else if ( cmd.getCmd().equals("delete") ) {
      // remove the item if it is visible

      wrk = cmd.getWorkItem();

      if ( Globals.traceLevel >= 3) {
        Globals.trace( Integer.toString(hashCode()) );
        Globals.trace("WP_ViewerForm: setPWIChangeWorkList > delete ");
      }

      String wId = wrk.getId();
      if ( workTbl_.containsKey(wId) ) {
        Object objRf = workTbl_.remove(wId);
        int row = visibleVct_.indexOf( objRf);
        // use index to remove object in workList_
        workList_.delItem( row);
        visibleVct_.removeElementAt( row);
      }
    }
    // Every accepted change re-enables the list, including an unrecognised command string. This
    // also lifts a lock set by Accept or a double-click.
    enableViewer(true);
  }     // end of (!cmd.isNullCmd() && !cmd.isNullWorkItem())
  else {
    if ( Globals.traceLevel >= 3)
      Globals.trace("WP_ViewerForm: setPWIChangeWorkList > itm isNull");
  }
}

/**!
 * method implemented for enable & disable cmds from rest of app.
 *
 *! CALLER: Handler::Dispatcher
 *!
 * @param wpInput pwi.uisr.types.WP_vCmd
 */
public void setPWIUICmd( WP_vCmd wpInput)
{
  // A null command is ignored, and so is any command other than "enable" or "disable".
  if ( wpInput.getCmd() == null ) return;

  if ( wpInput.getCmd().equals("enable") ) {
    enableViewer(true);
  }
  else if ( wpInput.getCmd().equals("disable") ) {
    enableViewer(false);
  }
}

/**!
 * method sets the dialogs window title & caption.
 *
 * @param input java.lang.String window title
 */
public void setPWICaption( String input)
{
  setTitle( input);
}

/**!
 * method sets the window's message text
 *
 * @param input String
 */
public void setPWIMessage( String input )
{
  message_.setText( input );
  this.repaint();
}

/**!
 * method sets the reminder time
 *
 * @param input java.lang.Integer
 */
public void setPWIReminder( java.lang.Integer input )
{
  reminder_ = input;
}

/**!
 * method implements 'closing' procedure
 */
protected void processWindowEvent( WindowEvent event)
{
  // The dialog is only hidden, not disposed, so it can be shown again. The handler is suspended,
  // and the event still reaches the superclass.
  if ( event.getID() == WindowEvent.WINDOW_CLOSING) {
    setVisible(false);
    handler_.suspend();
  }
  super.processWindowEvent( event);
}
}
