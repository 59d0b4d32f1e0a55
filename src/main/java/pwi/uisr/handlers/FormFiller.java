/*
 * Builds and runs a non-modal form dialog with three groups of rows: read-only text fields,
 * editable text fields and drop-down choices, each group laid out as a two-column grid of label
 * and control. The handler fills the groups through the setPWI methods and reads them back through
 * the getPWI methods. Each group keeps a table from its Label object to its control, and that
 * table is the only link between a row and its value. When a button is pressed or the window is
 * closed, the dialog hides itself and calls back into the handler given to setHandler.
 */
package pwi.uisr.handlers;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import pwi.uisr.gui.MainFrame;
import pwi.uisr.gui.PanelLite;
import pwi.uisr.types.CollofString;
import pwi.uisr.types.TableofCollofString;
import pwi.uisr.types.TableofString;
import pwi.uisr.util.Globals;

public class FormFiller extends Dialog implements ActionListener {

  /**
   * Column widths for text fields: an empty value gets DEF_FIELD_LEN columns, a value longer than
   * MAX_FIELD_LEN characters is shown in MAX_FIELD_LEN columns, and any other value gets a field
   * sized to its text.
   */
  public final int DEF_FIELD_LEN = 20;
  public final int MAX_FIELD_LEN = 25;

  /**
   * Receives the complete and suspend calls; it is null until setHandler, so a button press or
   * window close before then throws.
   */
  FormFillerHandler handler_ = null;

  /**
   * GridLayout with zero rows and two columns adds a row for every two cells, so each label cell
   * must be followed directly by its control cell.
   */
  PanelLite readOnlyPanel_ = new PanelLite(new GridLayout(0, 2));
  PanelLite editsPanel_ = new PanelLite(new GridLayout(0, 2));
  PanelLite optionsPanel_ = new PanelLite(new GridLayout(0, 2));
  PanelLite formPanel_ = new PanelLite(new BorderLayout());

  /**
   * Keys are the Label objects themselves, which compare by identity, so two rows with the same
   * text stay distinct here but collapse to one entry once results are keyed by label text.
   */
  Hashtable editsTbl_ = new Hashtable();
  TextArea instructionsTA_ = new TextArea("", 1, 1, TextArea.SCROLLBARS_NONE);
  Hashtable optionsTbl_ = new Hashtable();
  Hashtable readOnlyTbl_ = new Hashtable();
  Button okBtn_ = null;
  Button cancelBtn_ = null;

  public FormFiller() {

    // Owned by the main frame; false makes the dialog non-modal, so callers regain control at once
    // and learn the outcome only through the handler.
    super(MainFrame.MAIN_FRAME,Globals.getResource("dlg.FormFiller"),false);
    instructionsTA_.setEditable(false);
    add(instructionsTA_,BorderLayout.NORTH);
    formPanel_.add(readOnlyPanel_,BorderLayout.NORTH);
    formPanel_.add(editsPanel_,BorderLayout.CENTER);
    formPanel_.add(optionsPanel_,BorderLayout.SOUTH);
    add(formPanel_,BorderLayout.CENTER);
    Container box = new PanelLite(new FlowLayout(FlowLayout.RIGHT));
    String s = Globals.getResource("btn.OK");
    okBtn_ = new Button(s);
    okBtn_.setActionCommand("OK");
    okBtn_.addActionListener(this);
    box.add(okBtn_);
    s = Globals.getResource("btn.Cancel");
    cancelBtn_ = new Button(s);
    cancelBtn_.setActionCommand("CANCEL");
    cancelBtn_.addActionListener(this);
    box.add(cancelBtn_);
    add(box,BorderLayout.SOUTH);
    pack();
    // Without this mask processWindowEvent would receive no window events, since no WindowListener
    // is registered.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
  }  // init

  public void actionPerformed(ActionEvent event) {

    // The dialog hides in both branches; only the OK and Cancel buttons register this listener, so
    // any source other than okBtn_ is treated as Cancel.
    setVisible(false);
    if (event.getSource() == okBtn_) {
      TableofString t1 = new TableofString();
      // Hashtable enumeration order is unspecified, so the result is a map by label text, not an
      // ordered list; an option whose label text matches an edit label overwrites it, because
      // options are written second.
      for (Enumeration k = editsTbl_.keys(); k.hasMoreElements(); ) {
        Label l = (Label) k.nextElement();
        t1.put(l.getText(),((TextField) editsTbl_.get(l)).getText());
      }
      for (Enumeration k = optionsTbl_.keys(); k.hasMoreElements(); ) {
        Label l = (Label) k.nextElement();
        t1.put(l.getText(),((Choice) optionsTbl_.get(l)).getSelectedItem());
      }

      handler_.complete(t1);
    }
    else {
      TableofString t1 = new TableofString();
      for (Enumeration k = editsTbl_.keys(); k.hasMoreElements(); ) {
        Label l = (Label) k.nextElement();
        t1.put(l.getText(),((TextField) editsTbl_.get(l)).getText());
      }
      for (Enumeration k = optionsTbl_.keys(); k.hasMoreElements(); ) {
        Label l = (Label) k.nextElement();
        String tmpStr = l.getText();
        String tmpChoice = ((Choice) optionsTbl_.get(l)).getSelectedItem();
        // On Cancel the choice labelled Outcomes is reported as CANCEL whatever the user picked,
        // while every other field still reports its current value, e.g. an edit row Name holding x
        // still maps Name to x.
        if (tmpStr.equals("Outcomes")) {
	  t1.put(tmpStr,"CANCEL");
          if (Globals.traceLevel >= 4) Globals.trace("FormFiller > Outcomes = CANCEL");
        }
        else {
          t1.put(tmpStr,tmpChoice);
          Globals.trace("FF:" + tmpStr  + "**" + tmpChoice);
        }
      }

      handler_.complete(t1);
    }
  }  // actionPerformed

  public void setHandler(FormFillerHandler h) {

    handler_ = h;
  }  // setHandler

  /**
   * Returns the current text of every editable field keyed by label text, including anything typed
   * since setPWIEdit.
   */
  public TableofString getPWIEdit() {
    TableofString t = new TableofString();
    for (Enumeration k = editsTbl_.keys(); k.hasMoreElements(); ) {
      Label l = (Label) k.nextElement();
      String s = ((TextField) editsTbl_.get(l)).getText();

      try {
        t.put(l.getText(),s);
      }
      catch (NullPointerException e) {
        System.err.println("FormFiller : getPWIEdit > null");
        System.err.println(e);
      }
    }

    return t;
  }  // getPWIEdit

  public String getPWIInstructions() {
    return instructionsTA_.getText();
  }  // getPWIInstructions

  /**
   * Reports every item each choice offers, in list order, rather than which one is selected; this
   * mirrors the input of setPWIOptions, so the options round-trip.
   */
  public TableofCollofString getPWIOptions() {

    TableofCollofString t = new TableofCollofString();
    for (Enumeration k = optionsTbl_.keys(); k.hasMoreElements(); ) {
      Label l = (Label) k.nextElement();
      Choice c = (Choice) optionsTbl_.get(l);
      CollofString cs = new CollofString();
      // Choice items are indexed from 0 and appended with addTail, matching the 1-based lookUp
      // used when the Choice was built.
      for (int i = 0; i < c.getItemCount(); i++) cs.addTail(c.getItem(i));

      try {
        t.put(l.getText(),cs);
      }
      catch (NullPointerException e) {
        System.err.println("FormFiller : get PWIOptions > null");
        System.err.println(e);
      }
    }
    return t;
  }  // getPWIOptions

  public TableofString getPWIReadOnly() {
    TableofString t = new TableofString();
    for (Enumeration k = readOnlyTbl_.keys(); k.hasMoreElements(); ) {
      Label l = (Label) k.nextElement();
      String s = ((TextField) readOnlyTbl_.get(l)).getText();

      try {
        t.put(l.getText(),s);
      }
      catch (NullPointerException e) {
        System.err.println("FormFiller : getPWIReadOnly > nullpointer exception");
        System.err.println(e);
      }
    }
    return t;
  }  // getPWIReadOnly

  public String getPWITitle() { return getTitle(); }

  /**
   * A null table leaves the rows as they are; a non-null one, even an empty one, replaces all of
   * them.
   */
  public void setPWIEdit(TableofString t) {

    if (t != null) {
      if (!editsTbl_.isEmpty()) {
        editsPanel_.removeAll();
        editsTbl_.clear();
      }
      for (Enumeration k = t.keys(); k.hasMoreElements(); ) {
        String key = (String) k.nextElement();
        // A null value throws at h.length(); the exception is caught below, that row is skipped
        // with a message, and the remaining rows are still built.
        String h = t.lookUp(key);

        try {
          Label l = new Label(key);
          TextField tf;
          // Example: an empty value gives a blank 20-column field, a 40-character value keeps all
          // its text in a 25-column field, and abc gives a field sized to three characters.
          if (h.length() == 0) tf = new TextField(DEF_FIELD_LEN);
          else if (h.length() > MAX_FIELD_LEN) tf = new TextField(h,MAX_FIELD_LEN);
          else tf = new TextField(h);
          editsTbl_.put(l,tf);

          // The right-aligned label cell sits next to the left-aligned control cell, so each label
          // hugs its field across the grid gap.
          PanelLite p = new PanelLite(new FlowLayout(FlowLayout.RIGHT));
          p.add(l);
          editsPanel_.add(p);

          PanelLite q = new PanelLite(new FlowLayout(FlowLayout.LEFT));
          q.add((TextField) editsTbl_.get(l));
          editsPanel_.add(q);
        }
        catch (NullPointerException e) {
          System.err.println("FormFiller : setPWIEdit > cant add to table");
        }
      }
      // Resizes the dialog to fit the new number of rows.
      pack();
    }
  }  // setPWIEdit

  public void setPWIInstructions(String s) {

    if (s != null) instructionsTA_.setText(s);
  }  // setPWIInstructions

  public void setPWIOptions(TableofCollofString t) {

    if (t != null) {
      if (!optionsTbl_.isEmpty()) {
        optionsPanel_.removeAll();
        optionsTbl_.clear();
      }
      for (Enumeration k = t.keys(); k.hasMoreElements(); ) {
        String key = (String) k.nextElement();
        CollofString cs = t.lookUp(key);

        try {
          Label l = new Label(key);
          Choice chc = new Choice();
          // CollofString positions run from 1 to getLength, so items keep their order in the
          // Choice, and the first one added becomes the initial selection.
          for (int i = 1; i <= cs.getLength(); i++) {
            chc.add(cs.lookUp(i));
          }
          optionsTbl_.put(l,chc);

          PanelLite p = new PanelLite(new FlowLayout(FlowLayout.RIGHT));
          p.add(l);
          optionsPanel_.add(p);

          PanelLite q = new PanelLite(new FlowLayout(FlowLayout.LEFT));
          q.add((Choice) optionsTbl_.get(l));
          optionsPanel_.add(q);
        }
        catch (NullPointerException e) {
          System.err.println("FormFiller : setPWIOptions > cant add to table");
        }
      }
      pack();
    }
  }  // setPWIOptions

  public void setPWIReadOnly(TableofString t) {

    if (t != null) {
      if (!readOnlyTbl_.isEmpty()) {
        readOnlyPanel_.removeAll();
        readOnlyTbl_.clear();
      }
      for (Enumeration k = t.keys(); k.hasMoreElements(); ) {
        String key = (String) k.nextElement();
        String h = t.lookUp(key);

        try {
          Label l = new Label(key);
          TextField tf;
          if (h.length() == 0) tf = new TextField(DEF_FIELD_LEN);
          else if (h.length() > MAX_FIELD_LEN) tf = new TextField(h,MAX_FIELD_LEN);
          else tf = new TextField(h);
          // Sized like the editable rows, but locked against typing, so getPWIReadOnly returns the
          // text set here.
          tf.setEditable(false);
          readOnlyTbl_.put(l,tf);

          PanelLite p = new PanelLite(new FlowLayout(FlowLayout.RIGHT));
          p.add(l);
          readOnlyPanel_.add(p);

          PanelLite q = new PanelLite(new FlowLayout(FlowLayout.LEFT));
          q.add((TextField) readOnlyTbl_.get(l));
          readOnlyPanel_.add(q);
        }
        catch (NullPointerException e) {
          System.err.println("FormFiller : setPWIReadOnly > cant add to table");
        }
      }
      pack();
    }
  }  // setPWIReadOnly

  public void setPWITitle(String s) { setTitle(s); }

  /**
   * Closing through the window frame counts as neither OK nor Cancel: the dialog hides, the
   * handler is suspended, and no field values are sent.
   */
  protected void processWindowEvent(WindowEvent e) {

    if (e.getID() == WindowEvent.WINDOW_CLOSING) {
      setVisible(false);
      handler_.suspend();
    }
    // Passed on so that any registered window listeners still get the event.
    super.processWindowEvent(e);
  }  // processWindowEvent

}  // FormFiller class
