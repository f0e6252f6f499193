package com.telroren.logipol.module.otv.ui.impl.swing;

import com.telroren.logipol.module.otv.ui.OtvUI;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * These static helpers parent every dialog to the module frame and use the product name as the
 * title.
 */
public class ToolsUI {

	
	
	/**
	 * Display an error message with its exception
	 * @param otvUI
	 * @param message
	 * @param e
	 */
	public static void showError(OtvUI otvUI ,String message, Exception e)
	{
		// This goes through the UI's own displayError, so the exception is passed along with the
		// message.
		otvUI.displayError(message, otvUI.getProduct().getName(), e);
	}
	
	/**
	 * Display an error message in a message modal dialog box
	 * @param otvUI
	 * @param message
	 */
	public static void showError(OtvUI otvUI ,String message)
	{
		// The message box is modal, so this call blocks until the user dismisses it.
		JOptionPane.showMessageDialog(otvUI.getFrame(), message, otvUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
	}
	
	
	/**
	 * Display a message info in a message modal dialog box
	 * @param component
	 * @param otvUI
	 * @param message
	 */
	public static void showInfo(Component component, OtvUI otvUI, String message)
	{
		JOptionPane.showMessageDialog(otvUI.getFrame(), message, otvUI.getProduct().getName(), JOptionPane.INFORMATION_MESSAGE);
	}

	
    /**
     * Ask a yes/no question; returns true if the user answered yes
     * @param otvUI
     * @param message
     */
    public static boolean showYesNo(OtvUI otvUI, String message)
    {
        boolean ret = false;
    
        // Only an explicit yes gives true; answering no or closing the dialog both give false.
        if(JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(
            otvUI.getFrame(), 
            message,
            otvUI.getProduct().getName(), 
            JOptionPane.YES_NO_OPTION))
        {
            ret = true;
        }
        return ret;
    }

}
