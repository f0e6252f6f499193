package com.telroren.logipol.ui.impl.swing;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Menu action listener; it only prints a trace when triggered.
 */
public class SwingMenuAction implements ActionListener {
	
	/**
	 * Does nothing apart from printing a trace line to standard output.
	 */
	public void actionPerformed( ActionEvent e ) {
		System.out.println( "SwingMenuAction.actionPerformed()" );
	}
}
