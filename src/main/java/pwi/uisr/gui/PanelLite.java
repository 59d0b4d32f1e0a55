package pwi.uisr.gui;

import java.awt.Container;
import java.awt.LayoutManager;

/**
 * A lightweight AWT container.
 */
public class PanelLite extends Container {

  /**
   * No layout manager is set, so children keep the bounds they are given.
   */
  public PanelLite() {
    super();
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
