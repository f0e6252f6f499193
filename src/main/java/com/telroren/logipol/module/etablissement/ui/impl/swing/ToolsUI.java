package com.telroren.logipol.module.etablissement.ui.impl.swing;

import com.telroren.logipol.module.etablissement.ui.EtablissementUI;

import java.util.logging.Level;

import javax.swing.JOptionPane;

/**
 * Classe utilitaire pour l'UI.
 */
public class ToolsUI
{
    /**
     * Affichage d'une message d'erreur
     * @param p_ui
     * @param p_message
     * @param p_e
     */
    public static void showError(EtablissementUI p_ui, String p_message, Exception p_e)
    {
        // The message is logged at SEVERE before it is displayed, so every error shown with an
        // exception is also in the log.
        p_ui.getLogger().log(Level.SEVERE, p_message, p_e);
        p_ui.displayError(p_message, p_ui.getProduct().getName(), p_e);
    }
    
    /**
     * Affichage d'une message d'erreur
     * @param p_ui
     * @param p_message
     */
    public static void showError(EtablissementUI p_ui, String p_message)
    {
        // This overload only shows a dialog and logs nothing.
        JOptionPane.showMessageDialog(p_ui.getFrame(),
    			p_message,
    			p_ui.getProduct().getName(),
    			JOptionPane.ERROR_MESSAGE);
    }
    
    /**
     * Affichage d'une message d'information
     * @param p_ui
     * @param p_message
     */
    public static void showInfo(EtablissementUI p_ui, String p_message)
    {
        JOptionPane.showMessageDialog(p_ui.getFrame(),
    			p_message,
    			p_ui.getProduct().getName(),
    			JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Affichage d'une confirmation OUI/NON
     * @param p_ui
     * @param p_message
     * @return
     */
    public static boolean showYesNo(EtablissementUI p_ui, String p_message)
    {
        // Returns true only when the dialog result equals JOptionPane.YES_NO_OPTION. Any other
        // result, including closing the dialog, returns false.
        if (JOptionPane.YES_NO_OPTION == JOptionPane.showConfirmDialog(p_ui.getFrame(), p_message, p_ui.getProduct().getName(), JOptionPane.YES_NO_OPTION))
        {
            return true;
        }
        return false;
    }
}
