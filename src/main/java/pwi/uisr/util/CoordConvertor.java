package pwi.uisr.util;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.Window;

public class CoordConvertor
{
    //  ScreenSize
    private static Dimension screenSize_ = Toolkit.getDefaultToolkit().getScreenSize();

    // Pixels per Window unit
    protected static int m_xppu = screenSize_.width / 100;
    /**
     * Integer division truncates, so a 1024x768 screen gives 10 and 7 pixels per unit, and 100
     * units may fall short of the full screen.
     */
    protected static int m_yppu = screenSize_.height / 100;

    //Never Instantiate
    private CoordConvertor()
    {

    }

    /**
     * Convert Screen Dimension to PWI Dimension.
     * @param screenDim Screen Dimension.
     * @return  PWI Dimension, rounded to the nearest unit.
     */
    public static Dimension screenToPwi(Dimension screenDim)
    {
        // Adding half a unit before dividing rounds to the nearest unit: with 10 pixels per unit,
        // 14 gives 1 and 15 gives 2.
        return (new Dimension((screenDim.width + m_xppu / 2) / m_xppu, (screenDim.height + m_yppu / 2) / m_yppu));
    }

    /**
     * Convert Screen Point to PWI Point.
     * @param screenPoint   Screen Point.
     * @return  PWI Point, rounded to the nearest unit.
     */
    public static Point screenToPwi(Point screenPoint)
    {
        return (new Point((screenPoint.x + m_xppu / 2) / m_xppu, (screenPoint.y + m_yppu / 2) / m_yppu));
    }

    /**
     * Convert PWI Dimension to Screen Dimension.
     * @param pwiDim    PWI Dimension.
     * @return  Screen Dimension.
     */
    public static Dimension pwiToScreen(Dimension pwiDim)
    {
        // This is the exact inverse of screenToPwi only for pixel values that are whole multiples
        // of the unit size.
        return (new Dimension(pwiDim.width * m_xppu, pwiDim.height * m_yppu));
    }

    /**
     * Convert PWI Point to Screen Point.
     * @param pwiPoint  PWI Point.
     * @return  Screen Point.
     */
    public static Point pwiToScreen(Point pwiPoint)
    {
      return (new Point(pwiPoint.x * m_xppu, pwiPoint.y * m_yppu));
    }

    public static Dimension getScreenSize()
    {
        // Returns a copy, so callers cannot change the cached screen size.
        return (new Dimension(screenSize_));
    }

    /**
     * Set Window location
     * @param aWindow   Window To Be Reset.
     * @param aPoint    Location To Place window.
     */
    public static void setWindowLocation(Window aWindow, Point aPoint)
    {
        if(aWindow != null)
        {
            Insets insets = aWindow.getInsets();

            // Only the window's top-left corner is kept on screen, 5 pixels in from each edge; the
            // rest of the window may still extend past the right or bottom.
            int maxX = screenSize_.width - insets.left - 5;
            int maxY = screenSize_.height - insets.top - 5;

            // aPoint must not be null when aWindow is not null.
            int x = aPoint.x;
            int y = aPoint.y;

            //Check X Coord.
            if(x < 5) x = 5;
            else if(x > maxX) x = maxX;

            //Check Y Coord.
            if(y < 5) y = 5;
            else if(y > maxY) y = maxY;

            //Set Location
            aWindow.setLocation(x, y);
        }
    }

    public static void centreWindowOnFrame(Window targetWindow, Frame refFrame)
    {
        if((targetWindow != null) & (refFrame != null))
        {
            // getLocation returns a new Point, so translating it does not move refFrame.
            Point framePoint = refFrame.getLocation();
            Dimension refFrameSize = refFrame.getSize();
            Dimension targetFrameSize = targetWindow.getSize();

            //Place at the centre of the frame
            framePoint.translate((refFrameSize.width - targetFrameSize.width) / 2,
                                 (refFrameSize.height - targetFrameSize.height) / 2);

            //Set Window
            setWindowLocation(targetWindow, framePoint);
        }
    }
}
