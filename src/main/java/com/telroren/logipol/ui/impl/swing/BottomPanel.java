/*
 * Fixed-size Swing panel, 790 by 505 pixels, that stacks a background image, a white title label
 * and three content slots in a JLayeredPane. The slots are side, main and bottom, placed at fixed
 * pixel bounds on layer 10, above the background's default layer. Each setter swaps the component
 * in its slot. A null argument falls back to a default, and only the main slot has a non-null
 * default, so null empties the side and bottom slots. clear resets the label and all three slots.
 */
package com.telroren.logipol.ui.impl.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JLayeredPane;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class BottomPanel extends JPanel {

  private static final long serialVersionUID = -4250880090269980257L;

  /**
   * Image location, read once through the toolkit while the components are built.
   */
  URL background;

  JComponent panelSide;

  JComponent panelMain;

  JComponent panelBottom;

  JComponent defaultPanelSide = null;

  /**
   * One shared DefaultMainPanel instance is put back every time the main slot falls back to its
   * default.
   */
  JComponent defaultPanelMain = new DefaultMainPanel();

  JComponent defaultPanelBottom = null;

  private JPanel m_bottom;

  private JLabel m_label;

  private JLabel m_labelBackground;

  private JPanel m_main;

  private JLayeredPane m_panelContainer;

  private JPanel m_side;


  /**
   * initComponents creates the child panels, so it must run before the label and border calls.
   * Those calls remove the etched borders that initComponents sets.
   */
  public BottomPanel(URL background) {
    this.background = background;
    initComponents();
    m_label.setText("");
    m_main.setBorder(null);
    m_side.setBorder(null);
    m_bottom.setBorder(null);
    setFocusable(false);
    setBackground(Color.WHITE);
  }

  public void setLabel(String label) {
    m_label.setText(label);
  }

  public String getLabel() {
    return m_label.getText();
  }

  /**
   * The previous component is removed before the new one is added, so the slot never holds two.
   * revalidate and repaint are needed because the panel may already be on screen.
   */
  public void setSidePanel(JComponent component) {
    if (panelSide != null)
      m_side.remove(panelSide);
    panelSide = (component != null ? component : defaultPanelSide);
    if (panelSide != null)
      m_side.add(BorderLayout.CENTER, panelSide);
    revalidate();
    repaint();
  }

  public JComponent getSidePanel() {
    return panelSide;
  }

  public void setBottomPanel(JComponent component) {
    if (panelBottom != null)
      m_bottom.remove(panelBottom);
    panelBottom = (component != null ? component : defaultPanelBottom);
    if (panelBottom != null)
      m_bottom.add(BorderLayout.CENTER, panelBottom);
    revalidate();
    repaint();
  }

  public JComponent getBottomPanel() {
    return panelBottom;
  }

  public void setMainPanel(JComponent component) {
    if (panelMain != null)
      m_main.remove(panelMain);
    panelMain = (component != null ? component : defaultPanelMain);
    if (panelMain != null)
      m_main.add(BorderLayout.CENTER, panelMain);
    revalidate();
    repaint();
  }

  public JComponent getMainPanel() {
    return panelMain;
  }

  public void clear() {
    m_label.setText("");
    setMainPanel(null);
    setSidePanel(null);
    setBottomPanel(null);
  }

  /**
   * Toolkit.getImage may load lazily; ImageIcon waits for the image to finish loading before
   * returning.
   */
  protected ImageIcon getImageBackground() {
    Image imgBackground = getToolkit().getImage(this.background);
    return new ImageIcon(imgBackground);
  }

  /**
   * JLayeredPane has no layout manager by default, so setBounds alone places the children. Main
   * spans y 105 to 505, and bottom starts at 505, directly below it. The background label is 800
   * by 572, larger than the 790 by 505 panel.
   */
  private void initComponents() {
    m_panelContainer = new javax.swing.JLayeredPane();
    m_labelBackground = new javax.swing.JLabel();
    m_label = new javax.swing.JLabel();
    m_side = new javax.swing.JPanel();
    m_main = new javax.swing.JPanel();
    m_bottom = new javax.swing.JPanel();

    setLayout(new java.awt.BorderLayout());

    setMaximumSize(new java.awt.Dimension(790, 505));
    setMinimumSize(new java.awt.Dimension(790, 505));
    setPreferredSize(new java.awt.Dimension(790, 505));
    m_labelBackground.setIcon(getImageBackground());
    m_labelBackground.setVerticalAlignment(SwingConstants.TOP);
    m_labelBackground.setBounds(0, 0, 800, 572);
    m_panelContainer.add(m_labelBackground, javax.swing.JLayeredPane.DEFAULT_LAYER);

    m_label.setForeground(new java.awt.Color(255, 255, 255));
    m_label.setVerticalAlignment(SwingConstants.TOP);
    m_label.setHorizontalTextPosition(SwingConstants.LEFT);
    m_label.setVerticalTextPosition(SwingConstants.TOP);
    m_label.setBounds(5, 80, 400, 35);
    m_panelContainer.add(m_label, new Integer(10));

    m_side.setLayout(new java.awt.BorderLayout());

    m_side.setBorder(new javax.swing.border.EtchedBorder());
    m_side.setMaximumSize(new java.awt.Dimension(110, 380));
    m_side.setMinimumSize(new java.awt.Dimension(110, 380));
    m_side.setOpaque(false);
    m_side.setPreferredSize(new java.awt.Dimension(110, 380));
    m_side.setBounds(5, 120, 110, 380);
    m_panelContainer.add(m_side, new Integer(10));

    m_main.setLayout(new java.awt.BorderLayout());

    m_main.setBackground(new java.awt.Color(204, 204, 255));
    m_main.setBorder(new javax.swing.border.EtchedBorder());
    m_main.setMaximumSize(new java.awt.Dimension(640, 400));
    m_main.setMinimumSize(new java.awt.Dimension(640, 400));
    m_main.setOpaque(false);
    m_main.setPreferredSize(new java.awt.Dimension(640, 400));
    m_main.setBounds(140, 105, 640, 400);
    m_panelContainer.add(m_main, new Integer(10));

    m_bottom.setLayout(new java.awt.BorderLayout());

    m_bottom.setBorder(new javax.swing.border.EtchedBorder(javax.swing.border.EtchedBorder.RAISED));
    m_bottom.setOpaque(false);
    m_bottom.setBounds(140, 505, 640, 14);
    m_panelContainer.add(m_bottom, new Integer(10));

    add(m_panelContainer, java.awt.BorderLayout.CENTER);

  }
}
