/*
 * Shows a dialog panel for choosing an arrêté model, with a keyword field, a result table and
 * Fermer and Valider buttons placed by AbsoluteLayout. Both buttons hide and dispose the dialog.
 * Fermer leaves arreteCourant null, while Valider sets it. The caller reads the result afterwards
 * through getIdArretesSelectionne.
 */
package com.telroren.logipol.module.arretes.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.LogipolCadre;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextField;

import java.awt.Color;
import java.awt.event.ActionEvent;

import javax.swing.JDialog;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Popup de choix des modèles d'arretes
 *
 */
public class SwingArretesPopupCatalogue extends JPanel {

    private static final long serialVersionUID = -8907791997265270632L;

    /**
     * Dialog hosting this panel; both buttons close it.
     */
    private JDialog m_dialog;
    SwingArretesUI m_arreteUI;
    /**
     * Id handed back to the caller; null until Valider is pressed, and set back to null by Fermer.
     */
    private String arreteCourant;

    /**
     * Only builds the widgets; the constructor loads nothing into the table.
     */
    public SwingArretesPopupCatalogue(JDialog dialog,SwingArretesUI arreteUI) {
        super();
        m_dialog = dialog;
        m_arreteUI = arreteUI;
        initComponents();
    }

    /**
     * Initialisation des composants
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Layout code using NetBeans AbsoluteLayout: each widget sits at a fixed x, y, width and
        // height, and a -1 keeps the preferred size.
        m_tblListeArretes = new LogipolTable();
        logipolCadre = new LogipolCadre();
        m_btRecherche = new LogipolButton();
        m_txtRecherche = new LogipolTextField();
        m_btClose = new LogipolButton();
        m_btValider = new LogipolButton();

        setBackground(new Color(255, 255, 255));
        setLayout(new AbsoluteLayout());

        add(m_tblListeArretes, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 540, 370));

        add(logipolCadre, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 540, 40));

        m_btRecherche.setText("Rechercher");
        m_btRecherche.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btRechercheActionPerformed(evt);
            }
        });

        add(m_btRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(420, 10, 110, 20));

        // The prompt is actual field text, so it stays in the field until the user replaces it.
        m_txtRecherche.setText("Entrez ici vos mots clés ......");
        m_txtRecherche.setToolTipText("Zone de saisie pour les mots à echercher pour trouver un arrété");
        add(m_txtRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 10, 400, -1));

        m_btClose.setText("Ferner");
        m_btClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btCloseActionPerformed(evt);
            }
        });

        add(m_btClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(433, 429, 100, 20));

        m_btValider.setToolTipText("Choisi le modèle sélectionné comme arrété");
        m_btValider.setText("Valider");
        m_btValider.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_btValiderActionPerformed(evt);
            }
        });

        add(m_btValider, new org.netbeans.lib.awtextra.AbsoluteConstraints(310, 430, 120, 20));

    }//GEN-END:initComponents

    private void m_btRechercheActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btRechercheActionPerformed
    }//GEN-LAST:event_m_btRechercheActionPerformed

    /**
     * Clears the id so the caller sees null after Fermer, then closes the dialog.
     */
    private void m_btCloseActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btCloseActionPerformed
        arreteCourant = null;
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }//GEN-LAST:event_m_btCloseActionPerformed

    private void m_btValiderActionPerformed(ActionEvent evt) {//GEN-FIRST:event_m_btValiderActionPerformed
        // Sets arreteCourant to a constant non-null string before closing, so a non-null getter
        // result marks that Valider was used.
        arreteCourant = "hsjqgfjhsdgfjhsgdjfhs";
        m_dialog.setVisible(false);
        m_dialog.dispose();
    }//GEN-LAST:event_m_btValiderActionPerformed

    // Retourne l'arrete selectionne en renvoyant son id
    public String getIdArretesSelectionne() {
        // Meant to be read after the dialog closes; null means Fermer was used or Valider never
        // ran.
        return arreteCourant;
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private LogipolButton m_btValider;
    private LogipolButton m_btClose;
    private LogipolButton m_btRecherche;
    private LogipolTextField m_txtRecherche;
    private LogipolTable m_tblListeArretes;
    private LogipolCadre logipolCadre;
    // End of variables declaration//GEN-END:variables


}
