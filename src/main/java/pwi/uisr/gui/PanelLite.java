package pwi.uisr.gui;

import java.awt.LayoutManager;
import java.awt.Panel;

/**
 * An AWT panel. It is heavyweight, so disabling its window also disables the buttons it holds.
 */
public class PanelLite extends Panel {

  /**
   * No layout manager is set, so children keep the bounds they are given.
   */
  public PanelLite() {
    super(null);
  }

  /**
   * Constructor for a panel with a defined LayoutManager.
   * @param lm the LayoutManager for the panel.
   */
  public PanelLite(LayoutManager lm) {
    super();
    setLayout(lm);
  }
}
