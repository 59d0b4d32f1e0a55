package pwi.uisr.main;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Enumeration;
import java.util.Hashtable;

import pwi.uisr.converters.CollofString__X;
import pwi.uisr.converters._Name__X;
import pwi.uisr.converters._Nil__X;
import pwi.uisr.converters._Text__X;
import pwi.uisr.gui.AboutDlg;
import pwi.uisr.gui.ButtonDefiners;
import pwi.uisr.gui.MainFrame;
import pwi.uisr.gui.SystemDialogs;
import pwi.uisr.msg.Despatcher;
import pwi.uisr.msg.IParseCode;
import pwi.uisr.msg.Parser;
import pwi.uisr.msg.UIObjectHandler;
import pwi.uisr.types.CollEncoder;
import pwi.uisr.types.CollofString;
import pwi.uisr.types.MessageEncoder;
import pwi.uisr.util.Globals;
import pwi.uisr.util.MessageQueue;

/**
 UIServerHandler class
 */
//This class handles the main application frame
public final class UIServerHandler
        extends
        UIObjectHandler
        implements
        ButtonDefiners, ActionListener, WindowListener, IParseCode
{
    /**
     * Server mode in which missing() offers only Exit. It is also the default mode until
     * configure() replaces it.
     */
    private final static int STRICT_MODE = 0;

    private static final MainFrame MAIN_FRAME = MainFrame.MAIN_FRAME;
    private boolean startUp_ = true;
    private int serverMode_;
    /**
     * This flag is set once *logout is queued and is never reset, so each instance queues at most
     * one logout.
     */
    private boolean logoutSent_ = false;
    private Hashtable children_ = null;

    /** Static registration method
     */
    public static void register(Despatcher despatcher, MessageQueue msgQ)
    {
        // The handler is registered under the name "*", so the despatcher routes messages
        // addressed to "*" here.
        despatcher.registerHandler("*", new UIServerHandler("*",despatcher,msgQ));
    }

    /** Constructor
     *  @param id the name associated with the instance of this class
     *  @param despatcher the despatcher used to coordinate message passing
     *                    in our system
     *  @param msgQ the mesage queue
     */
    public UIServerHandler(String id, Despatcher despatcher, MessageQueue msgQ)
    {
        super(id, despatcher, msgQ);
        // Type 8 keeps this handler out of the type masks used by commit, pcmDestroy and
        // classNames, so it never commits, destroys or lists itself.
        handlerType_ = SERVER_HANDLER;
        startUp_ = true;
        serverMode_ = STRICT_MODE;
        logoutSent_ = false;
        children_ = new Hashtable();
        uiObject_ = MAIN_FRAME;
    }

    public void configure(Settings s)
    {
        serverMode_ = s.getServerMode();
    }
    
    public int receiveMessage(Parser parser, 
                              String recipientID, String messageName)
    {
        int parseResult;
        if (Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.receiveMessage "+recipientID+" "+messageName);
        // Each message name parses its arguments with its own converter. The action runs only on
        // PARSE_OK, and the parse code is returned either way. An unknown name returns
        // PARSE_MESSAGE_TYPE_UNKNOWN without parsing arguments.
        if (messageName.equals("*commit")) {
            _Nil__X nil = new _Nil__X();
            
            parseResult = parser.continueParse(nil);
            if (parseResult == PARSE_OK) {
                // Every root instance handler commits before commitCompleted runs.
                commit();                commitCompleted();            }
            return parseResult;
        } else if (messageName.equals("*destroy")) {
            _Nil__X nil = new _Nil__X();
            
            parseResult = parser.continueParse(nil);
            if (parseResult == PARSE_OK) {
                pcmDestroy();            }
            return parseResult;
        } else if (messageName.equals("*disconnect")) {
            _Nil__X nil = new _Nil__X();
            
            parseResult = parser.continueParse(nil);
            if (parseResult == PARSE_OK) {
                disconnect();            }
            return parseResult;
        } else if (messageName.equals("*error")) {
            _Text__X text = new _Text__X();
            
            parseResult = parser.continueParse(text);
            if (parseResult == PARSE_OK) {
                String errMsg = text.giveResult();
                error(errMsg);            }
            return parseResult;
        } else if (messageName.equals("*state")) {
            _Name__X name = new _Name__X();
            
            parseResult = parser.continueParse(name);
            if (parseResult == PARSE_OK) {
                String state = name.giveResult();
                serverState(state);            }
            return parseResult;
        } else if (messageName.equals("*missing")) {
            CollofString__X classes = new CollofString__X();
            
            parseResult = parser.continueParse(classes);
            if (parseResult == PARSE_OK) {
                CollofString missingClasses = classes.giveResult();
                missing(missingClasses);            }
            return parseResult;
        } else {
            // Unknown message
            return PARSE_MESSAGE_TYPE_UNKNOWN;
        }
    }

// PCM messages

    /**
     *  Commit from within Parser thread
     */
    public void commit()
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.commit");
        // The busy marker covers the commits of all root instance handlers.
        MAIN_FRAME.setBusy();                   
        // Call commit for all root instance handlers
        Enumeration hs = despatcher_.handlers(ROOT_INSTANCE_HANDLER);
        while (hs.hasMoreElements()) {
            ((UIObjectHandler) hs.nextElement()).commit();
        }
        MAIN_FRAME.setNotBusy();
    }
    
    /**
     * Removes this handler from the despatcher.
     */
    public void destroy()
    {
        if(Globals.traceLevel >= 2)
            Globals.trace(getId() + " UIServerHandler.destroy");
        despatcher_.removeHandler(getId());
    }

    /**
     * Called if connection with PCM established
     */
    public void connected()
     {
         if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.connected");
        classNames();
     }
    
    /**
     * Cause a clean shutdown
     */
    public void logout()
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.logout ("+logoutSent_+")");
        // The Quit menu and window closing both call logout; this flag keeps a second *logout from
        // being queued.
        if (!logoutSent_) {
            MessageEncoder m = new MessageEncoder();
            msgQ_.addMessage(m.encMessage(getId(), "*logout"));
            logoutSent_ = true;
        }
    }
    
    // Handle menu options
    public void aboutMsg()
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.aboutMsg");
        new AboutDlg();
    }
    
    public boolean isShowing()
    {
        return MAIN_FRAME.isShowing();
    }
    
    public void show()
    {
        MAIN_FRAME.show();
    }
    
    public void hide()
    {
        MAIN_FRAME.setVisible(false);
    }
    
     
    // Interface to Parser thread
    /**
     * Suspend should never be called on UIServers!!!
     */
    public void suspend()
    {
        // Suspend should not be called on UIServer
    }
    /**
     * cascadeEnable should never be called on UIServers!!!
     */
    public void cascadeEnable(boolean b)
    {
        // cascadeEnable should not be called on UIServer
    }
   
    // Interface to GUI thread
    /**
     * Despatch GUI events
     *
     */
    public void actionPerformed(ActionEvent e)
    {
        String cmd = e.getActionCommand();
        if (cmd.equals("Commit")) {
            commitRequest();
        } else if (cmd.equals("Quit")){
            logout();
        } else if (cmd.equals("About")){
            aboutMsg();
        }
    }

    public void windowActivated(WindowEvent e)
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.windowActivated");
    }

    public void windowClosed(WindowEvent e)
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.windowClosed");
    }

    public void windowClosing(WindowEvent e)
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.windowClosing");
        logout();
    }

    public void windowDeactivated(WindowEvent e)
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.windowDeactivated");
    }

    public void windowDeiconified(WindowEvent e)
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.windowDeiconified");
    }

    public void windowIconified(WindowEvent e)
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.windowIconified");
    }

    public void windowOpened(WindowEvent e)
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.windowOpened");
    }

    /**
     * Called from Parser principal thread to delete instances/Classes
     * and subsequently deleting themeselves and then cleanly shutdown the
     * application
     */
    private void pcmDestroy()
    {
        int left;
        int lvl = Globals.traceLevel;
        if(lvl >= 2)                 		// trace level 2
            Globals.trace("UIServerHandler.pcmDestroy");
        // Call destroy on all root instance and class handlers
        MAIN_FRAME.setBusy();
        // The mask 4|1 = 5 matches root instance and class handlers and excludes this one, whose
        // type is 8. The enumeration is a copy, so handlers that unregister during destroy do not
        // upset the loop.
        Enumeration hs = despatcher_.handlers(ROOT_INSTANCE_HANDLER|CLASS_HANDLER);
        while (hs.hasMoreElements()) {
            ((UIObjectHandler) hs.nextElement()).destroy();
        }
        MAIN_FRAME.setNotBusy();
        // After the loop this handler should be the only one left, so any other count means a
        // destroyed handler stayed registered. It is reported only at trace level 1 or above.
        if (((left = despatcher_.getHandlerCount()) != 1) && (lvl >= 1)) {
            Globals.trace("UIServerHandler.pcmDestroy still "+left+" handlers left");
        }
    }
    
    private void disconnect()
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.disconnect");
        MessageEncoder m = new MessageEncoder();
        // This is queued before noMoreMessages, so the *disconnect is already in the queue when it
        // closes.
        msgQ_.addMessage(m.encMessage(getId(), "*disconnect"));
        if(Globals.traceLevel >= 3)
            Globals.trace("UIServerHandler : Closing MessageQueue");

        // The main frame is left to stopMainThread, which the output thread calls once the queue
        // is closed.
        msgQ_.noMoreMessages();
        if(Globals.traceLevel >= 3)
            Globals.trace("UIServerHandler : stopping Parser");
        // This stops the calling thread, which on this path is the parser thread; nothing after
        // this call runs in the message being handled.
        Thread.currentThread().stop();
    }
    
    private void error(final String errMsg)
    {
        // Show the error dialog on its own thread so the caller is not blocked
        Thread errThread = new Thread() {
            public void run() {
                SystemDialogs.createButtonedDlg(Globals.getResource("dlg.pcmErr"), 
                                                errMsg,
                                                OK_ONLY_BUTTONS);
            }
        };
        // As a daemon thread, an open error dialog does not keep the JVM running.
        errThread.setDaemon(true);
        errThread.start();
    }
    
    /**
     *  Deal with missing classes.
     *  Strict mode means can't go on without the retrieval of all classes
     */
    private void missing(CollofString classes)
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.missing");
        String dlgTitle = Globals.getResource("dlg.missing");
        String msg = Globals.getResource("err.missingClasses");
        // The message gets one line per missing class name. An empty collection leaves only the
        // header text.
        Enumeration e = classes.elems();
        while (e.hasMoreElements()) {
            msg += "\n"+(String) e.nextElement();
        }
        // Strict mode offers Exit alone, which the switch maps to disconnect. Other modes also offer
        // Continue, mapped to missingContinue.
        int result = SystemDialogs.createButtonedDlg(dlgTitle, msg,
                                                     (serverMode_ == STRICT_MODE)?
                                                     EXIT_ONLY_BUTTONS:
                                                     EXIT_CONTINUE_BUTTONS);
        // Any result other than Exit or Continue does nothing.
        switch (result) {
        case EXIT_BUTTON:
            disconnect();
            break;
        case CONTINUE_BUTTON:
            missingContinue();
        }
    }
    
    /**
     * Process server state comments
     */
    private void serverState(String state)
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.serverState ("+state+")");
        // Any state other than "busy", including an unrecognised one, clears the busy marker.
        if(state.equals("busy"))
            MAIN_FRAME.setBusy();
        else
            MAIN_FRAME.setNotBusy();
    }
        
    private void missingContinue()
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.missingContinue");
        MessageEncoder m = new MessageEncoder();
        msgQ_.addMessage(m.encMessage(getId(), "*continue"));
    }
    
    /**
     * Send a list of class names to the server
     */
    private void classNames()
    {
        if(Globals.traceLevel >= 2)                 		// trace level 2
            Globals.trace("UIServerHandler.classNames");
        // The ids of every class handler go into one collection, sent as *uiclassnames when the
        // connection is made.
        CollEncoder c = new CollEncoder("ce String");
        Enumeration hs = despatcher_.handlers(CLASS_HANDLER);
        while (hs.hasMoreElements()) {
            c.encodeElem(((UIObjectHandler) hs.nextElement()).getId());
        }
        MessageEncoder m = new MessageEncoder();
        msgQ_.addMessage(m.encMessage(getId(), "*uiclassnames", c));
    }
    
    protected void commitSelf()
    {
        // Nothing to commit
    }
    protected void destroySelf()
    {
        // This class isn't destroyed per se
    }

    //
    // Utility methods for handlers to get the above to manage
    // their children i.e. including their children in the menubar.
    // UIObjectHandlers are passed up the inheritance heirarchy to
    // deal with the associate/dissociate events.
    //
    public void associateChild(UIObjectHandler child, String id)
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.associateChild child = <"+id+">");
        // A second child with the same id replaces the first in the map, although both are added
        // to the frame.
        children_.put(id, child);
        MAIN_FRAME.addPWIchild(child.getUIObject());
    }
    
    public void dissociateChild(String id)
    {
        if(Globals.traceLevel >= 2)
            Globals.trace("UIServerHandler.dissociateChild child = <"+id+">");
        Object c;
        // Ids that were never associated are ignored.
        if ((c = children_.remove(id)) != null) {
            MAIN_FRAME.removePWIchild(((UIObjectHandler) c).getUIObject());
        }
    }
} // End class UIServerHandler
