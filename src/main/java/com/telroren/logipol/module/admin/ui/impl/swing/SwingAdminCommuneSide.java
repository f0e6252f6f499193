/*
 * Side panel that lists towns (Ville) and holds the buttons driving a companion main panel that
 * edits them. The constructor builds the widgets, fills the list from the admin module, then sets
 * which buttons are enabled from the main panel's creation mode and current town. Each button
 * handler delegates to the main panel and reloads the list afterwards, always after an edit but
 * only on a true result after an add or a removal. Clicking a list entry asks the admin UI's
 * current main panel to show that town, but only if that panel is a SwingAdminCommuneMain.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.renderer.VilleListRenderer;
import com.telroren.logipol.model.Ville;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;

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
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminCommuneSide extends JPanel {

    SwingAdminUI m_adminUI;
    SwingAdminCommuneMain m_main;
     private JScrollPane jScrollPane1;
     private JButton m_bAddCommune;
     private JButton m_bCancelCommune;
     private JButton m_bClose;
     private JButton m_bNewCommune;
     private JButton m_bRemoveCommune;
     private JButton m_bUpdateCommune;
     private JList m_lstVille;

    /**
     * The order of calls matters: initComponents creates m_lstVille and the buttons, which
     * initListVille and updateStatus then use; calling either of those first would throw a
     * NullPointerException.
     */
    public SwingAdminCommuneSide(SwingAdminUI adminUI, SwingAdminCommuneMain main) {
        m_adminUI = adminUI;
        m_main = main;
        initComponents();
        initListVille();
        updateStatus();
    }

    /**
     * Builds a new model on each call and swaps it in whole, so any previous selection in the list
     * is dropped. If getVilles throws AdminException, the old model stays in place and the error
     * is both logged and shown to the user. The cast assumes the UI's module is a ModuleAdmin; any
     * other type throws an uncaught ClassCastException.
     */
    public void initListVille(){
        try {
            ModuleAdmin usedModule = (ModuleAdmin) m_adminUI.getModule();
            DefaultListModel listModel = new DefaultListModel();
            List<Ville> listVille = usedModule.getVilles();
            // Elements are copied in the order getVilles returns them, so list positions match
            // that order.
            for (int i = 0; i < listVille.size(); i++) {
                listModel.addElement(listVille.get(i));
            }
            m_lstVille.setModel(listModel);
        }
        catch (AdminException ex) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la récupération de la liste des ville.", ex);
            m_adminUI.displayError("Erreur lors de la récupération de la liste des ville.", ex);
        }
    }

    private void newCommune() {
        m_main.newCommune();
    }

    private void initComponents() {

        m_bClose = new JButton();
        m_bNewCommune = new JButton();
        m_bCancelCommune = new JButton();
        m_bAddCommune = new JButton();
        m_bUpdateCommune = new JButton();
        m_bRemoveCommune = new JButton();
        jScrollPane1 = new JScrollPane();
        m_lstVille = new JList<>();

        // With AbsoluteLayout each component sits at a fixed x, y. A width or height of -1 makes
        // the component take its preferred size, here 110 by 25.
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
        // Buttons stack at y = 0, 25 and 50, each directly under the last since every button is 25
        // high.
        add(m_bClose, new AbsoluteConstraints(0, 0, -1, -1));

        m_bNewCommune.setText("Nouveau");
        m_bNewCommune.setToolTipText("Saisie d\'une nouvelle ville");
        m_bNewCommune.setAlignmentX(0.5F);
        m_bNewCommune.setMaximumSize(new Dimension(110, 25));
        m_bNewCommune.setMinimumSize(new Dimension(110, 25));
        m_bNewCommune.setPreferredSize(new Dimension(110, 25));
        m_bNewCommune.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                m_bNewCommuneActionPerformed(evt);
            }
        });
        add(m_bNewCommune, new AbsoluteConstraints(0, 25, -1, -1));

        m_bCancelCommune.setText("Annuler");
        m_bCancelCommune.setToolTipText("Annulation des changements effectués");
        m_bCancelCommune.setAlignmentX(0.5F);
        m_bCancelCommune.setMaximumSize(new Dimension(110, 25));
        m_bCancelCommune.setMinimumSize(new Dimension(110, 25));
        m_bCancelCommune.setPreferredSize(new Dimension(110, 25));
        m_bCancelCommune.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bCancelCommuneActionPerformed(evt);
            }
        });
        add(m_bCancelCommune, new AbsoluteConstraints(0, 50, -1, -1));

        m_bAddCommune.setText("Ajouter");
        m_bAddCommune.setToolTipText("Ajout d\'une nouvelle ville");
        m_bAddCommune.setAlignmentX(0.5F);
        m_bAddCommune.setMaximumSize(new Dimension(110, 25));
        m_bAddCommune.setMinimumSize(new Dimension(110, 25));
        m_bAddCommune.setPreferredSize(new Dimension(110, 25));
        m_bAddCommune.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bAddCommuneActionPerformed(evt);
            }
        });
        // Starting at 85 rather than 75 (50 + 25) leaves a 10-pixel gap between the New/Cancel
        // group and the Add/Update/Remove group.
        add(m_bAddCommune, new AbsoluteConstraints(0, 85, -1, -1));

        m_bUpdateCommune.setText("Modifier");
        m_bUpdateCommune.setToolTipText("Modification de la ville sélectionnée");
        m_bUpdateCommune.setAlignmentX(0.5F);
        m_bUpdateCommune.setMaximumSize(new Dimension(110, 25));
        m_bUpdateCommune.setMinimumSize(new Dimension(110, 25));
        m_bUpdateCommune.setPreferredSize(new Dimension(110, 25));
        m_bUpdateCommune.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bUpdateCommuneActionPerformed(evt);
            }
        });
        add(m_bUpdateCommune, new AbsoluteConstraints(0, 110, -1, -1));

        m_bRemoveCommune.setText("Supprimer");
        m_bRemoveCommune.setToolTipText("Suppression de la ville sélectionnée");
        m_bRemoveCommune.setAlignmentX(0.5F);
        m_bRemoveCommune.setMaximumSize(new Dimension(110, 25));
        m_bRemoveCommune.setMinimumSize(new Dimension(110, 25));
        m_bRemoveCommune.setPreferredSize(new Dimension(110, 25));
        m_bRemoveCommune.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                m_bRemoveCommuneActionPerformed(evt);
            }
        });
        add(m_bRemoveCommune, new AbsoluteConstraints(0, 135, -1, -1));

        // Single selection guarantees getSelectedValue returns at most one town.
        m_lstVille.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        m_lstVille.setCellRenderer(new VilleListRenderer());
        m_lstVille.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                m_lstVilleMouseClicked(evt);
            }
        });
        jScrollPane1.setViewportView(m_lstVille);

        // The list's scroll pane starts at y = 170, 10 pixels under the last button (135 + 25),
        // and is fixed at 110 by 185.
        add(jScrollPane1, new AbsoluteConstraints(0, 170, 110, 185));

    }

    /**
     * If nothing is selected, getSelectedValue returns null and null is passed on to displayVille.
     * The target is looked up through m_adminUI.getMainPanel() at click time rather than m_main,
     * and a mismatched panel only produces a warning.
     */
    private void m_lstVilleMouseClicked(MouseEvent evt) {
        Ville ville = (Ville) m_lstVille.getSelectedValue();
        if (m_adminUI.getMainPanel() instanceof SwingAdminCommuneMain) {

            ((SwingAdminCommuneMain) m_adminUI.getMainPanel()).displayVille(ville);
        }
        else{
            m_adminUI.getLogger().log(Level.WARNING, "Main Panel incorrect lors de la selection d\'une ville.");
        }
    }

    private void m_bCancelCommuneActionPerformed(ActionEvent evt) {
        // Cancel hands null to displayVille and does not reload the list.
        m_main.displayVille(null);
    }

    private void m_bNewCommuneActionPerformed(ActionEvent evt) {
        newCommune();
    }
    
    private void m_bRemoveCommuneActionPerformed(ActionEvent evt) {
        // The list is refreshed only when removeVille reports success, so a failed or refused
        // removal keeps the current list and selection.
        if(m_main.removeVille())
            initListVille();
    }

    private void m_bUpdateCommuneActionPerformed(ActionEvent evt) {
        // editVille's outcome is not checked; the list is reloaded after every edit attempt.
        m_main.editVille();
        initListVille();
    }

    private void m_bAddCommuneActionPerformed(ActionEvent evt) {
        // The list is refreshed only when createVille returns true.
        if(m_main.createVille())
            initListVille();
    }

    private void m_bCloseActionPerformed(ActionEvent evt) {
        m_adminUI.closePanels();
    }
    
     /**
      * Button rules: in creation mode only Add and Cancel are enabled; otherwise New is enabled,
      * and Update and Remove are enabled only when the main panel has a current town. Example:
      * mode false and current town null leaves only New and Close enabled. Close is never touched
      * here.
      */
     void updateStatus() {
        Ville department = null;
        if(m_main != null){
            department = m_main.getCurrentVille();
        }
        boolean mode = m_main.isInCreationMode();
            m_bUpdateCommune.setEnabled(!mode && (department != null));
            m_bRemoveCommune.setEnabled(!mode && (department != null));
            m_bAddCommune.setEnabled(mode);
            m_bCancelCommune.setEnabled(mode);
            m_bNewCommune.setEnabled(!mode);

    }
}
