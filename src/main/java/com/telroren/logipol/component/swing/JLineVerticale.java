/*
 * Panel that draws a one-pixel-wide vertical rule by filling its background with the shared blue
 * colour.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public class JLineVerticale extends JPanel
{
	public JLineVerticale()
	{
		initComponents();
	}

	private void initComponents()
	{
		setLayout(new BorderLayout());

		setBackground(SwingConstants.LOGIPOL_BLUE);

		// Width is capped at 1 pixel while the height may grow to whatever the layout offers.
		setMaximumSize(new Dimension(1, Integer.MAX_VALUE));

		setMinimumSize(new Dimension(1, 1));

		setPreferredSize(new Dimension(1, 50));

	}
}
