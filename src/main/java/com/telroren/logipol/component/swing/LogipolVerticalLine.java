package com.telroren.logipol.component.swing;

import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Vertical blue line for forms
 * 
 */
public class LogipolVerticalLine extends LogipolComponent {

	private JPanel m_panel = new JPanel();
	
	public LogipolVerticalLine() {

		m_panel.setLayout(new BorderLayout());
		m_panel.setBackground(SwingConstants.LOGIPOL_BLUE);
		// The width is fixed at 1 pixel while the height may grow without limit, so box-style
		// layouts stretch the line vertically only.
		m_panel.setMaximumSize(new Dimension(1, Integer.MAX_VALUE));
		m_panel.setMinimumSize(new Dimension(1, 1));
		// Layouts that do not stretch use a height of 50.
		m_panel.setPreferredSize(new Dimension(1, 50));

		setLayout(new BorderLayout());

		add(m_panel, BorderLayout.CENTER);
		setMaximumSize(new Dimension(1, Integer.MAX_VALUE));
	}

}
