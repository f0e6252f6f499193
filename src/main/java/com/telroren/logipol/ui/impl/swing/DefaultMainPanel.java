/*
 * Transparent panel that paints a background image from the classpath, centred in itself. The
 * image and its half-size are static, so the first instance loads them and later instances reuse
 * them.
 */
package com.telroren.logipol.ui.impl.swing;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class DefaultMainPanel extends JPanel {

  private static final long serialVersionUID = 6387835415525574240L;


  private String resBackground = "/com/telroren/logipol/application/resources/logipolFond.png";

  /**
   * Shared by all instances; it stays null if no candidate loads, and then nothing is painted.
   */
  private static Image m_background;

  /**
   * Half the image width and height, used to centre the drawing.
   */
  private static int x = 0, y = 0;

  public DefaultMainPanel() {
    super();
    initComponents();
    // Both candidate URLs point to the same resource. A width of -1 means the image failed to
    // load, and the entry is then discarded.
    if (m_background == null) {
      URL[] validList = new URL[2];
      validList[0] = getClass().getResource(resBackground);
      validList[1] = getClass().getResource(resBackground);

      for (int i = 0; i < validList.length; ++i) {
        m_background = new ImageIcon(validList[i]).getImage();
        if (m_background == null || m_background.getWidth(null) == -1) {
          m_background = null;
        } else {
          break;
        }
      }

      if (m_background != null) {
        x = m_background.getWidth(null) / 2;
        y = m_background.getHeight(null) / 2;
      }
    }
  }

  private void initComponents() {


    setMaximumSize(new java.awt.Dimension(525, 435));
    setMinimumSize(new java.awt.Dimension(525, 435));
    setOpaque(false);
    setPreferredSize(new java.awt.Dimension(525, 435));
    // AbsoluteLayout comes from the NetBeans layout library and places children at fixed
    // positions.
    setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

  }

  /**
   * The panel is non-opaque, so nothing is filled first. For a 525 by 435 panel and a 200 by 100
   * image, the image is drawn at 262-100=162, 217-50=167.
   */
  protected void paintComponent(Graphics g) {

    if (m_background != null) {
      Graphics2D g2d = (Graphics2D) g;
      g2d.drawImage(m_background, this.getWidth() / 2 - x, this.getHeight() / 2 - y, this);
    }
  }
}
