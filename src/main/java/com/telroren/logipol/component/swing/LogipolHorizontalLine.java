/*
 * Draws a one-pixel line in the LOGIPOL_BLUE colour as a coloured panel in the centre of a
 * BorderLayout, stretching to whatever width its container gives it.
 */
package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Horizontal blue line for forms
 * 
 */
public class LogipolHorizontalLine extends LogipolComponent {

	private JPanel m_panel = new JPanel();
	
	public LogipolHorizontalLine() {

		m_panel.setLayout(new BorderLayout());
		m_panel.setBackground(SwingConstants.LOGIPOL_BLUE);
		// The height is held at 1 by the max, min and preferred sizes, while the maximum width is
		// unbounded.
		m_panel.setMaximumSize(new Dimension(Integer.MAX_VALUE, 1));
		m_panel.setMinimumSize(new Dimension(1, 1));
		m_panel.setPreferredSize(new Dimension(50, 1));

		setLayout(new BorderLayout());

		add(m_panel, BorderLayout.CENTER);
	}

}
