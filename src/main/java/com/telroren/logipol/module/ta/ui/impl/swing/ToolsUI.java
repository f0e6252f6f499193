/*
 * Static helpers that send error messages to TaUI.displayError and open Swing information and
 * yes/no dialogs, each parented on the UI's frame and titled with the product name.
 */
package com.telroren.logipol.module.ta.ui.impl.swing;

import com.telroren.logipol.module.ta.ui.TaUI;

import javax.swing.JOptionPane;

/**
 * This class most important role is too provide few ui tooling method an usual use.
 */
public class ToolsUI
{
    public static void showError(TaUI ui, String message, Exception e)
    {
        ui.displayError(message, e);
    }
    /**
     * Passes null as the exception, for errors that have no cause to show.
     */
    public static void showError(TaUI ui, String message)
    {
        ui.displayError(message, null);
    }
    
    public static void showInfo(TaUI ui, String message)
    {
        JOptionPane.showMessageDialog(ui.getFrame(), message, ui.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Returns true only when the user picks Yes; choosing No or closing the dialog returns false.
     */
    public static boolean showYesNo(TaUI ui, String message)
    {
		if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(ui.getFrame(), message, ui.getProduct().getName(),
				JOptionPane.YES_NO_OPTION))
			{
			return true;
			}
        else 
         return false;
    }
}
