/*
 * Static helpers for dialogs whose title is always the product name of the given UI. The overloads
 * taking an exception delegate to the UI's displayError, the second with an explicit parent
 * component; the others use JOptionPane parented on the UI's frame.
 */
package com.telroren.logipol.module.editcartographie.ui.impl.swing;

import com.telroren.logipol.module.editcartographie.ui.EditCartographieUI;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Helper permettant de montrer popups avec des erreur ou des informations.
 *
 *
 */
public class ToolsUI {

	public static void showError(EditCartographieUI ui, String message, Exception e) {

		ui.displayError(message, ui.getProduct().getName(), e);

	}
	
	/**
	 * Lets the caller choose the parent component instead of the UI's frame.
	 */
	public static void showError(Component main, EditCartographieUI ui, String message, Exception e) {

		ui.displayError(main, message, ui.getProduct().getName(), e);

	}
	
	public static void showError(EditCartographieUI ui, String message) {

		JOptionPane.showMessageDialog(ui.getFrame(), message, ui.getProduct().getName(),
				JOptionPane.ERROR_MESSAGE);

	}

	public static void showInfo(EditCartographieUI ui, String message) {

		JOptionPane.showMessageDialog(ui.getFrame(), message, ui.getProduct().getName(),
				JOptionPane.INFORMATION_MESSAGE);

	}

	public static boolean showYesNo(EditCartographieUI ui, String message) {

		int retour = JOptionPane.showConfirmDialog(ui.getFrame(), message, ui.getProduct().getName(),
				JOptionPane.YES_NO_OPTION);
		// Only an explicit Yes returns true; No or closing the dialog yields false.
		if (retour == JOptionPane.YES_OPTION)
			return true;

		return false;

	}

}
