package pwi.uisr.handlers;

import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;

import pwi.uisr.gui.MainFrame;
import pwi.uisr.gui.PanelLite;
import pwi.uisr.util.Globals;

/**
 * Class for dialog, for simple message passing.
 */

public class Message extends Dialog implements ActionListener, KeyListener {

  /* Instance */

    private MessageHandler handler_ = null ;

    private TextArea message_ = null ;


  /* Methods */

    public
    Message()
    {
        // Owned by the main frame and not modal, so the rest of the application stays usable while
        // the message shows.
        super( MainFrame.MAIN_FRAME , Globals.getResource( "dlg.message") , false ) ; // not modal
        message_ = new TextArea( "" , 0 , 0  , TextArea.SCROLLBARS_NONE ) ;
        message_.setEditable( false ) ;
        this.add( message_ , BorderLayout.CENTER ) ;
        /*** Botton panel  (when OK button is pressed Message should be disable) ****/
        Container btn = new PanelLite( new FlowLayout( FlowLayout.RIGHT ) ) ;
        String resource = Globals.getResource( "btn.OK" ) ;
        Button b = new Button( resource ) ;

        b.addActionListener( this ) ;
        b.addKeyListener( this ) ;
        btn.add( b ) ;
        this.add( btn , BorderLayout.SOUTH ) ;

        // Enabling window events lets processWindowEvent see WINDOW_CLOSING with no listener
        // registered.
        this.enableEvents( AWTEvent.WINDOW_EVENT_MASK ) ;
    }


    /*** ActionListener Implementation ***/

    public void
    actionPerformed( ActionEvent ev )
    {
        setVisible( false );
        // handler_ must have been set through setHandler before the button is used.
        handler_.complete() ;
    }

    /*** KeyListener Implementation  (to handle ALL KEY_EVENTS) ***/

    public void
    keyTyped( KeyEvent ev )
    {
        // The mask clears bit 0x80, so 0x8A and 0x8D also count as newline and carriage return.
        // Enter on the button then acts as a click.
        char c =  (char)(ev.getKeyChar() & 0xff7f );
        if ( c == '\n' || c == '\r' )
        {
            Button b = (Button)ev.getComponent() ;
            String com = b.getActionCommand() ;
            ActionEvent actionEvent = new ActionEvent( b , ActionEvent.ACTION_PERFORMED , com ) ;
            actionPerformed( actionEvent ) ;
        }
    }

    public void
    keyPressed( KeyEvent ev )
    {
        // Not used
    }
    
    public void
    keyReleased( KeyEvent ev )
    {
        // Not used
    }

    /*** Property:Can be manipulated externally like any JavaBean Property ****/

    public void
    setHandler( MessageHandler handler )
    {
      handler_ = handler ;
    }

//-------   PWI Part ---------
// getPWImessage , setPWImessage: functions to capture/set PWI elements,
// used by MessageHandler.
    public String
    getPWImessage( )
    {
      return( message_.getText());
    }


    public void
    setPWImessage( String text )
    {
      message_.setText( text );
    }
  
  /*** WindowListener Overwrited functions ***/

    protected void
    processWindowEvent( WindowEvent ev )
    {
        if( ev.getID() == WindowEvent.WINDOW_CLOSING )
        {
            // Closing the window hides it and suspends the handler instead of completing. super
            // still processes the event.
            setVisible( false ) ;
            handler_.suspend() ;
        }

        super.processWindowEvent( ev ) ;
    }

 /*end Class Message*/
}
