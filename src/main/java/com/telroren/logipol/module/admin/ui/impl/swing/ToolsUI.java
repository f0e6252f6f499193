/*
 * Static helpers that show messages for an AdminUI: errors go to its displayError, and info and
 * yes/no prompts are JOptionPane dialogs over its frame, titled with the product name.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.module.admin.ui.AdminUI;

import javax.swing.JOptionPane;

public class ToolsUI {

	public static void showError(AdminUI adminui, String string, Exception e) {
		adminui.displayError(string, e);
	}

	public static void showError(AdminUI adminui, String string) {
		adminui.displayError(string, null);

	}

	public static void showInfo(AdminUI ui, String message) {
		JOptionPane.showMessageDialog(ui.getFrame(), message, ui
				.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
	}

	/**
	 * Returns true only for Yes; answering No or closing the dialog gives false.
	 */
	public static boolean showYesNo(AdminUI ui, String message) {
		if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(ui
				.getFrame(), message, ui.getProduct().getName(),
				JOptionPane.YES_NO_OPTION)) {
			return true;
		} else {
			return false;
		}
	}

}
