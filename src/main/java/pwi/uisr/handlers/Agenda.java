/*
 * A modeless window, parented on the main frame, that shows an agenda's child components. They sit
 * in a PanelLite laid out by AgendaLayout inside a ScrollPane. AgendaHandler adds and removes the
 * children and reads or sets the label, help text and size. Closing the window hides it and calls
 * the handler's suspend instead of disposing it, so setHandler must be called before the user can
 * close it.
 */
package pwi.uisr.handlers;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.ScrollPane;
import java.awt.event.WindowEvent;

import pwi.uisr.gui.AgendaLayout;
import pwi.uisr.gui.MainFrame;
import pwi.uisr.gui.PanelLite;

/**
*  PWI Agenda UI peer class
*/

public class Agenda extends Dialog
{
    AgendaHandler handler_ = null;
    String help_ = null;
    
    PanelLite panel_ = null;

    public Agenda()
    {
        super(MainFrame.MAIN_FRAME, false); // parent window, modeless
        
        final Container sp = new ScrollPane();
        add(sp,"Center");
        panel_ = new PanelLite(new AgendaLayout());
        sp.add(panel_);
        setSize(200, 250);

        // Enabling window events lets processWindowEvent see WINDOW_CLOSING without a registered
        // WindowListener.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    }

    public void setHandler(AgendaHandler handler)
    {
        handler_ = handler;
    }

    public String getPWIhelp()
    {
        return help_;
    }

    public void setPWIhelp(String help)
    {
        help_ = help;
    }

    public String getPWIlabel()
    {
        return getTitle();
    }

    public void setPWIlabel(String label)
    {
        if( label == null )
        {
            label = "";
        }
        setTitle(label);
    }
    
    /** add child to the UI */
    public void addPWIchild(Component child)
    {
        panel_.add(child);
        // validate() makes the AgendaLayout place the new child; repainting is skipped while the
        // window is not on screen.
        validate();
        if( isShowing() )
        {
            repaint();
        }
    }
    
    public void removePWIchild(Component child)
    {
        panel_.remove(child);
        validate();
        if( isShowing() )
        {
            panel_.repaint();
        }
    }

    protected void processWindowEvent(WindowEvent e)
    {
        if( e.getID() == WindowEvent.WINDOW_CLOSING )
        {
            // suspend instead
            setVisible(false);
            // Hides and suspends rather than disposing, so the handler can show the same window
            // again later.
            handler_.suspend();
        }

        // notify any listeners (ie superclass)
        super.processWindowEvent(e);
    }   
}
