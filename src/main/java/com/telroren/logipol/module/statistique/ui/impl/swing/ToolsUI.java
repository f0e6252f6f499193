/*
 * Static dialog helpers for the statistics Swing UI. Each dialog is owned by the UI's frame and
 * titled with the product name. The Component parent argument is not read by any method that takes
 * it. Variants that take an exception log it at SEVERE on the UI's logger and then call
 * displayError.
 */
package com.telroren.logipol.module.statistique.ui.impl.swing;

import com.telroren.logipol.module.statistique.ui.StatistiqueUI;

import java.awt.Component;
import java.util.logging.Level;

import javax.swing.JOptionPane;

public class ToolsUI {

	public ToolsUI() {
		super();
	}

	public static void showError(Component parent, StatistiqueUI ui, String message, Exception exc) {
		// The caller's message is used both for the log record and for the displayed error.
		ui.getLogger().log(Level.SEVERE, message, exc);
		ui.displayError(message, ui.getProduct().getName(), exc);
	}

	public static void showError(Component parent, StatistiqueUI ui, String message) {
		JOptionPane.showMessageDialog(ui.getFrame(), message, ui.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInfo(Component parent, StatistiqueUI ui, String message) {
		JOptionPane.showMessageDialog(ui.getFrame(), message, ui.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
	}

	public static boolean showYesNo(Component parent, StatistiqueUI ui, String message) {
		int reponse = JOptionPane.showConfirmDialog(ui.getFrame(), message, ui.getProduct().getName(), JOptionPane.YES_NO_OPTION);
		// Closing the dialog without choosing gives CLOSED_OPTION, which also returns false.
		if (JOptionPane.YES_OPTION == reponse) {
			return true;
		} else {
			return false;
		}
	}
	
	public static void showAcces(StatistiqueUI ui, String message, Exception exc) {
		// The log always records the fixed text "Accès refusé.", while the user sees the caller's
		// message.
		ui.getLogger().log(Level.SEVERE, "Accès refusé.", exc);
		ui.displayError(message, ui.getProduct().getName(), exc);
	}	
}
