/*
 * Edits or creates one nature-of-offence record (NatureInfractions). A non-null record from the
 * constructor selects edit mode with the code field read-only, while null selects creation mode.
 * The constructor builds the widgets, loads the class combo, displays the record, and only then
 * registers the seven inputs with a ModifyChecker and resets it. saveNatinf runs isFormValid, then
 * calls ModuleAdmin.editNatinf or createNatinf; after a creation, m_natinf holds the new record,
 * so later saves edit it. closePanels offers to save pending changes before closing the admin
 * panels, and newNatinf goes through it before opening a creation panel.
 */
package com.telroren.logipol.module.admin.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolCheckBox;
import com.telroren.logipol.component.swing.LogipolHorizontalLine;
import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.model.ClasseNatinf;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.NatureInfractions;
import com.telroren.logipol.model.accessor.NatureInfractionsAccessor;
import com.telroren.logipol.model.oid.NatureInfractionsOID;
import com.telroren.logipol.module.admin.AdminException;
import com.telroren.logipol.module.admin.ModuleAdmin;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.awt.Color;
import java.awt.Font;
import java.util.List;
import java.util.logging.Level;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.netbeans.lib.awtextra.AbsoluteConstraints;
import org.netbeans.lib.awtextra.AbsoluteLayout;

public class SwingAdminEditNatinfMain extends JPanel {

    SwingAdminUI m_adminUI;
    ModifyChecker modifyChecker;
    /**
     * Null means creation mode; a successful createNatinf sets it, which switches the form to edit
     * mode.
     */
    NatureInfractions m_natinf;

    public SwingAdminEditNatinfMain(SwingAdminUI p_adminUI, NatureInfractions p_natinf) {
        m_natinf = p_natinf;
        m_adminUI = p_adminUI;
        initComponents();
        // Must run before display: on a non-editable JComboBox, setSelectedItem ignores a value
        // that is not in the model, so the record's class would not be selected.
        initListClasseNatinf();
        display();

        modifyChecker = new ModifyChecker();
        modifyChecker.register(m_txtLibelleSimplifie);
        modifyChecker.register(m_txtTexteDefinissant);
        modifyChecker.register(m_txtTexteReprimant);
        modifyChecker.register(m_txtNatinf);
        modifyChecker.register(m_ckRetraitPoint);
        modifyChecker.register(m_ckActif);
        modifyChecker.register(m_cbClasse);
        // Comes after display, so the values just displayed are the ones hasChanged is measured
        // against.
        modifyChecker.reset();

    }

    /**
     * Edit mode copies the record into the fields and locks the code, since the code identifies
     * the record. Creation mode blanks the texts, ticks Actif and makes the code editable.
     */
    private void display() {
        if (m_natinf != null) {
            m_txtLibelleSimplifie.setText(m_natinf.getQualifSimplifiee());
            m_txtTexteDefinissant.setText(m_natinf.getTextesDef());
            m_txtTexteReprimant.setText(m_natinf.getTextesReprimants());
            m_txtNatinf.setText(String.valueOf(m_natinf.getCodeNatinf()));
            m_txtNatinf.setEditable(false);
            m_ckActif.setSelected(m_natinf.getActif());
            m_ckRetraitPoint.setSelected(m_natinf.getRetraitPoints());
            m_cbClasse.setSelectedItem(m_natinf.getClasse());
        } else {
            m_txtLibelleSimplifie.setText("");
            m_txtTexteDefinissant.setText("");
            m_txtTexteReprimant.setText("");
            m_txtNatinf.setText("");
            // Overrides the setEditable(false) applied in initComponents.
            m_txtNatinf.setEditable(true);
            m_ckActif.setSelected(true);
            m_cbClasse.setSelectedItem("");
        }
    }

    NatureInfractions getNatinf() {
        return m_natinf;
    }

    private void initListClasseNatinf() {
        ClasseNatinf cls = new ClasseNatinf();
        // Whatever ClasseNatinf.get returns becomes the combo items; saveNatinf casts the selected
        // item to String, so a non-String item throws ClassCastException at save.
        List ClasseNatinfList = cls.get();
        DefaultComboBoxModel model = new DefaultComboBoxModel(ClasseNatinfList.toArray());
        m_cbClasse.setModel(model);

    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private void initComponents() {
        JLabel m_labelTitre = new javax.swing.JLabel();
        JLabel m_labelNatInfraction = new javax.swing.JLabel();
        JLabel m_labelLibelleSimplifie = new javax.swing.JLabel();
        JLabel m_labelClasse = new javax.swing.JLabel();
        JLabel m_labelTexteDefinissant = new javax.swing.JLabel();
        JLabel m_labelTexteReprimant = new javax.swing.JLabel();
        m_cbClasse = new javax.swing.JComboBox();
        m_txtNatinf = new javax.swing.JTextField();
        m_jScrollTexteDefinissant = new javax.swing.JScrollPane();
        m_txtTexteDefinissant = new javax.swing.JTextArea();
        m_jScrollLibelleSimplifie = new javax.swing.JScrollPane();
        m_txtLibelleSimplifie = new javax.swing.JTextArea();
        m_jScrollTexteReprimant = new javax.swing.JScrollPane();
        m_txtTexteReprimant = new javax.swing.JTextArea();
        m_ckActif = new JCheckBox();
        m_ckRetraitPoint = new LogipolCheckBox();
        logipolHorizontalLine1 = new com.telroren.logipol.component.swing.LogipolHorizontalLine();

        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        // Font style 1 is Font.BOLD.
        m_labelTitre.setFont(new java.awt.Font("MS Sans Serif", 1, 12));
        m_labelTitre.setForeground(new java.awt.Color(0, 0, 192));
        m_labelTitre.setText("Modification d\'un Natinf");
        add(m_labelTitre, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        m_labelNatInfraction.setForeground(new java.awt.Color(0, 0, 192));
        m_labelNatInfraction.setText("Natinf");
        add(m_labelNatInfraction, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 35, -1, -1));

        m_labelLibelleSimplifie.setForeground(new java.awt.Color(0, 0, 192));
        m_labelLibelleSimplifie.setText("Libellé simplifié");
        m_labelLibelleSimplifie.setDoubleBuffered(true);
        add(m_labelLibelleSimplifie, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 85, -1, -1));

        m_labelClasse.setForeground(new java.awt.Color(0, 0, 192));
        m_labelClasse.setText("Classe");
        add(m_labelClasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(155, 35, -1, -1));

        m_labelTexteDefinissant.setForeground(new java.awt.Color(0, 0, 192));
        m_labelTexteDefinissant.setText("Texte définissant");
        add(m_labelTexteDefinissant, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 185, -1, 15));

        m_labelTexteReprimant.setForeground(new java.awt.Color(0, 0, 192));
        m_labelTexteReprimant.setText("Texte réprimant");
        add(m_labelTexteReprimant, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 285, -1, -1));

        m_cbClasse.setForeground(new java.awt.Color(0, 0, 192));
        add(m_cbClasse, new org.netbeans.lib.awtextra.AbsoluteConstraints(155, 50, 155, -1));

        // Read-only by default; only display in creation mode makes the code editable.
        m_txtNatinf.setEditable(false);
        m_txtNatinf.setForeground(new java.awt.Color(0, 0, 192));
        add(m_txtNatinf, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 50, 125, -1));

        m_txtTexteDefinissant.setForeground(new java.awt.Color(0, 0, 192));
        m_jScrollTexteDefinissant.setViewportView(m_txtTexteDefinissant);

        add(m_jScrollTexteDefinissant, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 200, 615, 70));

        m_txtLibelleSimplifie.setForeground(new java.awt.Color(0, 0, 192));
        m_jScrollLibelleSimplifie.setViewportView(m_txtLibelleSimplifie);

        add(m_jScrollLibelleSimplifie, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 100, 615, 70));

        m_txtTexteReprimant.setForeground(new java.awt.Color(0, 0, 192));
        m_jScrollTexteReprimant.setViewportView(m_txtTexteReprimant);

        add(m_jScrollTexteReprimant, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 300, 615, 65));

        m_ckActif.setForeground(new java.awt.Color(0, 0, 192));
        m_ckActif.setSelected(true);
        m_ckActif.setText("Natinf utilisable");
        m_ckActif.setOpaque(false);
        add(m_ckActif, new org.netbeans.lib.awtextra.AbsoluteConstraints(330, 50, -1, -1));

        m_ckRetraitPoint.setText("Retrait de points");
        add(m_ckRetraitPoint, new org.netbeans.lib.awtextra.AbsoluteConstraints(440, 50, -1, -1));

        add(logipolHorizontalLine1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, 375, -1));

    }// </editor-fold>

    /**
     * Nettoie les champs
     */
    public void clear() {
        // Resets the texts and checkboxes but leaves the class selection and the code field's
        // editability unchanged.
        m_txtLibelleSimplifie.setText("");
        m_txtTexteDefinissant.setText("");
        m_txtTexteReprimant.setText("");
        m_txtNatinf.setText("");
        m_ckActif.setSelected(true);
        m_ckRetraitPoint.setSelected(false);
    }

    /**
     * Valide le formulaire (les champs sont enabled)
     */
    public void validateForm() {
        // Enables all seven input widgets registered with modifyChecker; inValidateForm is its
        // exact inverse.
        m_txtLibelleSimplifie.setEnabled(true);
        m_txtTexteDefinissant.setEnabled(true);
        m_txtTexteReprimant.setEnabled(true);
        m_txtNatinf.setEnabled(true);
        m_ckActif.setEnabled(true);
        m_cbClasse.setEnabled(true);
        m_ckRetraitPoint.setEnabled(true);
    }

    /**
     * Invalide le formulaire (les champs sont disabled)
     */
    public void inValidateForm() {
        m_txtLibelleSimplifie.setEnabled(false);
        m_txtTexteDefinissant.setEnabled(false);
        m_txtTexteReprimant.setEnabled(false);
        m_txtNatinf.setEnabled(false);
        m_ckActif.setEnabled(false);
        m_cbClasse.setEnabled(false);
        m_ckRetraitPoint.setEnabled(false);
    }

    /**
     * Valide le formulaire pour d'éventuels erreurs détectées.
     * @return boolean
     */
    public boolean isFormValid() {

        // Every check adds its rejection, so all problems appear together in one dialog. Example:
        // an empty code and an empty libellé give two messages. The checks use equals(""), so text
        // made only of spaces passes.
        MessagesValidationResult result = new MessagesValidationResult("Erreur à la saisie");
        ModuleAdmin module = (ModuleAdmin)m_adminUI.getModule();

        // The code is checked only in creation mode, because edit mode keeps the existing,
        // non-editable code.
        if (m_natinf == null) {
            String natinf = m_txtNatinf.getText();
            if (natinf.length() == 0) {
                result.reject("Code natinf manquant");
            } else {
                NatureInfractionsAccessor accessor = module.getNatureInfractionsAccessor();
                NatureInfractionsOID oid = new NatureInfractionsOID();
                oid.setCodeNatinf(natinf);
                // A failed lookup is reported with its exception, and the flag keeps the "already
                // used" check from running after it.
                boolean exception = false;
                NatureInfractions autreNatinf = null;
                try {
                    autreNatinf = accessor.get(oid);
                } catch (DataAccessException ex) {
                    result.reject("Le code natinf n\'a pas pu être validé", ex);
                    exception = true;
                } catch (UnauthorizedOperationException ex) {
                    result.reject("Le code natinf n\'a pas pu être validé", ex);
                    exception = true;
                }

                // A lookup that finds a record means the typed code is already taken.
                if (!exception && autreNatinf != null) {
                    result.reject("Le code natinf est déjà utilisé");
                }
            }
        }

        if (m_txtLibelleSimplifie.getText().equals("")) {
            result.reject("Le libellé simplifiée manquant");
        }

        if (m_txtTexteDefinissant.getText().equals("")) {
            result.reject("Le texte définissant manquant");
        }

        if (m_txtTexteReprimant.getText().equals("")) {
            result.reject("Le texte réprimant manquant");
        }

        // The rejections are shown to the user here, so callers of isFormValid and saveNatinf need
        // only check the boolean.
        if (result.hasRejections()) {
            ValidationResultPane.showValidationResult(this, "Natinf", result);
            return false;
        }

        return true;
    }

    /**
     * Sauvegarde du natinf.
     */
    public boolean saveNatinf() {
        // A validation failure has already shown its dialog, so this returns false without saving.
        if (!isFormValid()) {
            return false;
        }

        ModuleAdmin module = (ModuleAdmin)m_adminUI.getModule();
        try {

            if (m_natinf != null) {
                // The cast of the selected item assumes String combo items; see
                // initListClasseNatinf.
                module.editNatinf(m_natinf, (String) m_cbClasse.getSelectedItem(), m_txtLibelleSimplifie.getText(), m_txtLibelleSimplifie.getText(),
                        m_txtTexteDefinissant.getText(), m_txtTexteReprimant.getText(), m_ckActif.isSelected(), m_ckRetraitPoint.isSelected());
            } else {
                // Keeping the returned record turns the form to edit mode: display then locks the
                // code, and the next save calls editNatinf.
                m_natinf = module.createNatinf(m_txtNatinf.getText(), (String) m_cbClasse.getSelectedItem(), m_txtLibelleSimplifie.getText(),
                        m_txtLibelleSimplifie.getText(), m_txtTexteDefinissant.getText(), m_txtTexteReprimant.getText(), m_ckActif.isSelected(),
                        m_ckRetraitPoint.isSelected());
            }

            // Redisplays the saved values and then resets the checker, so a form that has just
            // been saved no longer counts as changed.
            display();
            modifyChecker.reset();
            return true;

        } catch (AdminException ex) {
            // The error is logged and shown, and false is returned, so closePanels keeps the panel
            // open.
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de la sauvegarde d'une nature d'infraction.", ex);
            m_adminUI.displayError("Erreur lors de la sauvegarde d'une nature d'infraction.", ex);
            return false;
        }
    }

    /**
     * Yes closes only if the save succeeds; No discards the changes and closes. Cancel or
     * dismissing the dialog (CLOSED_OPTION) falls to the else branch and keeps the panel. Example:
     * Yes followed by a failed validation returns false and nothing closes.
     */
    boolean closePanels() {
        boolean close = true;
        if (modifyChecker.hasChanged()) {
            int conf = JOptionPane.showConfirmDialog(m_adminUI.getFrame(), "Le natinf a changé, voulez-vous enregistrer les modifications ?",
                    m_adminUI.getProduct().getName(), JOptionPane.YES_NO_CANCEL_OPTION);
            if (conf == JOptionPane.YES_OPTION) {
                close = saveNatinf();
            } else if (conf == JOptionPane.NO_OPTION) {
                close = true;
            } else {
                close = false;
            }
        }

        if (close) {
            // Closes every admin panel, not only this form.
            m_adminUI.closePanels();
        }

        return close;
    }

    /**
     * Opens the creation panel only after the current form has been closed. The AdminException
     * comes from displayCreateNatInf and is logged and shown, not rethrown.
     */
    void newNatinf() {

        try {
            if (closePanels()) {
                m_adminUI.displayCreateNatInf();
            }
        } catch (AdminException ex) {
            m_adminUI.getLogger().log(Level.SEVERE, "Erreur lors de l\'ouverture du panneau de création" + " de natinf", ex);
            m_adminUI.displayError("Erreur lors de l\'ouverture du panneau de création" + " de natinf", ex);
        }
    }
    // Variables declaration
    private com.telroren.logipol.component.swing.LogipolHorizontalLine logipolHorizontalLine1;
    /**
     * Its items come from initListClasseNatinf, not from initComponents.
     */
    private javax.swing.JComboBox m_cbClasse;
    private javax.swing.JCheckBox m_ckActif;
    private LogipolCheckBox m_ckRetraitPoint;
    private javax.swing.JScrollPane m_jScrollLibelleSimplifie;
    private javax.swing.JScrollPane m_jScrollTexteDefinissant;
    private javax.swing.JScrollPane m_jScrollTexteReprimant;
    private javax.swing.JTextArea m_txtLibelleSimplifie;
    private javax.swing.JTextField m_txtNatinf;
    private javax.swing.JTextArea m_txtTexteDefinissant;
    private javax.swing.JTextArea m_txtTexteReprimant;
    // End of variables declaration
}
