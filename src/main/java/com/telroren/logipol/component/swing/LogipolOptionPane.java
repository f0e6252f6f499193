package com.telroren.logipol.component.swing;

import com.telroren.logipol.core.module.DefaultModule;

import java.awt.Component;

import javax.swing.BoxLayout;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Wraps a Swing confirmation dialog so a question can carry a "don't ask again" choice that is
 * stored per user through the module's parameters.
 */
public class LogipolOptionPane {

    /**
     * Option type for a Yes/No dialog
     */
    public static final int YES_NO_OPTION =  0;
    
    /**
     * Value returned when the user answers yes
     */
    public static final int YES_OPTION =  0;
    
    /**
     * Value returned when the user answers no
     */
    public static final int NO_OPTION =   1;
    
    /**
     * Message type for a question dialog.
     */
    public static final int QUESTION_MESSAGE = 3;

    /**
     * This constant is a prefix for all options read or write
     */
    public static String OPTION_KEY = "question.option.";
    
    /**
     * Does nothing: stored "don't ask again" answers are not cleared here.
     */
    public static void resetOptions(DefaultModule module) {
    }

    /**
     * Method that display a confirmation dialog with a "don't ask again" checkbox
     */
    public static int showConfirmDialog(Component parentComponent,
                                        DefaultModule iModule,
                                        String sParamKey,
                                        String message,
                                        String title,
                                        int optionType,
                                        int messageType) {
        
        // The stored flag defaults to "non", so a question never answered before is always shown.
        String sUserValue = iModule.getParametreUser(OPTION_KEY + sParamKey, "non");
        // Stays CLOSED_OPTION only if neither branch below assigns it.
        int iRet = JOptionPane.CLOSED_OPTION;
        
        // Unless the user asked not to be asked again, ask user !
        if (!"oui".equals(sUserValue)) {
            LogipolOptionPane logipolOptionPane = new LogipolOptionPane();
            // InternalPanel is an inner (non-static) class, so it needs an enclosing instance even
            // though this method is static.
            InternalPanel panel = logipolOptionPane.new InternalPanel(message);
            
            // The panel is passed as the message, so the label and checkbox render inside the
            // standard dialog.
            iRet = JOptionPane.showConfirmDialog(parentComponent, panel, title, optionType, messageType);
            
            // Remember the choice if the user asked not to be asked again
            if (panel.isOptionSelected()) {
                // The flag is stored whatever button was pressed, yet later calls return
                // YES_OPTION, so ticking the box and answering no still turns into a permanent
                // yes.
                iModule.setParametreUser(OPTION_KEY + sParamKey, "oui");
            }
        } else {
            // A remembered question answers yes without showing anything, whatever optionType was
            // asked for.
            iRet = YES_OPTION;
        }
        return iRet;
    }
    
    /**
     * Internal panel that contain the check box.
     * Also add the message question
     */
    private class InternalPanel extends JPanel {
        
        /**
         * Define global class information for serialization
         */
        private static final long serialVersionUID = 9088279881702310673L;

        private LogipolCheckBox logipolCheckBox1;

        public InternalPanel(String question) {
            super();
            setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
            
            // Label for the question
            LogipolLabel logipolLabel1 = new LogipolLabel();
            logipolLabel1.setText(question);
            add(logipolLabel1);
            
            // Check box
            logipolCheckBox1 = new LogipolCheckBox();
            logipolCheckBox1.setText("Ne plus poser cette question à l'avenir.");
            logipolCheckBox1.setToolTipText("Cocher cette case reviendra à toujours répondre OUI à cette question.");
            logipolCheckBox1.setOpaque(false);
            add(logipolCheckBox1);
        }
        
        private boolean isOptionSelected() {
            return logipolCheckBox1.isSelected();
        }
    }
}
