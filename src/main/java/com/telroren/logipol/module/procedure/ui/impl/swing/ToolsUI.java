/*
 * Static dialog helpers for the procedure module. Every dialog is titled with the product name
 * from the given ProcedureUI, and the JOptionPane dialogs use its frame as owner. The exception
 * variant delegates to the UI's own displayError.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.module.procedure.ui.ProcedureUI;

import java.awt.Component;

import javax.swing.JOptionPane;

public class ToolsUI {

	public static void showError(ProcedureUI ui, String message,Exception e) {
			ui.displayError(message, ui.getProduct().getName(), e);
	}
	
	public static void showError(ProcedureUI ui, String message) {
			JOptionPane.showMessageDialog(ui.getFrame(), message, ui.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInfo(Component parent, ProcedureUI ui, String message) {
			JOptionPane.showMessageDialog(ui.getFrame(), message, ui.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Returns true only for YES. Choosing NO or closing the dialog, which returns CLOSED_OPTION,
	 * gives false.
	 */
	public static boolean showYesNo(ProcedureUI ui, String message) {
		int n = JOptionPane.showConfirmDialog(ui.getFrame(), message, ui.getProduct().getName(), JOptionPane.YES_NO_OPTION);
		if (n == JOptionPane.YES_OPTION) {
			return true;
		}
	    return false;
	}
}
