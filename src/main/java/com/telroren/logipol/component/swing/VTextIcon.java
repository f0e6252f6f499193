package com.telroren.logipol.component.swing;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * Icône affichant un texte écrit verticalement, pour les onglets placés sur le côté d'un
 * JTabbedPane. Le texte prend la police et la couleur du composant donné.
 */
public class VTextIcon implements Icon {

	/** Texte tourné vers la gauche : il se lit de bas en haut */
	public static final int ROTATE_LEFT = 2;
	/** Texte tourné vers la droite : il se lit de haut en bas */
	public static final int ROTATE_RIGHT = 4;

	private JComponent m_component;
	private String m_text;
	private int m_rotation;

	public VTextIcon(JComponent component, String text, int rotation) {
		m_component = component;
		m_text = text;
		m_rotation = rotation;
	}

	private FontMetrics getFontMetrics() {
		return m_component.getFontMetrics(m_component.getFont());
	}

	/**
	 * The text runs along the height, so the width is one line high.
	 */
	public int getIconWidth() {
		return getFontMetrics().getHeight();
	}

	public int getIconHeight() {
		// The 4 adds 2 pixels at each end, matching the 2-pixel offsets in paintIcon.
		return getFontMetrics().stringWidth(m_text) + 4;
	}

	public void paintIcon(Component c, Graphics g, int x, int y) {
		// Drawing on a copy keeps the rotation and hints off the caller's Graphics.
		Graphics2D g2 = (Graphics2D) g.create();
		try {
			FontMetrics fm = getFontMetrics();
			g2.setFont(m_component.getFont());
			g2.setColor(c.isEnabled() ? m_component.getForeground() : java.awt.Color.GRAY);
			g2.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
			// Any value other than ROTATE_RIGHT is drawn as ROTATE_LEFT.
			if (m_rotation == ROTATE_RIGHT) {
				// Turned clockwise, the ascent points right, so the baseline sits one descent in
				// from the left edge.
				g2.translate(x + fm.getDescent(), y + 2);
				g2.rotate(Math.PI / 2);
			} else {
				// Turned counter-clockwise, the ascent points left and the text reads upward from
				// the bottom margin.
				g2.translate(x + fm.getAscent(), y + getIconHeight() - 2);
				g2.rotate(-Math.PI / 2);
			}
			g2.drawString(m_text, 0, 0);
		} finally {
			g2.dispose();
		}
	}
}
