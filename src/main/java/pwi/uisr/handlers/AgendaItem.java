/*
 * A component that draws a 32x32 icon followed by a text label, used as one entry in an Agenda.
 * Icon images come from the shared IconStore. The item passes itself as the requester, so
 * iconLoaded can replace the image later. It keeps the image only if the icon name and enabled
 * state still match, and stateSemaphore guards that check against the setters. A double click
 * while enabled notifies the AgendaItemHandler. Preferred and minimum sizes, and the label
 * position, are worked out from the font metrics.
 */
package pwi.uisr.handlers;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;

public class AgendaItem extends Component
	implements IconRequester
{
    private static final int HGAP = 5;
    private static final int VGAP = 5;
    private static final int ICON_WIDTH = 32;
    private static final int ICON_HEIGHT = 32;

        private static final IconStore iconStore_ = IconStore.theStore;


    /**
     * Lock shared by setPWIicon, setEnabled and iconLoaded, so a callback never compares against a
     * half-updated icon name or enabled flag.
     */
    private final Object stateSemaphore = new Object();
    
    private AgendaItemHandler handler_ = null;

    // PWIstate
    private String help_ = null;
    private String icon_ = null;
    private String label_ = null;

    // render state
    private Image image_ = null;
    private Point labelPosn_ = null;

    public AgendaItem()
    {
        enableEvents( AWTEvent.MOUSE_EVENT_MASK );
        icon_ = "";
        // Requests the image for an empty icon name; the value returned here is shown until
        // iconLoaded delivers another.
        image_ = IconStore.theStore.getIcon(icon_,
                                            isEnabled(),
                                            ICON_WIDTH,
                                            ICON_HEIGHT,
                                            this );
        // Without a font yet, the position comes out at x 42, y 21; it is recomputed only when
        // setPWILabel runs.
        labelPosn_ = calcLabelPosition();
    }
    
    public void setHandler(AgendaItemHandler handler)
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

    public String getPWIicon()
    {
        return icon_;
    }

    public void setPWIicon(String icon)
    {
        synchronized ( stateSemaphore )
        {
            icon_ = icon;
        }
        // A new icon name triggers a fresh lookup at the current enabled state, because the store
        // keys images by both.
        image_ = IconStore.theStore.getIcon(icon_,
                                            isEnabled(),
                                            ICON_WIDTH,
                                            ICON_HEIGHT,
                                            this );
        repaint();
    }

    public String getPWIlabel()
    {
        return label_;
    }

    public void setPWIlabel(String label)
    {
        label_ = label;
        labelPosn_ = calcLabelPosition();
        repaint();
    }
    
    public void setPWIenabled(boolean isEnabled)
    {
    }

    public void setEnabled(boolean isEnabled)
    {
        // Acts only on a real change, so redundant calls do not refetch the icon or repaint.
        if( isEnabled != isEnabled() ) // only on change
        {
            synchronized( stateSemaphore )
            {
                super.setEnabled(isEnabled);
            }
            image_ = IconStore.theStore.getIcon(icon_,
                                            isEnabled(),
                                            ICON_WIDTH,
                                            ICON_HEIGHT,
                                            this );
            repaint();
        }
    }

    public void paint(Graphics g)
	{
        g.drawImage(image_,HGAP, VGAP, null);
        g.setColor(isEnabled() ?
                           SystemColor.controlText :
                           SystemColor.textInactiveText);
        // A null label is drawn as a single space.
        g.drawString(label_ == null ? " " : label_, labelPosn_.x, labelPosn_.y);
    }

    public Dimension getMinimumSize()
    {
        return calcSize();
    }

    public Dimension getPreferredSize()
    {
        return calcSize();
    }

    public void iconLoaded(String name, boolean enabled, Image image)
    {
        synchronized( stateSemaphore )
        {
            // Drops stale callbacks: if the icon changed from "a" to "b" before "a" finished
            // loading, the late "a" image is ignored.
            if( icon_.equals(name) && (isEnabled() == enabled) )
            {
                image_ = image;
                repaint();
            }
        }
    }

    protected void processMouseEvent(MouseEvent e)
    {
        // When disabled, mouse events are swallowed entirely and are not passed to the superclass
        // or its listeners.
        if( isEnabled() )
        {
            if( (e.getID() == MouseEvent.MOUSE_CLICKED) &&
                (e.getClickCount() == 2) )
            {
                handler_.uiObjectOpened();
            }
            super.processMouseEvent( e );
        }
    }

    /** create a Dimension object describing the space reserved
     * for the label text
    */ 
    private Dimension calcLabelSize()
    {
        Font f = getFont();
        if( f != null )
        {
            FontMetrics fm = getFontMetrics(f);
            // With a maximum advance of 10 pixels, the label is given 160 pixels of width.
            int w = 16*fm.getMaxAdvance(); // reasonable factor on average label
            int h = fm.getMaxAscent() + fm.getMaxDescent();
            return new Dimension( w, h );
        }
        else
        {
            // Before the component has a font, the label takes no space, so calcSize gives 47 by
            // 42.
            return  new Dimension(0,0);
        }
    }
    
    /** create a Dimension object describing size of Component*/
    private Dimension calcSize()
    {
        Dimension ld = calcLabelSize();
        // For a 160x15 label: width = 5+32+5+160+5 = 207 and height = max(15,32)+5+5 = 42.
        int w = HGAP+ICON_WIDTH+HGAP+ld.width+HGAP;
        int h = Math.max(ld.height,ICON_HEIGHT) + VGAP+VGAP;
        return new Dimension(w, h);
    }

    private Point calcLabelPosition()
    {
        Dimension d = calcSize();
        Dimension ld = calcLabelSize();
        Font f = getFont();
        int x = HGAP+ICON_WIDTH+HGAP;
        // The baseline is the font ascent plus half the spare height: with ascent 12, height 42
        // and label height 15, y = 12 + 13 = 25.
        int y = ((f != null) ? getFontMetrics(f).getMaxAscent() : 0)+
            (d.height - ld.height)/2;
        return new Point( x, y );
    }
    
}
