/*
 * Side panel of buttons that drives the catalogue-text main panel. Most handlers fetch the current
 * main panel from the RapportActiviteUI and, only when it is a SwingRAConsigneTexteCatalogueMain,
 * call its create, update, delete, "new" or select methods. The main panel calls setNewCatalogue
 * back on this panel to choose which of Add, Update and Delete are enabled. Role rights are
 * applied in the constructor and again after each mode switch, so users without the CREATION role
 * keep every button except Fermer disabled.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolButton;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.CatalogueTexteConsignes;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingRAConsigneTexteCatalogueSide extends JPanel {

    private static final long serialVersionUID = -8890252304321443494L;
    /**
     * UI used to reach the main panel, check roles, open the search dialog and close the panels.
     */
    private RapportActiviteUI m_raUI;
    private LogipolButton m_btAdd;
    private LogipolButton m_btDelete;
    private LogipolButton m_btFermer;
    private LogipolButton m_btNew;
    private LogipolButton m_btSearch;
    private LogipolButton m_btUpdate;

    /**
     * Constructeur
     */
    public SwingRAConsigneTexteCatalogueSide(RapportActiviteUI raUI) {
        m_raUI = raUI;
        initComponents();
        auth();
    }

    /**
     *	Initialise les droits
     */
    private void auth() {
        // Checks the same CREATION role as the main panel.
        IRole role = ModuleDescriptorConstants.MDESC_RAPPORT_ACTIVITE.getRole(BasicModeEnum.CREATION);
        boolean bAcces = m_raUI.isInRole(role);

        // This only disables buttons; users who have the role keep the states set by
        // setNewCatalogue or the defaults.
        if (!bAcces) {
            m_btAdd.setEnabled(bAcces);
            m_btDelete.setEnabled(bAcces);
            m_btNew.setEnabled(bAcces);
            m_btSearch.setEnabled(bAcces);
            m_btUpdate.setEnabled(bAcces);
        }
    }

    /**
     * true enables only Add, for entering a new text; false enables Update and Delete and disables
     * Add.
     */
    public void setNewCatalogue(boolean bNew) {
        if (bNew) {
            m_btAdd.setEnabled(true);
            m_btUpdate.setEnabled(false);
            m_btDelete.setEnabled(false);
        } else {
            m_btAdd.setEnabled(false);
            m_btUpdate.setEnabled(true);
            m_btDelete.setEnabled(true);
        }
        // auth runs last so that, for users without the role, it undoes the enabling done just
        // above.
        auth();
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */

    private void initComponents() {
        m_btFermer = new LogipolButton();
        m_btNew = new LogipolButton();
        m_btAdd = new LogipolButton();
        m_btUpdate = new LogipolButton();
        m_btDelete = new LogipolButton();
        m_btSearch = new LogipolButton();

        // Buttons sit at fixed positions, 110 pixels wide; the gaps between 25 and 80 and between
        // 130 and 185 split them into groups.
        setLayout(new AbsoluteLayout());

        setOpaque(false);
        m_btFermer.setToolTipText("Fermeture de panneau");
        m_btFermer.setText("Fermer");
        m_btFermer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btFermerActionPerformed(evt);
            }
        });

        add(m_btFermer, new AbsoluteConstraints(0, 0, 110, -1));

        m_btNew.setToolTipText("Nouveau texte de catalogue");
        m_btNew.setText("Nouveau");
        m_btNew.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btNewActionPerformed(evt);
            }
        });

        add(m_btNew, new AbsoluteConstraints(0, 25, 110, -1));

        m_btAdd.setToolTipText("Ajoute le texte de catalogue");
        m_btAdd.setText("Ajouter");
        m_btAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btAddActionPerformed(evt);
            }
        });

        add(m_btAdd, new AbsoluteConstraints(0, 80, 110, -1));

        m_btUpdate.setToolTipText("Modifie le texte de catalogue");
        m_btUpdate.setText("Modifier");
        m_btUpdate.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btUpdateActionPerformed(evt);
            }
        });

        add(m_btUpdate, new AbsoluteConstraints(0, 105, 110, -1));

        m_btDelete.setToolTipText("Supprime le texte de catalogue");
        m_btDelete.setText("Supprimer");
        m_btDelete.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btDeleteActionPerformed(evt);
            }
        });

        add(m_btDelete, new AbsoluteConstraints(0, 130, 110, -1));

        m_btSearch.setToolTipText("Recherche un texte de catalogue");
        m_btSearch.setText("Rechercher");
        m_btSearch.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btSearchActionPerformed(evt);
            }
        });

        add(m_btSearch, new AbsoluteConstraints(0, 185, 110, -1));

    }

    /**
     * Opens the search dialog; a null result, meaning nothing was chosen, leaves the main panel
     * unchanged.
     */
    private void btSearchActionPerformed(ActionEvent evt) {
        try {
            CatalogueTexteConsignes ct = m_raUI.openRechercheConsigneTexteCatalogue();
            if (ct != null) {
                // Shows the chosen text, then selects its row; this does not switch the mode.
                if (m_raUI.getMainPanel() instanceof SwingRAConsigneTexteCatalogueMain) {
                    ((SwingRAConsigneTexteCatalogueMain) m_raUI.getMainPanel()).displayTexte(ct);
                    ((SwingRAConsigneTexteCatalogueMain) m_raUI.getMainPanel()).setSelectedTexteCatalogue(ct);
                }
            }
        } catch (RapportActiviteException e) {
            ToolsUI.showError(this, m_raUI, "Erreur dans l'ouvertire de la recherche des textes de catalogue.", e);
        }
    }

    /**
     * Only UnauthorizedOperationException reaches this handler and is shown as an access error;
     * deleteTexte handles module errors itself. The update and add handlers below follow the same
     * pattern.
     */
    private void btDeleteActionPerformed(ActionEvent evt) {
        try {
            if (m_raUI.getMainPanel() instanceof SwingRAConsigneTexteCatalogueMain)
                ((SwingRAConsigneTexteCatalogueMain) m_raUI.getMainPanel()).deleteTexte();
        } catch (UnauthorizedOperationException e) {
            ToolsUI.showAcces(m_raUI, "Erreur dans l'effacement du texte de catalogue.", e);
        }
    }

    private void btUpdateActionPerformed(ActionEvent evt) {
        try {
            if (m_raUI.getMainPanel() instanceof SwingRAConsigneTexteCatalogueMain)
                ((SwingRAConsigneTexteCatalogueMain) m_raUI.getMainPanel()).updateTexte();
        } catch (UnauthorizedOperationException e) {
            ToolsUI.showAcces(m_raUI, "Erreur dans la mise à jour du texte de catalogue.", e);
        }
    }

    private void btAddActionPerformed(ActionEvent evt) {
        try {
            if (m_raUI.getMainPanel() instanceof SwingRAConsigneTexteCatalogueMain)
                ((SwingRAConsigneTexteCatalogueMain) m_raUI.getMainPanel()).createTexte();
        } catch (UnauthorizedOperationException e) {
            ToolsUI.showAcces(m_raUI, "Erreur dans la création du texte de catalogue.", e);
        }
    }

    /**
     * Only clears the main panel's form and switches both panels to "new" mode; nothing is saved.
     */
    private void btNewActionPerformed(ActionEvent evt) {
        if (m_raUI.getMainPanel() instanceof SwingRAConsigneTexteCatalogueMain)
            ((SwingRAConsigneTexteCatalogueMain) m_raUI.getMainPanel()).setNewCatalogue(true);
    }

    /**
     * Closing is handed to the UI; this panel keeps no state that needs resetting.
     */
    private void btFermerActionPerformed(ActionEvent evt) {
        m_raUI.closePanels();
    }

}
