/*
 * Side panel of buttons for the street administration screen, forwarding its clicks to the paired
 * main street panel or to the admin UI. The constructor builds the widgets, sets the button states
 * from the main panel, then fills the search type list. updateStatus has to be called again
 * whenever the main panel's creation mode or current street changes, since nothing here watches
 * those values. A Rechercher checkbox unlocks a small search box whose only criterion is the
 * street name. When the box is ticked, adjustTemplate copies the typed text into a street
 * template, and Executer asks the main panel to refresh its list.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.component.swing.renderer.SearchCriteriaCbRenderer;
import com.telroren.logipol.core.util.SearchCriteria;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.accessor.RueAccessor;
import com.telroren.logipol.module.admin.AdminException;

import java.util.logging.Level;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

/**
 * Fixed-width column of controls placed beside the main street panel; all placement is done with
 * absolute coordinates in initComponents.
 */
public class SwingAdminCreateRueSide extends JPanel {

    private static final long serialVersionUID = -8508484096555794168L;

    /**
     * Admin UI that owns the panels; used here for closing, opening the sector panel, reaching the
     * main panel for printing, showing error dialogs and logging.
     */
    SwingAdminUI m_adminUI;

    /**
     * Main street panel driven by this side panel. updateStatus tolerates it being null, but the
     * button handlers call it directly, so it must be set for them to work.
     */
    SwingAdminCreateRueMain m_main;

    public SwingAdminCreateRueSide(SwingAdminUI adminUI, SwingAdminCreateRueMain main) {
        m_adminUI = adminUI;

        m_main = main;

        // initComponents must run first, because updateStatus and initListRech both use the
        // widgets it creates.
        initComponents();

        updateStatus();

        // Adds the single search type. On an empty default combo box model, the first item added
        // becomes the selection, so index 0 is selected from here on.
        initListRech();

    }

    /**
     * The position of each SearchCriteria in the combo box is the index that setCritere and
     * adjustTemplate switch on, so any new criterion must be added in the same order as their case
     * labels.
     */
    private void initListRech() {
        m_cbRechType.addItem(new SearchCriteria(0, "Nom rue"));
    }

    /**
     * Shows the input that matches the chosen search type and empties it. m_txtCritere and
     * m_cbCritere sit at the same spot in the search box, so only one of them should be visible.
     * An index with no case, such as -1 when nothing is selected, leaves both inputs as they are.
     */
    private void setCritere() {
        switch (m_cbRechType.getSelectedIndex()) {
        case 0:
            m_txtCritere.setVisible(true);
            m_cbCritere.setVisible(false);
            m_txtCritere.setText("");
            break;
        }
    }

    /**
     * Builds the widgets with absolute coordinates. The action buttons are 110 wide and stacked in
     * steps of 25 pixels. Blank labels at y 75 and y 160 leave gaps between the groups, and the
     * search controls live in their own bordered box at y 250.
     */
    private void initComponents() {

        m_bClose = new javax.swing.JButton();
        m_bNewStreet = new javax.swing.JButton();
        m_bCancel = new javax.swing.JButton();
        jLabel1 = new javax.swing.JLabel();
        m_bAddStreet = new javax.swing.JButton();
        m_bModify = new javax.swing.JButton();
        jLabel2 = new javax.swing.JLabel();
        m_bSecteur = new javax.swing.JButton();
        m_cbRecherche = new javax.swing.JCheckBox();
        jPanel2 = new javax.swing.JPanel();
        m_lblDans = new javax.swing.JLabel();
        m_cbRechType = new javax.swing.JComboBox();
        m_lblCritere = new javax.swing.JLabel();
        m_txtCritere = new javax.swing.JTextField();
        m_bExecute = new javax.swing.JButton();
        m_cbCritere = new com.telroren.logipol.component.swing.LogipolComboBox();
        m_bImport = new LogipolButton();
        m_bImprimer = new LogipolButton();

        // Minimum, preferred and maximum size are all 110x360, so the layout of the parent cannot
        // stretch or shrink this panel.
        setMaximumSize(new java.awt.Dimension(110, 360));
        setMinimumSize(new java.awt.Dimension(110, 360));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(110, 360));
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());
        m_bClose.setText("Fermer");
        m_bClose.setToolTipText("Fermeture du panneau");
        m_bClose.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bClose.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bClose.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bClose.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCloseActionPerformed(evt);
            }
        });

        add(m_bClose, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, 110, -1));

        m_bNewStreet.setText("Nouvelle rue");
        m_bNewStreet.setToolTipText("Cr\u00e9er une nouvelle rue");
        m_bNewStreet.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bNewStreet.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bNewStreet.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bNewStreet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bNewStreetActionPerformed(evt);
            }
        });

        add(m_bNewStreet, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 25, 110, -1));

        m_bCancel.setText("Annuler");
        m_bCancel.setToolTipText("Annulation des changements effectu\u00e9s");
        m_bCancel.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bCancel.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bCancel.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bCancelActionPerformed(evt);
            }
        });

        add(m_bCancel, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 50, 110, -1));

        jLabel1.setText(" ");
        jLabel1.setMaximumSize(new java.awt.Dimension(10, 10));
        jLabel1.setMinimumSize(new java.awt.Dimension(10, 10));
        jLabel1.setPreferredSize(new java.awt.Dimension(10, 10));
        add(jLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(11, 75, -1, -1));

        m_bAddStreet.setText("Ajouter");
        m_bAddStreet.setToolTipText("Ajouter la nouvelle rue");
        m_bAddStreet.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bAddStreet.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bAddStreet.setPreferredSize(new java.awt.Dimension(100, 25));
        m_bAddStreet.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bAddStreetActionPerformed(evt);
            }
        });

        add(m_bAddStreet, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 80, 110, -1));

        m_bModify.setText("Modifier");
        m_bModify.setToolTipText("Modifier la rue");
        m_bModify.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bModify.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bModify.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bModify.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bModifyActionPerformed(evt);
            }
        });

        add(m_bModify, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 105, 110, -1));

        jLabel2.setText(" ");
        jLabel2.setMaximumSize(new java.awt.Dimension(10, 10));
        jLabel2.setMinimumSize(new java.awt.Dimension(10, 10));
        jLabel2.setPreferredSize(new java.awt.Dimension(10, 10));
        add(jLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(11, 160, -1, -1));

        m_bSecteur.setText("Secteur");
        m_bSecteur.setToolTipText("Gestion des secteurs ");
        m_bSecteur.setMaximumSize(new java.awt.Dimension(110, 25));
        m_bSecteur.setMinimumSize(new java.awt.Dimension(110, 25));
        m_bSecteur.setPreferredSize(new java.awt.Dimension(110, 25));
        m_bSecteur.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bSecteurActionPerformed(evt);
            }
        });

        add(m_bSecteur, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 165, 110, -1));

        // White text on a panel that is not opaque, so the parent's background shows through
        // behind the search area.
        m_cbRecherche.setForeground(new java.awt.Color(255, 255, 255));
        m_cbRecherche.setText("Rechercher");
        m_cbRecherche.setOpaque(false);
        m_cbRecherche.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_cbRechercheActionPerformed(evt);
            }
        });

        add(m_cbRecherche, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 225, 100, -1));

        jPanel2.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255)));
        jPanel2.setOpaque(false);
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        m_lblDans.setForeground(new java.awt.Color(255, 255, 255));
        m_lblDans.setText("Dans");
        jPanel2.add(m_lblDans, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 10, -1, -1));

        // The search controls start disabled; m_cbRechercheActionPerformed switches them on and
        // off together with the checkbox.
        m_cbRechType.setForeground(new java.awt.Color(0, 0, 192));
        m_cbRechType.setEnabled(false);
        m_cbRechType.setRenderer(new SearchCriteriaCbRenderer());
        jPanel2.add(m_cbRechType, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 25, 85, -1));

        m_lblCritere.setForeground(new java.awt.Color(255, 255, 255));
        m_lblCritere.setText("Critère");
        jPanel2.add(m_lblCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 50, -1, -1));

        m_txtCritere.setEditable(false);
        m_txtCritere.setEnabled(false);
        jPanel2.add(m_txtCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 85, -1));

        m_bExecute.setText("Executer");
        m_bExecute.setEnabled(false);
        m_bExecute.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bExecuteActionPerformed(evt);
            }
        });

        jPanel2.add(m_bExecute, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 95, -1, -1));

        // Placed at the same coordinates as m_txtCritere (5, 65, width 85); setCritere decides
        // which of the two is shown.
        jPanel2.add(m_cbCritere, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 85, -1));

        add(jPanel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 250, 100, 125));

        m_bImport.setToolTipText("Importer une liste de rues depuis un fichier");
        m_bImport.setText("Importer");
        m_bImport.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bImportActionPerformed(evt);
            }
        });

        add(m_bImport, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 190, 110, 25));

        m_bImprimer.setToolTipText("Imprimer la liste des rues");
        m_bImprimer.setText("Imprimer");
        m_bImprimer.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_bImprimerActionPerformed(evt);
            }
        });

        add(m_bImprimer, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 130, 110, 25));

    }

    private void m_bImportActionPerformed(java.awt.event.ActionEvent evt) {
        m_main.importRues();
    }

    private void m_bExecuteActionPerformed(java.awt.event.ActionEvent evt) {
        m_main.updateListRues();
    }

    /**
     * Every search control follows the checkbox: ticking it enables the type list, the text field
     * and Executer, and unticking disables them. setCritere then empties the text, and the main
     * panel's list is refreshed in both cases. While the box is unticked, adjustTemplate adds no
     * street name to a template.
     */
    private void m_cbRechercheActionPerformed(java.awt.event.ActionEvent evt) {
        m_bExecute.setEnabled(m_cbRecherche.isSelected());
        m_cbRechType.setEnabled(m_cbRecherche.isSelected());
        m_txtCritere.setEnabled(m_cbRecherche.isSelected());
        m_txtCritere.setEditable(m_cbRecherche.isSelected());
        setCritere();
        m_main.updateListRues();
    }

    /**
     * Passes null so that the main panel displays no street.
     */
    private void m_bCancelActionPerformed(java.awt.event.ActionEvent evt) {
        m_main.displayRue(null);
    }

    private void m_bNewStreetActionPerformed(java.awt.event.ActionEvent evt) {
        m_main.newRue();
    }

    private void m_bModifyActionPerformed(java.awt.event.ActionEvent evt) {
        m_main.modifyRue();
    }

    /**
     * Ajouter saves through the main panel; updateStatus enables this button only in creation
     * mode.
     */
    private void m_bAddStreetActionPerformed(java.awt.event.ActionEvent evt) {
        m_main.saveRue();
    }

    /**
     * If the sector panel cannot be opened, the AdminException message is shown in an error dialog
     * over the admin frame, and the exception is logged at SEVERE level.
     */
    private void m_bSecteurActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            m_adminUI.displaySecteur();
        } catch (AdminException e) {
            JOptionPane.showMessageDialog(m_adminUI.getFrame(), e.getMessage(),
                    "Erreur", JOptionPane.ERROR_MESSAGE);
            m_adminUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'ouverture du panneau des secteurs ", e);
        }
    }

    private void m_bCloseActionPerformed(java.awt.event.ActionEvent evt) {
        m_adminUI.closePanels();
    }

    /**
     * Reaches the main panel through the admin UI rather than through m_main and casts it, so the
     * admin UI's current main panel must be a SwingAdminCreateRueMain.
     */
    private void m_bImprimerActionPerformed(java.awt.event.ActionEvent evt) {
        ((SwingAdminCreateRueMain) m_adminUI.getMainPanel()).imprimeListeRue();
    }

    /**
     * Sets the button states from the main panel. In creation mode only Ajouter and Annuler are
     * enabled. Otherwise Nouvelle rue is enabled, and Modifier is enabled only while a street is
     * current. With m_main null, both values keep their defaults, which leaves Nouvelle rue on and
     * the other three off.
     */
    void updateStatus() {
        Rue currentRue = null;

        boolean bCreationMode = false;

        if (m_main != null) {
            currentRue = m_main.getCurrentRue();

            bCreationMode = m_main.isInCreationMode();
        }

        m_bModify.setEnabled(!bCreationMode && currentRue != null);

        m_bAddStreet.setEnabled(bCreationMode);

        m_bCancel.setEnabled(bCreationMode);

        m_bNewStreet.setEnabled(!bCreationMode);

    }

    /**
     * <pre>
     * Définition des paramètres si la case rechercher est cochée.
     * </pre>
     * 
     * @param rueTemplate
     */
    void adjustTemplate(RueAccessor.RueTemplate rueTemplate) {
        // Leaves the template untouched while the checkbox is clear. Otherwise the text field's
        // content is passed on as it is, an empty string included, for the selected search type;
        // index 0 sets the street name.
        if (m_cbRecherche.isSelected()) {
            String criteria = m_txtCritere.getText();

            switch (m_cbRechType.getSelectedIndex()) {
            case 0: /* Nom de rue */

                rueTemplate.setNomRue(criteria);

                break;
            }
        }
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton m_bAddStreet;

    private javax.swing.JButton m_bCancel;

    private javax.swing.JButton m_bClose;

    private javax.swing.JButton m_bExecute;

    private com.telroren.logipol.component.swing.LogipolButton m_bImport;

    private com.telroren.logipol.component.swing.LogipolButton m_bImprimer;

    private javax.swing.JButton m_bModify;

    private javax.swing.JButton m_bNewStreet;

    private javax.swing.JButton m_bSecteur;

    /**
     * Alternative criterion input sharing the text field's spot; setCritere hides it for the
     * street name search.
     */
    private com.telroren.logipol.component.swing.LogipolComboBox m_cbCritere;

    /**
     * Search type list; its indices match the case labels in setCritere and adjustTemplate.
     */
    private javax.swing.JComboBox m_cbRechType;

    private javax.swing.JCheckBox m_cbRecherche;

    private javax.swing.JLabel m_lblCritere;

    private javax.swing.JLabel m_lblDans;

    /**
     * Holds the street name criterion that adjustTemplate reads.
     */
    private javax.swing.JTextField m_txtCritere;

    private javax.swing.JLabel jLabel1;

    private javax.swing.JLabel jLabel2;

    private javax.swing.JPanel jPanel2;
    // End of variables declaration//GEN-END:variables

}
