/*
 * Renders a vertical column of buttons that drive a recipient editing panel. New, Cancel, Add,
 * Update and Remove each forward to one method of the SwingAdminDestinataireMain given to the
 * constructor, and Close asks the SwingAdminUI to close its panels. Which buttons are enabled is
 * read from that main panel's creation mode and current recipient, and it changes only when
 * updateStatus runs. The buttons sit at fixed x=0 offsets in an AbsoluteLayout.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminDestinataireSide extends JPanel {

    private static final long serialVersionUID = 9213518639491603497L;
    /**
     * Used only by the Close handler.
     */
    SwingAdminUI m_adminUI;
    /**
     * Target of every other button handler and the source of the state read by updateStatus.
     */
    SwingAdminDestinataireMain m_main;

    public SwingAdminDestinataireSide(SwingAdminUI p_adminUI, SwingAdminDestinataireMain p_main) {
        m_adminUI = p_adminUI;
        initComponents();

        // initialisation comportements specifiques
        m_main = p_main;
        // Gives the buttons their first state, since initComponents leaves all six enabled; a null
        // p_main fails here with a NullPointerException.
        updateStatus();

    }

    /**
     * In creation mode, Add and Cancel are enabled and Update is disabled; otherwise Add and
     * Cancel are disabled and Update is enabled only when a recipient is selected. Example:
     * inCreation=false with no current recipient disables all four. Remove is always disabled, and
     * New and Close are never touched here.
     */
    void updateStatus() {
        boolean inCreation = m_main.isInCreationMode();
        boolean notEmpty = ((m_main.getCurrentDestinataire() != null));
        m_bAddDestinataire.setEnabled(inCreation);
        m_bCancelDestinataire.setEnabled(inCreation);
        m_bUpdateDestinataire.setEnabled((!inCreation) && (notEmpty));
        m_bRemoveDestinataire.setEnabled(false);
        // Overwrites the tooltip set in initComponents each time this runs.
        m_bRemoveDestinataire.setToolTipText("La supression des destinataires n\'est pas supportés dans cette version.");
    }

    private void initComponents() {

        m_bClose = new JButton();
        m_bNewDestinataire = new JButton();
        m_bCancelDestinataire = new JButton();
        m_bAddDestinataire = new JButton();
        m_bUpdateDestinataire = new JButton();
        m_bRemoveDestinataire = new JButton();

        // With AbsoluteLayout, each AbsoluteConstraints below gives x, y, width and height, and -1
        // means the component's preferred size.
        setLayout(new AbsoluteLayout());

        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du paneau");
        m_bClose.setAlignmentX(0.5F);
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        // Width and height -1 take the 110x25 preferred size, so a y step of 25 stacks the buttons
        // edge to edge.
        add(m_bClose, new AbsoluteConstraints(0, 0, -1, -1));

        m_bNewDestinataire.setText("Nouveau");
        m_bNewDestinataire.setToolTipText("Saisie d\'un nouveau destinataire");
        m_bNewDestinataire.setAlignmentX(0.5F);
        m_bNewDestinataire.setMaximumSize(new Dimension(110, 25));
        m_bNewDestinataire.setMinimumSize(new Dimension(110, 25));
        m_bNewDestinataire.setPreferredSize(new Dimension(110, 25));
        m_bNewDestinataire.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bNewDestinataireActionPerformed(evt);
            }
        });

        add(m_bNewDestinataire, new AbsoluteConstraints(0, 25, -1, -1));

        m_bCancelDestinataire.setText("Annuler");
        m_bCancelDestinataire.setToolTipText("Annulation des changements effectués");
        m_bCancelDestinataire.setAlignmentX(0.5F);
        m_bCancelDestinataire.setMaximumSize(new Dimension(110, 25));
        m_bCancelDestinataire.setMinimumSize(new Dimension(110, 25));
        m_bCancelDestinataire.setPreferredSize(new Dimension(110, 25));
        m_bCancelDestinataire.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bCancelDestinataireActionPerformed(evt);
            }
        });

        add(m_bCancelDestinataire, new AbsoluteConstraints(0, 50, -1, -1));

        m_bAddDestinataire.setText("Ajouter");
        m_bAddDestinataire.setToolTipText("Ajout d\'un nouveau destinataire");
        m_bAddDestinataire.setAlignmentX(0.5F);
        m_bAddDestinataire.setMaximumSize(new Dimension(110, 25));
        m_bAddDestinataire.setMinimumSize(new Dimension(110, 25));
        m_bAddDestinataire.setPreferredSize(new Dimension(110, 25));
        m_bAddDestinataire.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bAddDestinataireActionPerformed(evt);
            }
        });

        // Placed at 85 instead of 75, leaving a 10 px gap between the New/Cancel group and the
        // Add/Update/Remove group.
        add(m_bAddDestinataire, new AbsoluteConstraints(0, 85, -1, -1));

        m_bUpdateDestinataire.setText("Modifier");
        m_bUpdateDestinataire.setToolTipText("Modification du destinataire sélectionné");
        m_bUpdateDestinataire.setAlignmentX(0.5F);
        m_bUpdateDestinataire.setMaximumSize(new Dimension(110, 25));
        m_bUpdateDestinataire.setMinimumSize(new Dimension(110, 25));
        m_bUpdateDestinataire.setPreferredSize(new Dimension(110, 25));
        m_bUpdateDestinataire.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bUpdateDestinataireActionPerformed(evt);
            }
        });

        add(m_bUpdateDestinataire, new AbsoluteConstraints(0, 110, -1, -1));

        m_bRemoveDestinataire.setText("Supprimer");
        m_bRemoveDestinataire.setToolTipText("Suppression du destinataire selectionné");
        m_bRemoveDestinataire.setAlignmentX(0.5F);
        m_bRemoveDestinataire.setMaximumSize(new Dimension(110, 25));
        m_bRemoveDestinataire.setMinimumSize(new Dimension(110, 25));
        m_bRemoveDestinataire.setPreferredSize(new Dimension(110, 25));
        m_bRemoveDestinataire.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bRemoveDestinataireActionPerformed(evt);
            }
        });

        add(m_bRemoveDestinataire, new AbsoluteConstraints(0, 135, -1, -1));

    }

    /**
     * Cancel only clears the main panel. It does not refresh this column, so button states change
     * only when updateStatus is called again.
     */
    private void m_bCancelDestinataireActionPerformed(ActionEvent evt) {
        m_main.clear();
    }

    private void m_bNewDestinataireActionPerformed(ActionEvent evt) {
        m_main.newDestinataire();
    }

    private void m_bAddDestinataireActionPerformed(ActionEvent evt) {
        m_main.createDestinataire();
    }

    private void m_bUpdateDestinataireActionPerformed(ActionEvent evt) {
        m_main.editDestinataire();
    }

    private void m_bRemoveDestinataireActionPerformed(ActionEvent evt) {
        m_main.removeDestinataire();
    }

    private void m_bCloseActionPerformed(ActionEvent evt) {
        m_adminUI.closePanels();
    }
    /**
     * Created in initComponents, which the constructor calls before anything reads them.
     */
    private JButton m_bAddDestinataire;
    private JButton m_bCancelDestinataire;
    private JButton m_bClose;
    private JButton m_bNewDestinataire;
    private JButton m_bRemoveDestinataire;
    private JButton m_bUpdateDestinataire;
}
