/*
 * Static dialog helpers for the complaint module; each one takes the module UI's product name as
 * the title, and the JOptionPane ones also use its frame as parent. showYesNo turns the confirm
 * answer into a boolean.
 */
package com.telroren.logipol.module.doleance.ui.impl.swing;

import com.telroren.logipol.module.doleance.ui.DoleanceUI;

import java.awt.Component;

import javax.swing.JOptionPane;

public class ToolsUI {

	public static void showError(DoleanceUI ui, String _message, Exception _exception) {
		ui.displayError(_message, ui.getProduct().getName(),_exception);
	}
	
	public static void showError(DoleanceUI ui, String _message) {
		JOptionPane.showMessageDialog(ui.getFrame(), _message, ui.getProduct()
				.getName(), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInfo(Component _caller, DoleanceUI ui, String _message) {
		JOptionPane.showMessageDialog(ui.getFrame(), _message, ui.getProduct()
				.getName(), JOptionPane.INFORMATION_MESSAGE);
	}

	public static boolean showYesNo(DoleanceUI ui, String _message) {
		int returned = JOptionPane.showConfirmDialog(ui.getFrame(), _message,
				ui.getProduct().getName(), JOptionPane.YES_NO_OPTION);
		// YES_OPTION alone gives true; NO_OPTION or closing the dialog (CLOSED_OPTION) gives
		// false.
		if (returned == JOptionPane.YES_OPTION) {
			return true;
		}
		return false;
	}
}
