/*
 * Dialog content for choosing a recipient and a number of copies: a combo box filled from the
 * module's recipient list and a text field for the count. Choosing a recipient fills in its
 * default copy count until the user types a count, after which the typed value is kept. "Ajouter"
 * and "Ok" both hand the current pair to an IDestinataireFeedback if one is set, and "Ok" then
 * closes the dialog; "Annuler" closes it without adding anything. The caller creates the JDialog,
 * passes it in, sets the feedback, and can read getStatus() once the dialog closes.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolComboBox;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.renderer.DestinataireCbRenderer;
import com.telroren.logipol.model.Destinataires;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.logging.Level;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingProcedureDestinataire extends JPanel {

    private static final long serialVersionUID = -5464574618503341920L;
    /**
     * These are the values for m_status, which stays 0 until Ok or Annuler is pressed.
     */
    public static final int OK = 1;
    public static final int CANCEL = 2;
    private JDialog m_dialog;
    private SwingProcedureUI m_procedureUI;
    /**
     * Set to true by every change to the count text and cleared right after the combo listener
     * fills in a default, so it ends up true only after an edit made outside that listener. While
     * it is true, choosing another recipient leaves the count alone.
     */
    private boolean m_nbCopyCustom;
    private int m_status;

    /**
     * Receives the chosen recipient and copy count: once for each Ajouter press, and once more
     * when Ok is pressed.
     */
    public interface IDestinataireFeedback {
        void addDestinataire(int nbCopie, Destinataires destinataire);
    }
    
    IDestinataireFeedback m_feedback;
    
    public SwingProcedureDestinataire(JDialog dialog, SwingProcedureUI procedureUI) {
        this.m_dialog = dialog;
        this.m_procedureUI = procedureUI;
        initComponents();
        m_nbCopyCustom = false;
        
        // Every insert into or removal from the count field revalidates it, so the enabled state
        // of the buttons follows each keystroke.
        m_txtNbCopie.getDocument().addDocumentListener(new DocumentListener() {

            public void changedUpdate(DocumentEvent e) {
                checkNbCopie();
            }

            public void removeUpdate(DocumentEvent e) {
                checkNbCopie();
            }

            public void insertUpdate(DocumentEvent e) {
                checkNbCopie();
            }
        });
        
        // Registered before initLists runs, so the initial selection of the first recipient
        // already fills in that recipient's default count.
        m_cbDestinataire.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e) {
                Destinataires d = (Destinataires) m_cbDestinataire.getSelectedItem();
                if (d != null && !m_nbCopyCustom) {
                    // Example: choosing a recipient whose default is 3 sets the text to "3", and
                    // checkNbCopie then stores 3 and enables the buttons.
                    m_txtNbCopie.setText(String.valueOf(d.getNombreCopies()));
                    m_nbCopyCustom = false; // car il a été surchargé par la modification du texte
                }
            }
        });

        initLists();
    }
    
    public void setDestinataireFeedback(IDestinataireFeedback feedback) {
        m_feedback = feedback;
    }

    /**
     * Last count that parsed; a failed parse keeps it. Typing "1", then "12", then "12x" leaves 12
     * here while the buttons are disabled.
     */
    private Integer prevNbCopie = new Integer(0);

    /**
     * Parses the whole text with Integer.valueOf. Empty text, spaces or letters fail and disable
     * Ok and Ajouter, while any int, including 0 or a negative number, passes and enables them.
     */
    protected boolean checkNbCopie() {
        boolean retour = true;
        
        m_nbCopyCustom = true;
    
        String s = m_txtNbCopie.getText();
        try {
            prevNbCopie = Integer.valueOf(s);
        } catch (NumberFormatException e) {
            retour = false;
        }

        m_bOk.setEnabled(retour);
        m_bAjouter.setEnabled(retour);
        
        return retour;
    }
        
    /**
     * Returns null when nothing is selected, for example when the recipient list is empty or
     * failed to load.
     */
    public Destinataires getDestinataires() {
        return (Destinataires) m_cbDestinataire.getSelectedItem();
    }

    /**
     * Returns the last count that parsed, which is not necessarily what the field shows now.
     */
    public int getNbCopies() {
        return prevNbCopie;
    }
    
    public int getStatus() {
        return m_status;
    }

    /**
     * Fills the combo from ModuleProcedure.getListDestinataire() in list order; the cast assumes
     * every item in the list is a Destinataires.
     */
    private void initLists() {
        ModuleProcedure module = (ModuleProcedure) m_procedureUI.getModule();

        try {
            List l = module.getListDestinataire();
            for (int i = 0; i < l.size(); i++) {
                Destinataires item = (Destinataires) l.get(i);
                m_cbDestinataire.addItem(item);
            }

            if (l.size() > 0) {
                // Selecting the first recipient triggers the combo's action listener, so the count
                // starts at that recipient's default.
                m_cbDestinataire.setSelectedIndex(0);
            }
        } catch (ProcedureException e) {
            m_procedureUI.getLogger().log(Level.SEVERE, "Erreur lors de l'affichage de la liste des destinataires.", e);
            JOptionPane.showMessageDialog(this, "Erreur lors de l'affichage de la liste des destinataires.", 
                    m_procedureUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    private void initComponents() {//GEN-BEGIN:initComponents
        m_txtNbCopie = new LogipolTextField();
        m_cbDestinataire = new LogipolComboBox();
        logipolLabel1 = new LogipolLabel();
        logipolLabel2 = new LogipolLabel();
        m_bOk = new LogipolButton();
        m_bCancel = new LogipolButton();
        m_bAjouter = new LogipolButton();

        setLayout(new AbsoluteLayout());

        setBackground(new Color(255, 255, 255));
        add(m_txtNbCopie, new AbsoluteConstraints(20, 50, 45, -1));

        m_cbDestinataire.setRenderer(new DestinataireCbRenderer());
        add(m_cbDestinataire, new AbsoluteConstraints(85, 50, 220, -1));

        logipolLabel1.setText("Copie");
        add(logipolLabel1, new AbsoluteConstraints(20, 35, -1, -1));

        logipolLabel2.setText("Destinataire");
        add(logipolLabel2, new AbsoluteConstraints(85, 35, -1, -1));

        m_bOk.setText("Ok");
        m_bOk.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bOkActionPerformed(evt);
            }
        });

        add(m_bOk, new AbsoluteConstraints(175, 90, -1, -1));

        m_bCancel.setText("Annuler");
        m_bCancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel, new AbsoluteConstraints(230, 90, -1, -1));

        m_bAjouter.setText("Ajouter");
        m_bAjouter.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bAjouterActionPerformed(evt);
            }
        });

        add(m_bAjouter, new AbsoluteConstraints(100, 90, -1, -1));

    }//GEN-END:initComponents

    private void m_bAjouterActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bOk1ActionPerformed
        addDestinataire();
    }//GEN-LAST:event_m_bOk1ActionPerformed

    /**
     * Sets the status to CANCEL, then hides and disposes the dialog passed to the constructor;
     * nothing is sent to the feedback.
     */
    private void m_bCancelActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bCancelActionPerformed
        m_status = CANCEL;
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }//GEN-LAST:event_m_bCancelActionPerformed

    /**
     * Sends the current pair to the feedback before setting the status to OK and closing; any
     * earlier Ajouter presses have already sent their own pairs.
     */
    private void m_bOkActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_bOkActionPerformed
        addDestinataire();

        m_status = OK;
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }//GEN-LAST:event_m_bOkActionPerformed

    /**
     * If no feedback is set, Ajouter and Ok send nothing. The count sent is the last successful
     * parse, not the current text.
     */
    protected void addDestinataire() {
        if (m_feedback != null) {
            // récupère le destinataire
            Destinataires destinataire = getDestinataires();
            // récupère le nombre de copies
            int nbCopie = getNbCopies();
            
            m_feedback.addDestinataire(nbCopie, destinataire);
        }
    }

// Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolButton m_bAjouter;
    private LogipolButton m_bCancel;
    private LogipolButton m_bOk;
    private LogipolComboBox m_cbDestinataire;
    private LogipolTextField m_txtNbCopie;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    // End of variables declaration//GEN-END:variables

}
