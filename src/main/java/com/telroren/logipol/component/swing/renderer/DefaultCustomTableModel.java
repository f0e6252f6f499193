/*
 * Table model with no columns set up that reports the same fixed string for every cell.
 */
package com.telroren.logipol.component.swing.renderer;

public class DefaultCustomTableModel extends CustomTableModel {

	private static final long serialVersionUID = -4267528680561487412L;
	
	public Object getValueAt(int row, int col) {
		return "toto";
	}
}
