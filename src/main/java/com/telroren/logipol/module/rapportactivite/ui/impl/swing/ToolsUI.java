package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.Component;
import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * Description: Fonction utilisées par tte les classes UI. pas tres heureux du
 * truc mais bon, c trop long à changer.
 * 
 */
public class ToolsUI {

	public static void showError(Component parent, RapportActiviteUI rapportUI,
	    String msg, Exception e) {
	  // Prints the caller's stack trace to standard error so the origin of the message can be
	  // traced; nothing is thrown.
	  new Exception().printStackTrace();
		rapportUI.getLogger().log(Level.SEVERE, msg, e);
		// Logged first at SEVERE, then shown to the user titled with the product name.
		rapportUI.displayError(msg, rapportUI.getProduct().getName(),e);
	}
	
	public static void showError(Component parent, RapportActiviteUI rapportUI,
      String msg) {
	  new Exception().printStackTrace();
    JOptionPane.showMessageDialog(rapportUI.getFrame(), msg,
        rapportUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
  }
	
	/**
	 * Affiche un message d'info dans une popup
	 * 
	 * @param parent
	 * @param sgAppUI
	 * @param msg
	 */
	public static void showInfo(Component parent, RapportActiviteUI sgAppUI,
	    String msg) {
		JOptionPane.showMessageDialog(sgAppUI.getFrame(), msg, sgAppUI
		    .getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
	}
	
	/**
	 * Pose une question
	 * 
	 * @param parent
	 * @param sgAppUI
	 * @param msg
	 */
	public static boolean showYesNo(Component parent, RapportActiviteUI sgAppUI,
      String msg) {
    // Only an explicit Yes returns true; No or closing the dialog returns false.
    if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(sgAppUI.getFrame(), msg, sgAppUI
        .getProduct().getName(), JOptionPane.YES_NO_OPTION)){
      return true;
    }
    return false;
  }
	

	/**
	 * Pour afficher les erreurs d'accès
	 * 
	 * @param rapportUI
	 * @param msg
	 * @param e
	 */
	public static void showAcces(RapportActiviteUI rapportUI, String msg,
			Exception e) {
		// Every call is logged under the same fixed message; the text passed in only goes to the
		// displayed error.
		rapportUI.getLogger().log(Level.SEVERE, "Accès refusé.", e);
		rapportUI.displayError(msg, rapportUI.getProduct().getName(),e);
	}
}
