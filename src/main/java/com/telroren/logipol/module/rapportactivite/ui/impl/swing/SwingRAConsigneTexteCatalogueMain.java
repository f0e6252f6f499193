/*
 * Shows the consigne catalogue texts in a table, with name and text fields below it, and creates,
 * updates and deletes them through the rapport-activite module. The constructor builds the
 * widgets, loads every text from the module into the table model, shows the first one and then
 * applies role rights. The field m_catalogue holds the text on display; table clicks, displayTexte
 * and createTexte set it, and switching to "new" mode clears it. Each mode switch is also passed
 * to the side panel, when it is a SwingRAConsigneTexteCatalogueSide, so that its Add, Update and
 * Delete buttons follow the same state. The side panel's buttons call createTexte, updateTexte,
 * deleteTexte and setSelectedTexteCatalogue here.
 */
package com.telroren.logipol.module.rapportactivite.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTable;
import com.telroren.logipol.component.swing.LogipolTextArea;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.IRole;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.CatalogueTexteConsignes;
import com.telroren.logipol.model.auth.BasicModeEnum;
import com.telroren.logipol.model.auth.ModuleDescriptorConstants;
import com.telroren.logipol.module.rapportactivite.ModuleRapportActivite;
import com.telroren.logipol.module.rapportactivite.RapportActiviteException;
import com.telroren.logipol.module.rapportactivite.ui.RapportActiviteUI;
import com.telroren.logipol.util.swing.SwingConstants;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.ListSelectionModel;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingRAConsigneTexteCatalogueMain extends JPanel {

    private static final long serialVersionUID = 7108224000388426303L;
    /**
     * UI this panel relies on for the module, role checks, the side panel, the product name and
     * message dialogs.
     */
    private RapportActiviteUI m_raUI;
    /**
     * Text currently shown in the fields, or null in "new" mode; updateTexte and deleteTexte act
     * on this object.
     */
    private CatalogueTexteConsignes m_catalogue;
    private LogipolHorizontalLine logipolHorizontalLine1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel2;
    private JLabel m_lbMain;
    private LogipolTable m_tableTexteCatalogue;
    private LogipolTextArea m_txtCatalogue;
    private LogipolTextField m_txtNom;

    /**
     * Constructeur
     */
    public SwingRAConsigneTexteCatalogueMain(RapportActiviteUI raUI) throws UnauthorizedOperationException {
        m_raUI = raUI;
        // initComponents must run first: init casts the table's model to the
        // TexteCatalogueTableModel that initComponents installs, and auth uses the widgets it
        // creates.
        initComponents();
        init();
        auth();
    }

    /**
     *	Initialise les droits des champs
     */
    private void auth() {
        // Only the CREATION role of the rapport-activite descriptor is checked, and it gates all
        // editing on this panel.
        IRole role = ModuleDescriptorConstants.MDESC_RAPPORT_ACTIVITE.getRole(BasicModeEnum.CREATION);
        boolean bAcces = m_raUI.isInRole(role);
        // This only turns editing on for users in the role; for other users the widgets keep the
        // state they were created with.
        if (bAcces) {
            m_tableTexteCatalogue.setEnabled(bAcces);
            m_txtCatalogue.setEditable(bAcces);
            m_txtNom.setEditable(bAcces);
        }
    }

    /**
     * Initialise l'interface
     */
    private void init() throws UnauthorizedOperationException {
        try {
            // Both filter arguments are null; the size of the result decides whether the form
            // opens in "new" mode.
            List list = ((ModuleRapportActivite) m_raUI.getModule()).getListTextesCatalogues(null, null);

            //remplissage de la table
            TexteCatalogueTableModel model = (TexteCatalogueTableModel) m_tableTexteCatalogue.getModel();
            model.chargeList(list);
            m_tableTexteCatalogue.setModel(model);
            m_tableTexteCatalogue.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

            //affichage d'un texte s'il y en a
            if (list.size() == 0) {
                setNewCatalogue(true);
            } else {
                setNewCatalogue(false);
                displayTexte((CatalogueTexteConsignes) model.getRow(0));
                m_tableTexteCatalogue.setRowSelectionInterval(0, 0);
            }
        } catch (RapportActiviteException e) {
            // On a module failure the table stays empty and no mode switch reaches the side panel.
            ToolsUI.showError(this, m_raUI, "Erreur dans la récupération des textes catalogues.");
        }
    }

    /**
     * true puts the form in "new" mode: it clears both fields and m_catalogue. false only switches
     * the side panel's buttons and leaves the fields as they are.
     */
    public void setNewCatalogue(boolean bNew) {
        //met à jour les boutons de la fenêtre latérale
        if (m_raUI.getSidePanel() instanceof SwingRAConsigneTexteCatalogueSide)
            ((SwingRAConsigneTexteCatalogueSide) m_raUI.getSidePanel()).setNewCatalogue(bNew);

        if (bNew) {
            m_txtCatalogue.setText("");
            m_txtNom.setText("");
            m_catalogue = null;
        }
    }

    /**
     * texte must be non-null. This method does not select any table row; callers do that with
     * setSelectedTexteCatalogue or setRowSelectionInterval.
     */
    public void displayTexte(CatalogueTexteConsignes texte) {
        m_catalogue = texte;
        m_txtCatalogue.setText(m_catalogue.getTexte());
        m_txtNom.setText(m_catalogue.getNom());

    }

    /**
     * Linear, case-sensitive search for an exact name in the model's list that stops at the first
     * match; for example "Alarme" and "alarme" count as different names.
     */
    private boolean isExist(String nom) {
        boolean bExist = false;
        List texteTable = ((TexteCatalogueTableModel) m_tableTexteCatalogue.getModel()).getList();
        for (int i = 0; i < texteTable.size(); i++) {
            CatalogueTexteConsignes texte = (CatalogueTexteConsignes) texteTable.get(i);
            if (nom.equals(texte.getNom())) {
                bExist = true;
                break;
            }
        }
        return bExist;
    }

    /**
     * Creation du catalogue du texte
     */
    public void createTexte() throws UnauthorizedOperationException {
        // isFormValid shows its own dialog when a field is empty, so nothing more is reported here
        // in that case.
        if (isFormValid()) {
            try {
                // Names must be unique within the table; a duplicate only produces an info message
                // and nothing is saved.
                if (!isExist(m_txtNom.getText())) {
                    ModuleRapportActivite module = (ModuleRapportActivite) m_raUI.getModule();
                    m_catalogue = module.createCatalogueTexteConsigne(m_txtNom.getText(), m_txtCatalogue.getText());
                    module.saveCatalogueTexteConsigne(m_catalogue);
                    //ajout à la table
                    ((TexteCatalogueTableModel) m_tableTexteCatalogue.getModel()).addRow(m_catalogue);
                    setSelectedTexteCatalogue(m_catalogue);
                    // Switches to edit mode so that the side panel enables Update and Delete for
                    // the new text.
                    setNewCatalogue(false);
                    ToolsUI.showInfo(this, m_raUI, "Le texte " + m_txtNom.getText() + " est ajouté.");
                } else {
                    ToolsUI.showInfo(this, m_raUI, "Le texte " + m_txtNom.getText() + " existe déjà.");
                }
            } catch (RapportActiviteException e) {
                ToolsUI.showError(this, m_raUI, "Erreur dans la création du texte catalogue consigne.", e);
            }
        }
    }

    /**
     * Sauve la modification du catalogue du texte
     */
    public void updateTexte() throws UnauthorizedOperationException {
        if (isFormValid()) {
            try {
                // Saving is allowed when the name is new, or when it equals the current text's own
                // name. Example: editing "A" and keeping the name "A" passes even though "A" is in
                // the table, but renaming "A" to an existing "B" is refused.
                if (!isExist(m_txtNom.getText()) || (m_catalogue != null && m_txtNom.getText().equals(m_catalogue.getNom()))) {
                    ModuleRapportActivite module = (ModuleRapportActivite) m_raUI.getModule();
                    module.updateCatalogueTexteConsigne(m_catalogue, m_txtNom.getText(), m_txtCatalogue.getText());
                    module.saveCatalogueTexteConsigne(m_catalogue);
                    // The model is not reloaded; the table is only redrawn from the objects it
                    // already holds.
                    m_tableTexteCatalogue.repaint();
                    setNewCatalogue(false);
                    ToolsUI.showInfo(this, m_raUI, "Le texte " + m_txtNom.getText() + "est modifié.");
                } else {
                    ToolsUI.showInfo(this, m_raUI, "Le texte " + m_txtNom.getText() + " existe déjà.");
                }
            } catch (RapportActiviteException e) {
                ToolsUI.showError(this, m_raUI, "Erreur dans la mise à jour du texte catalogue consigne.", e);
            }
        }
    }

    /**
     * Efface le catalogue du texte
     */
    public void deleteTexte() throws UnauthorizedOperationException {
        // Deleting also requires both fields to be filled, because it uses the same isFormValid
        // check as creation.
        if (isFormValid()) {
            try {
                String nom = m_txtCatalogue.getText();
                // Nothing is deleted when the user answers no.
                if (ToolsUI.showYesNo(this, m_raUI, "Voulez vous supprimer le texte " + nom + "?")) {
                    ModuleRapportActivite module = (ModuleRapportActivite) m_raUI.getModule();
                    module.deleteCatalogueTexteConsigne(m_catalogue);

                    //efface la table
                    TexteCatalogueTableModel model = (TexteCatalogueTableModel) m_tableTexteCatalogue.getModel();
                    // The model is emptied and refilled from the module rather than having one row
                    // removed, so the table matches the stored list.
                    model.empty();
                    //remplit la table
                    List listTextesCat = module.getListTextesCatalogues(null, null);
                    model.chargeList(listTextesCat);

                    ToolsUI.showInfo(this, m_raUI, "Le texte " + nom + " est supprimé.");
                    // If the deleted text was the last one, the form returns to "new" mode;
                    // otherwise the first remaining text is shown and selected.
                    if (listTextesCat.size() == 0) {
                        setNewCatalogue(true);
                        m_catalogue = null;
                    } else {
                        displayTexte((CatalogueTexteConsignes) listTextesCat.get(0));
                        m_tableTexteCatalogue.setRowSelectionInterval(0, 0);
                    }
                }
            } catch (RapportActiviteException e) {
                ToolsUI.showError(this, m_raUI, "Erreur dans l'effacement du texte catalogue consigne.", e);
            }
        }
    }

    /**
     * Vérifie que tous les valeurs sont saisies pour la création de catalogue de texte
     */
    private boolean isFormValid() {
        // Collects one rejection per empty field under a common heading, so all of them appear
        // together in one dialog.
        MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");

        // Both null and "" count as missing; text made only of spaces passes, because equals("")
        // matches only the empty string.
        if (m_txtNom.getText() == null || m_txtNom.getText().equals("")) {
            result.reject("Le nom");
        }

        if (m_txtCatalogue.getText() == null || m_txtCatalogue.getText().equals(""))
            result.reject("La consigne particulières");

        if (result.hasRejections()) {
            // The dialog title is the product name taken from the UI.
            ValidationResultPane.showValidationResult(this, m_raUI.getProduct().getName(), result);
            return false;
        } else
            return true;
    }

    /**
     * Se placer sur le texte pris en paramètre
     */
    public void setSelectedTexteCatalogue(CatalogueTexteConsignes catalogue) {
        // Rows are matched with equals, not by name; catalogue must be non-null, and when no row
        // matches the selection is left unchanged.
        TexteCatalogueTableModel model = (TexteCatalogueTableModel) m_tableTexteCatalogue.getModel();
        for (int i = 0; i < model.getRowCount(); i++) {
            CatalogueTexteConsignes textcat = (CatalogueTexteConsignes) model.getRow(i);
            if (catalogue.equals(textcat)) {
                m_tableTexteCatalogue.setRowSelectionInterval(i, i);
                break;
            }
        }
    }

    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() //GEN-BEGIN:initComponents
    {
        m_lbMain = new JLabel();
        logipolHorizontalLine1 = new LogipolHorizontalLine();
        m_txtCatalogue = new LogipolTextArea();
        logipolLabel2 = new LogipolLabel();
        m_tableTexteCatalogue = new LogipolTable();
        logipolLabel1 = new LogipolLabel();
        m_txtNom = new LogipolTextField();

        // AbsoluteLayout places each widget at a fixed x and y; a width or height of -1 means the
        // widget's preferred size.
        setLayout(new AbsoluteLayout());

        setOpaque(false);
        m_lbMain.setFont(SwingConstants.LOGIPOL_FONT_GRAS);
        m_lbMain.setForeground(new Color(0, 0, 192));
        m_lbMain.setText("Catalogue de texte de consigne");
        add(m_lbMain, new AbsoluteConstraints(0, 0, -1, -1));

        add(logipolHorizontalLine1, new AbsoluteConstraints(5, 15, 375, 1));

        add(m_txtCatalogue, new AbsoluteConstraints(0, 280, 635, 100));

        logipolLabel2.setText("Texte catalogue");
        add(logipolLabel2, new AbsoluteConstraints(0, 265, -1, -1));

        // This model is the instance that every other method casts to TexteCatalogueTableModel.
        m_tableTexteCatalogue.setModel(new TexteCatalogueTableModel());
        m_tableTexteCatalogue.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tableTexteCatalogueMouseClicked(evt);
            }
        });

        // The table takes y 20 to 220, above the name label (225), the name field (240), the text
        // label (265) and the text area (280).
        add(m_tableTexteCatalogue, new AbsoluteConstraints(0, 20, 635, 200));

        logipolLabel1.setText("Nom");
        add(logipolLabel1, new AbsoluteConstraints(0, 225, -1, -1));

        add(m_txtNom, new AbsoluteConstraints(0, 240, 315, -1));

    }
    //GEN-END:initComponents

    private void tableTexteCatalogueMouseClicked(MouseEvent evt)//GEN-FIRST:event_tableTexteCatalogueMouseClicked
    {
        // Only single clicks load a row. A double click delivers a count-1 event first, so its
        // count-2 event adds nothing. The row comes from the current selection, not from the click
        // point, and is -1 when nothing is selected.
        if (evt.getClickCount() == 1) {
            int selectedRow = m_tableTexteCatalogue.getSelectedRow();
            if (selectedRow >= 0) {
                // Does the same as displayTexte, but does not switch modes, so the side panel's
                // buttons keep their current state.
                m_catalogue = (CatalogueTexteConsignes) ((TexteCatalogueTableModel) m_tableTexteCatalogue.getModel()).getRow(selectedRow);
                m_txtCatalogue.setText(m_catalogue.getTexte());
                m_txtNom.setText(m_catalogue.getNom());

            }
        }
    }//GEN-LAST:event_tableTexteCatalogueMouseClicked

}
