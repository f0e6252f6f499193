/*
 * Static helpers that show error, information and yes/no dialogs over the mail UI's frame, titled
 * with the product name.
 */
package com.telroren.logipol.module.courrier.ui.impl.swing;

import com.telroren.logipol.module.courrier.ui.CourrierUI;

import java.awt.Component;

import javax.swing.JOptionPane;

public class ToolsUI {

	/**
	 * Delegates to displayError, which also receives the exception.
	 */
	public static void showError(CourrierUI courrierUI, String msg, Exception exception) {
		courrierUI.displayError(msg, courrierUI.getProduct().getName(), exception);
	}

	public static void showError(CourrierUI courrierUI, String msg) {
		JOptionPane.showMessageDialog(courrierUI.getFrame(), msg, courrierUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
	}

	/**
	 * The dialog's parent is the mail UI's frame.
	 */
	public static void showInfo(final Component parent, CourrierUI courrierUI, String msg) {
		JOptionPane.showMessageDialog(courrierUI.getFrame(),msg,courrierUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Returns true only for Yes; No or closing the dialog gives false.
	 */
	public static boolean showYesNo(CourrierUI courrierUI, String msg) {
		int status = JOptionPane.showConfirmDialog(courrierUI.getFrame(), msg, courrierUI.getProduct().getName(), JOptionPane.YES_NO_OPTION);
		if (status == JOptionPane.YES_OPTION) {
			return true;
		} else {
			return false;
		}
	}
}
