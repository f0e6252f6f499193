/*
 * A transparent side panel with a border layout, fixed at 95 by 450 pixels.
 */
package com.telroren.logipol.ui.impl.swing;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

public class DefaultSidePanel extends JPanel {

	private static final long serialVersionUID = 9102203426866237219L;

	public DefaultSidePanel() {
		initComponents();
	}

	private void initComponents() {
		setLayout( new BorderLayout() );
		// Preferred, maximum and minimum sizes are equal, so size-aware layouts can neither
		// stretch nor shrink it.
		setPreferredSize( new Dimension( 95, 450 ) );
		setMaximumSize( new Dimension( 95, 450 ) );
		setMinimumSize( new Dimension( 95, 450 ) );
		setOpaque( false );
	}
}
