/*
 * Static helpers that show cartography messages in option dialogs owned by the UI's frame and
 * titled with the product name.
 */
package com.telroren.logipol.module.cartographie.ui.impl.swing;

import com.telroren.logipol.module.cartographie.ui.CartographieUI;

import java.awt.Component;
import java.util.logging.Level;

import javax.swing.JOptionPane;

public class ToolsUI {

    /**
     * Logs at SEVERE with the exception, then leaves the display to the UI's displayError.
     */
    public static void showError(Component frame, CartographieUI ui, String messageShow, Exception e) {
        ui.getLogger().log(Level.SEVERE, messageShow, e);
        ui.displayError(messageShow, ui.getProduct().getName(), e);
    }

	public static void showError(Component frame, CartographieUI ui, String messageShow) {
		JOptionPane.showMessageDialog(ui.getFrame(),  messageShow, ui.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
	}

	public static void showInfo(Component frame, CartographieUI ui, String messageShow) {
		JOptionPane.showMessageDialog(ui.getFrame(),  messageShow,ui.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
	}

    public static boolean showYesNo(Component frame, CartographieUI ui, String messageShow) {
       // Only an explicit Yes gives true; No, or closing the dialog (CLOSED_OPTION, -1), gives
       // false.
       if (JOptionPane.YES_OPTION ==
        JOptionPane.showConfirmDialog(ui.getFrame(),  messageShow,ui.getProduct().getName(), JOptionPane.YES_NO_OPTION)) {
        return true;
       }
       return false;
    }
}
