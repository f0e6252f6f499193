/*
 * Static helpers that show error, information and yes/no dialogs for an ArmeUI, titled with the
 * product name and parented to its frame; the overload taking an exception instead delegates to
 * displayError.
 */
package com.telroren.logipol.module.arme.ui.impl.swing;

import com.telroren.logipol.module.arme.ui.ArmeUI;

import javax.swing.JOptionPane;

public class ToolsUI {
	
	public static void showError(ArmeUI arme, String str, Exception e){
		arme.displayError(str, arme.getProduct().getName(), e);
	}
	
	public static void showError(ArmeUI arme, String str){
		
		JOptionPane.showMessageDialog(
	    		arme.getFrame(), 
	    		str, 
	    		arme.getProduct().getName(),
	    		JOptionPane.ERROR_MESSAGE);
			
	}
	
	public static void showInfo(ArmeUI arme, String str){
		
		JOptionPane.showMessageDialog(
	    		arme.getFrame(), 
	    		str, 
	    		arme.getProduct().getName(),
	    		JOptionPane.INFORMATION_MESSAGE);
			
	}
	
	/**
	 * Returns true only for YES_OPTION; choosing No or closing the dialog gives false.
	 */
	public static boolean showYesNo(ArmeUI arme, String str){
		if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(
		arme.getFrame(),
		str, 
		arme.getProduct().getName(),
		JOptionPane.YES_NO_OPTION))
			return true;
		else return false;
	}
}
