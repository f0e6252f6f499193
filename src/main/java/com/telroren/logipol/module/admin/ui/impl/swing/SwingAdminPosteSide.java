/*
 * Side panel whose buttons and single-selection list drive poste editing in the admin main panel.
 * Each handler first checks that the parent UI's main panel is a SwingAdminPosteMain. It hands the
 * create, edit, remove or display work to that panel, then mirrors the result into both the list
 * model and m_vPostes so the two stay in step; with any other main panel it only logs a warning.
 * The shared state is the button mode: Ajouter/Annuler on one side, Modifier/Supprimer on the
 * other, chosen from whether any poste exists. initListPoste must run before adding or removing,
 * since those handlers write into m_vPostes.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.renderer.PosteListRenderer;
import com.telroren.logipol.model.Poste;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

/**
 * Panneau lateral de gestion des postes
 * 
 */
public class SwingAdminPosteSide extends JPanel {

    /**
     * Parent admin UI; it supplies the module, the current main panel, the logger, the frame and
     * the product name used as dialog title.
     */
    SwingAdminUI m_adminUI;
    /**
     * Backing list given to initListPoste; the add and remove handlers change it together with the
     * list model, so it is null until initListPoste has run.
     */
    List m_vPostes;
    private JScrollPane jScrollPane1;
    private JButton m_bAddPoste;
    private JButton m_bCancelPoste;
    private JButton m_bClose;
    private JButton m_bNewPoste;
    private JButton m_bRemovePoste;
    private JButton m_bUpdatePoste;
    private LogipolButton m_btHistoCDP;
    private JList m_lstPostes;

    /**
     * Constructeur par defaut
     *
     * @param adminUI ui parent
     */
    public SwingAdminPosteSide(SwingAdminUI adminUI) {
        super();
        m_adminUI = adminUI;
        // Builds the list and buttons, so setSelectedPoste and initListPoste can only be used once
        // the constructor has finished.
        initComponents();
    }

    /**
     * Selectionne le poste indique
     * 
     * @param poste le poste a selectionne
     */
    public void setSelectedPoste(Poste poste) {
        // JList matches by equals and scrolls to the entry; a null poste, or one not in the model,
        // leaves the list with no selection.
        m_lstPostes.setSelectedValue(poste, true);
    }

    /**
     * Initialise la liste des postes
     * @param listPoste
     *            la liste
     */
    public void initListPoste(final List listPoste) {
        // Only the reference is kept, so later adds and removes made by this panel also change the
        // caller's list.
        m_vPostes = listPoste;
        DefaultListModel model = new DefaultListModel();

        for (int i = 0; i < m_vPostes.size(); i++) {
            model.addElement(m_vPostes.get(i));
        }
        // Installing a new model makes JList clear its selection, which is why callers that need a
        // selection set it again afterwards.
        m_lstPostes.setModel(model);

        // A non-empty list puts the panel in consultation mode; e.g. with 3 postes, Ajouter and
        // Annuler are disabled and Modifier and Supprimer enabled, while 0 postes gives the
        // reverse.
        if (m_vPostes.size() > 0) {
            setModeNewButtonEnabled(false);
        } else {
            setModeNewButtonEnabled(true);
        }
    }

    /**
     * Teste la taille de la liste de postes
     *
     */
    private void testSizeList() {
        // Reads the module's current postes rather than m_vPostes, so the mode follows the stored
        // data.
        final ModuleAdmin module = (ModuleAdmin) m_adminUI.getModule();
        try {
            if (module.getPostes().size() > 0) {
                setModeNewButtonEnabled(false);
                // When postes exist, the form is redrawn from the poste the main panel already
                // holds.
                if (m_adminUI.getMainPanel() instanceof SwingAdminPosteMain) {
                    SwingAdminPosteMain mainPanel = (SwingAdminPosteMain) m_adminUI.getMainPanel();
                    mainPanel.displayPoste(mainPanel.getPoste());
                }
            } else {
                setModeNewButtonEnabled(true);
            }
        } catch (AdminException e) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des destinataires.",
                    e);

            JOptionPane.showMessageDialog(this, "Erreur lors de la récupération de la liste des destinataires.",
                    m_adminUI.getProduct().getName(), JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Active ou desactive les boutons d'action sur les postes
     *
     * @param enabled
     *            si vrai les boutons sont actifs sinon ils sont inactifs
     */
    public void setModeNewButtonEnabled(boolean enabled) {
        // Add and Cancel follow the flag and Update and Remove take its opposite, so the two pairs
        // are never enabled at the same time.
        m_bAddPoste.setEnabled(enabled);
        m_bCancelPoste.setEnabled(enabled);
        m_bUpdatePoste.setEnabled(!enabled);
        m_bRemovePoste.setEnabled(!enabled);
    }

    /**
     * Active le mode de saisie d'un nouveau poste
     *
     * @param enabled
     *            si vrai les boutons sont en mode saisie sinon
     *            consultation/modification
     */
    private void setModeNewPoste(boolean enabled) {
        // Buttons change even when the main panel is of the wrong type; only entering entry mode
        // clears the form, while leaving it keeps what is displayed.
        setModeNewButtonEnabled(enabled);
        if (m_adminUI.getMainPanel() instanceof SwingAdminPosteMain) {
            if (enabled) {
                ((SwingAdminPosteMain) m_adminUI.getMainPanel()).clear();
            }
        } else {
            m_adminUI.getLogger().log(Level.WARNING,
                    "Main Panel incorrect lors de la mise à jour des saisies du panneau.");
        }
    }

    /**
     * Activation du mode de saisie d'un poste
     *
     * @param evt
     *            evenement genere par l'action utilisateur
     */
    private void m_bNewPosteActionPerformed(ActionEvent evt) { // GEN-FIRST:event_m_bNewPosteActionPerformed
        // The form is switched to entry mode and cleared before the list selection is set to -1,
        // JList's no-selection index.
        setModeNewPoste(true);
        m_lstPostes.setSelectedIndex(-1);
    } // GEN-LAST:event_m_bNewPosteActionPerformed

    /**
     * Affiche le poste selectionne dans la liste
     *
     * @param evt
     *            evenement genere par l'action utilisateur
     */
    private void m_lstPostesMouseClicked(final MouseEvent evt) { // GEN-FIRST:event_m_lstPostesMouseClicked
        // Null when nothing is selected; it is passed to displayPoste unchanged.
        Poste poste = (Poste) m_lstPostes.getSelectedValue();

        // Only mouse clicks reach this handler; a selection changed from the keyboard does not
        // update the form.
        if (m_adminUI.getMainPanel() instanceof SwingAdminPosteMain) {

            ((SwingAdminPosteMain) m_adminUI.getMainPanel()).displayPoste(poste);
        } else {
            m_adminUI.getLogger().log(Level.WARNING, "Main Panel incorrect lors de la selection d'un poste.");
        }
    } // GEN-LAST:event_m_lstPostesMouseClicked

    /**
     * Confirme la suppression d'un poste
     *
     * @param evt
     *            evenement genere par l'utilisateur
     */
    private void m_bRemovePosteActionPerformed(final ActionEvent evt) { // GEN-FIRST:event_m_bRemovePosteActionPerformed
        if (m_adminUI.getMainPanel() instanceof SwingAdminPosteMain) {
            SwingAdminPosteMain mainPanel = (SwingAdminPosteMain) m_adminUI.getMainPanel();

            // The poste named and removed is the one held by the main panel, not read from the
            // list selection.
            if (confirmDelete("Voulez vous supprimer le poste " + mainPanel.getPoste().getLibelle() + "?")) {
                // The main panel removes first, then the same poste, matched by equals, is dropped
                // from the model and from m_vPostes.
                mainPanel.removePoste(mainPanel.getPoste());
                DefaultListModel listModel = (DefaultListModel) m_lstPostes.getModel();
                listModel.removeElement(mainPanel.getPoste());
                m_vPostes.remove(mainPanel.getPoste());

                // Example: removing B from [A, B, C] leaves [A, C], selects A and shows it;
                // removing the last poste switches to entry mode with a cleared form.
                if (listModel.getSize() > 0) {
                    m_lstPostes.setSelectedIndex(0);
                    setModeNewPoste(false);
                    mainPanel.displayPoste((Poste) m_lstPostes.getSelectedValue());
                    setSelectedPoste(mainPanel.getPoste());
                } else {
                    setModeNewPoste(true);
                }
            }
        } else {
            m_adminUI.getLogger().log(Level.WARNING, "Main Panel incorrect lors de la suppression d'un poste.");
        }
    } // GEN-LAST:event_m_bRemovePosteActionPerformed

    /**
     * Modifie un poste sur la liste
     *
     * @param evt
     *            evenement genere par l'action utilisateur
     */
    private void m_bUpdatePosteActionPerformed(final ActionEvent evt) { // GEN-FIRST:event_m_bUpdatePosteActionPerformed

        if (m_adminUI.getMainPanel() instanceof SwingAdminPosteMain) {
            SwingAdminPosteMain mainPanel = (SwingAdminPosteMain) m_adminUI.getMainPanel();
            // Neither the list model nor m_vPostes is changed here; the edited poste is only
            // reselected afterwards.
            mainPanel.editPoste(mainPanel.getPoste());
            setSelectedPoste(mainPanel.getPoste());
        } else {
            m_adminUI.getLogger().log(Level.WARNING, "Main Panel incorrect lors de la sauvegarde d'un poste.");
        }
    } // GEN-LAST:event_m_bUpdatePosteActionPerformed

    /**
     * Ajoute un nouveau poste
     *
     * @param evt
     *            evenement genere par l'utilisateur
     */
    private void m_bAddPosteActionPerformed(final ActionEvent evt) { // GEN-FIRST:event_m_bAddPosteActionPerformed
        if (m_adminUI.getMainPanel() instanceof SwingAdminPosteMain) {
            SwingAdminPosteMain mainPanel = (SwingAdminPosteMain) m_adminUI.getMainPanel();

            // A false result leaves the panel in entry mode and adds nothing to the list.
            if (mainPanel.createPoste()) {
                // The mode is left before the append, so the form is not cleared; the new poste
                // goes to the end of the list, then is selected and shown.
                setModeNewPoste(false);
                ((DefaultListModel) m_lstPostes.getModel()).addElement(mainPanel.getPoste());
                m_vPostes.add(mainPanel.getPoste());
                setSelectedPoste(mainPanel.getPoste());
                mainPanel.displayPoste(mainPanel.getPoste());
            }
        } else {
            m_adminUI.getLogger().log(Level.WARNING, "Main Panel incorrect lors de la creation d'un nouveau poste.");
        }
    } // GEN-LAST:event_m_bAddPosteActionPerformed

    /**
     * Gestion de la cloture du panel
     *
     * @param evt
     *            evenement genere par l'action utilisateur
     */
    private void m_bCloseActionPerformed(final ActionEvent evt) { // GEN-FIRST:event_m_bCloseActionPerformed
        // Closing is entirely up to the parent UI.
        m_adminUI.closePanels();
    } // GEN-LAST:event_m_bCloseActionPerformed

    /**
     * Initialise les composants
     *
     */
    private void initComponents() { // GEN-BEGIN:initComponents
        m_bClose = new JButton();
        m_bAddPoste = new JButton();
        m_bUpdatePoste = new JButton();
        m_bRemovePoste = new JButton();
        jScrollPane1 = new JScrollPane();
        m_lstPostes = new JList();
        m_bNewPoste = new JButton();
        m_bCancelPoste = new JButton();
        m_btHistoCDP = new LogipolButton();

        // Each component has a fixed position; a width or height of -1 in AbsoluteConstraints
        // means its preferred size, here 110x25 for buttons.
        setLayout(new AbsoluteLayout());

        setOpaque(false);
        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        m_bClose.setAlignmentX(0.5F);
        m_bClose.setMaximumSize(new Dimension(110, 25));
        m_bClose.setMinimumSize(new Dimension(110, 25));
        m_bClose.setPreferredSize(new Dimension(110, 25));
        m_bClose.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                m_bCloseActionPerformed(evt);
            }
        });

        // The buttons are stacked every 25 pixels, one button height: Fermer 0, Nouveau 25,
        // Annuler 50, then Ajouter 85, Modifier 110, Supprimer 135.
        add(m_bClose, new AbsoluteConstraints(0, 0, -1, -1));

        m_bAddPoste.setText("Ajouter");
        m_bAddPoste.setToolTipText("Ajout d'un nouveau poste");
        m_bAddPoste.setAlignmentX(0.5F);
        m_bAddPoste.setMaximumSize(new Dimension(110, 25));
        m_bAddPoste.setMinimumSize(new Dimension(110, 25));
        m_bAddPoste.setPreferredSize(new Dimension(110, 25));
        m_bAddPoste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                m_bAddPosteActionPerformed(evt);
            }
        });

        add(m_bAddPoste, new AbsoluteConstraints(0, 85, -1, -1));

        m_bUpdatePoste.setText("Modifier");
        m_bUpdatePoste.setToolTipText("Modification du poste sélectionné");
        m_bUpdatePoste.setAlignmentX(0.5F);
        m_bUpdatePoste.setMaximumSize(new Dimension(110, 25));
        m_bUpdatePoste.setMinimumSize(new Dimension(110, 25));
        m_bUpdatePoste.setPreferredSize(new Dimension(110, 25));
        m_bUpdatePoste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                m_bUpdatePosteActionPerformed(evt);
            }
        });

        add(m_bUpdatePoste, new AbsoluteConstraints(0, 110, -1, -1));

        m_bRemovePoste.setText("Supprimer");
        m_bRemovePoste.setToolTipText("Suppression du poste selectionné");
        m_bRemovePoste.setAlignmentX(0.5F);
        m_bRemovePoste.setMaximumSize(new Dimension(110, 25));
        m_bRemovePoste.setMinimumSize(new Dimension(110, 25));
        m_bRemovePoste.setPreferredSize(new Dimension(110, 25));
        m_bRemovePoste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bRemovePosteActionPerformed(evt);
            }
        });

        add(m_bRemovePoste, new AbsoluteConstraints(0, 135, -1, -1));

        // The explicit 110x155 box given when the scroll pane is added sets its bounds, not this
        // preferred size.
        jScrollPane1.setPreferredSize(new Dimension(260, 110));
        m_lstPostes.setForeground(new Color(0, 0, 192));
        // Single selection guarantees getSelectedValue and getSelectedIndex refer to one poste.
        m_lstPostes.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_lstPostes.setCellRenderer(new PosteListRenderer());
        m_lstPostes.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                m_lstPostesMouseClicked(evt);
            }
        });

        jScrollPane1.setViewportView(m_lstPostes);

        // The list spans 170 to 325, just above the Chef de poste button placed at 335.
        add(jScrollPane1, new AbsoluteConstraints(0, 170, 110, 155));

        m_bNewPoste.setText("Nouveau");
        m_bNewPoste.setToolTipText("Saisie d'un nouveau poste");
        m_bNewPoste.setMaximumSize(new Dimension(110, 25));
        m_bNewPoste.setMinimumSize(new Dimension(110, 25));
        m_bNewPoste.setPreferredSize(new Dimension(110, 25));
        m_bNewPoste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bNewPosteActionPerformed(evt);
            }
        });

        add(m_bNewPoste, new AbsoluteConstraints(0, 25, -1, -1));

        m_bCancelPoste.setText("Annuler");
        m_bCancelPoste.setToolTipText("Annulation des changements effectués");
        m_bCancelPoste.setMaximumSize(new Dimension(110, 25));
        m_bCancelPoste.setMinimumSize(new Dimension(110, 25));
        m_bCancelPoste.setPreferredSize(new Dimension(110, 25));
        m_bCancelPoste.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bCancelPosteActionPerformed(evt);
            }
        });

        add(m_bCancelPoste, new AbsoluteConstraints(0, 50, -1, -1));

        m_btHistoCDP.setText("Chef de poste");
        m_btHistoCDP.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {

                btHistoCDPActionPerformed(evt);
            }
        });

        add(m_btHistoCDP, new AbsoluteConstraints(0, 335, 110, -1));

    } // GEN-END:initComponents

    /**
     * Affiche l'historique les chefs de poste du poste
     *
     * @param evt evenement genere par l'utilisateur
     */
    private void btHistoCDPActionPerformed(ActionEvent evt) {
        // With another main panel type the click does nothing, without a log entry.
        if (m_adminUI.getMainPanel() instanceof SwingAdminPosteMain) {
            try {
                SwingAdminPosteMain mainPanel = (SwingAdminPosteMain) m_adminUI.getMainPanel();
                // A poste not yet held by the main panel cannot have a history, so an error is
                // shown instead.
                if (mainPanel.getPoste() != null) {
                    // The index is saved because reloading replaces the model and clears the
                    // selection; e.g. index 2 reselects the third poste of the reloaded list.
                    int selectedIndex = m_lstPostes.getSelectedIndex();
                    this.m_adminUI.displayHistoriqueChefDePoste(mainPanel.getPoste());
                    // Reloads from the module after the history view, which also resets the button
                    // mode.
                    initListPoste(((ModuleAdmin) this.m_adminUI.getModule()).getPostes());
                    m_lstPostes.setSelectedIndex(selectedIndex);
                    mainPanel.displayPoste((Poste) m_lstPostes.getSelectedValue());
                } else {
                    this.showError("Le poste n'est pas enregistré");
                }
            } catch (AdminException e) {
                // Raised when the module's postes cannot be read; only a warning is logged.
                m_adminUI.getLogger().log(Level.WARNING,
                        "Main Panel incorrect lors de l'ouverture de l'historique du chef de poste.");
            }
        }
    }

    /**
     * On oublie les changements effectues sur la fiche du poste
     *
     * @param evt
     *            evenement genere par l'action utilisateur
     */
    private void m_bCancelPosteActionPerformed(final ActionEvent evt) { // GEN-FIRST:event_m_bCancelPosteActionPerformed
        // The button state is recomputed from the module's current postes; the form is cleared
        // only when the panel stays in new-poste mode, otherwise a poste is shown.
        testSizeList();

        // When the module already has postes, testSizeList has redrawn the current poste.
        if (m_adminUI.getMainPanel() instanceof SwingAdminPosteMain) {
            SwingAdminPosteMain mainPanel = (SwingAdminPosteMain) m_adminUI.getMainPanel();
            // Ajouter enabled means no poste exists, so the form is emptied.
            if (m_bAddPoste.isEnabled()) {
                mainPanel.clear();
            } else if (mainPanel.getPoste() == null) {
                m_lstPostes.setSelectedIndex(0);
                mainPanel.displayPoste((Poste) m_lstPostes.getSelectedValue());
            }
        } else {
            m_adminUI.getLogger().log(Level.WARNING,
                    "Main Panel incorrect lors de la mise à jour des saisies du panneau.");
        }
    }

    /**
     * Affiche une fenetre de confirmation de suppression
     * 
     * @param message
     *            le message de confirmation
     * @return vrai si oui, faux sinon
     */
    private boolean confirmDelete(final String message) {
        // Only YES confirms; NO or closing the dialog gives false.
        if (JOptionPane.YES_OPTION == JOptionPane.showConfirmDialog(m_adminUI.getFrame(), message,
                m_adminUI.getProduct().getName(), JOptionPane.YES_NO_OPTION)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Affiche une erreur
     *
     * @param error le message d'erreur
     */
    public void showError(final String error) {
        // Uses the frame as parent and the product name as title, as confirmDelete does.
        JOptionPane.showMessageDialog(m_adminUI.getFrame(), error, m_adminUI.getProduct().getName(),
                JOptionPane.ERROR_MESSAGE);
    }
}
