/*
 * Callback through which a handler is told that an icon load has finished.
 */
package pwi.uisr.handlers;

import java.awt.Image;

public interface IconRequester {
  public void iconLoaded(String handlerId, boolean b, Image im);
}  // IconRequester
