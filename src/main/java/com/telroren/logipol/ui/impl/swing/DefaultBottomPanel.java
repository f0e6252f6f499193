/*
 * Empty, non-opaque panel that lets whatever lies behind it show through.
 */
package com.telroren.logipol.ui.impl.swing;

import javax.swing.JPanel;

public class DefaultBottomPanel extends JPanel {

  private static final long serialVersionUID = -5661395431960946804L;

  public DefaultBottomPanel() {
    super();
    setOpaque(false);
  }
}
