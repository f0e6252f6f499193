/*
 * Transparent panel with a border layout, a one-pixel line border in the shared blue colour, and a
 * preferred size of 50 by 50 pixels.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.LineBorder;

public class JCadre extends JPanel
{
	public JCadre()
	{
		initComponents();
	}

	private void initComponents()
	{
		setLayout(new BorderLayout());

		setBorder(new LineBorder(SwingConstants.LOGIPOL_BLUE));

		// Not opaque, so the parent's background shows inside the border.
		setOpaque(false);

		setPreferredSize(new Dimension(50, 50));

	}
}
