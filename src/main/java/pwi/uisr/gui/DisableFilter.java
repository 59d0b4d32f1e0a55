package pwi.uisr.gui;

import java.awt.image.RGBImageFilter;

/**
 * A filter that fades images to a disabled look by reducing their alpha to 60%.
 */
public class DisableFilter extends RGBImageFilter {

  public DisableFilter() {
    canFilterIndexColorModel = true;
  }

  public int filterRGB(int x, int y, int rgb) {
    int alpha = (rgb >> 24) & 0xff;
    // Truncates toward zero: 255 becomes 153, 100 becomes 60, 0 stays 0.
    alpha = (int)(alpha * 0.6);
    return (alpha << 24) | (rgb & 0x00ffffff);
  }
}
