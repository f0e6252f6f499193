/*
 * Static helpers that show error, information and yes/no dialogs over the frame of a FourriereUI,
 * each titled with the name of that UI's product.
 */
package com.telroren.logipol.module.fourriere.ui.impl.swing;

import com.telroren.logipol.module.fourriere.ui.FourriereUI;

import javax.swing.JOptionPane;

public class ToolsUI
{
	/**
	 * The variant that takes an exception hands it to the UI's own displayError instead of opening
	 * a JOptionPane here.
	 */
	public static void showError(FourriereUI ui, String message, Exception e)
	{
		ui.displayError(message, ui.getProduct().getName(), e); 
	}
	
	public static void showError(FourriereUI ui, String message)
	{
		JOptionPane.showMessageDialog(ui.getFrame(),
                message,
                ui.getProduct().getName(),
                JOptionPane.ERROR_MESSAGE);
	}
	
	public static void showInfo(FourriereUI ui, String message)
	{
		JOptionPane.showMessageDialog(ui.getFrame(),
                message,
                ui.getProduct().getName(),
                JOptionPane.INFORMATION_MESSAGE);
	}
	
	public static boolean showYesNo(FourriereUI ui, String message)
	{
		boolean result = false;
		
		int confirmDel = JOptionPane.showConfirmDialog(ui.getFrame(), message, ui.getProduct().getName(), JOptionPane.YES_NO_OPTION);
        // Any answer other than YES, including closing the dialog, leaves the result false.
        if (JOptionPane.YES_OPTION == confirmDel)
        {
          result = true;
        }
        
        return result;
	}
}
