/*
 * Panel that draws a one-pixel-high horizontal rule by filling its background with the shared blue
 * colour.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public class JLineHorizontale extends JPanel
{
	public JLineHorizontale()
	{
		initComponents();
	}

	private void initComponents()
	{
		setLayout(new BorderLayout());

		setBackground(SwingConstants.LOGIPOL_BLUE);

		// Height is capped at 1 pixel while the width may grow to whatever the layout offers.
		setMaximumSize(new Dimension(Integer.MAX_VALUE, 1));

		setMinimumSize(new Dimension(1, 1));

		setPreferredSize(new Dimension(50, 1));

	}
}
