/*
 * Shows the deceased's death certificate number, surname and first name in read-only fields, and
 * opens the full identity sheet through the module UI. setRegistrePv gets the DefuntIdentite from
 * the register's IVacationFuneraire adapter and passes it to setDefuntIdentite, which fills the
 * fields through adjustValues. The button passes the same object and the editable flag to
 * openDefuntIdentite and refreshes the fields afterwards. Validation reads the identity object
 * rather than the fields, and changes are signalled explicitly with change() instead of by
 * watching fields, so setRegistrePv must run before validation or the button.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DefuntIdentite;
import com.telroren.logipol.model.IVacationFuneraire;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.util.logging.Level;

import javax.swing.JComponent;

/**
 * Part représentant les informations de base du défunt.
 * 
 */
public class IdentiteDefuntPart extends javax.swing.JPanel implements
        ISwingProcedurePart {

    private static final long serialVersionUID = 6680963622343700735L;
    /**
     * Identité du défunt
     */
    protected DefuntIdentite m_defuntIdentite;

    /**
     * Interface sur le module.
     */
    protected SwingProcedureUI m_moduleUI;

    /**
     * Part modifiable ?
     */
    boolean isEditable;

    /**
     * No text field is registered with this checker, so only adjustValues signals a change,
     * through change().
     */
    ModifyChecker m_modifyChecker;

    /**
     * Creates new form IdentiteDefunt
     */
    public IdentiteDefuntPart() {
        initComponents();
        m_modifyChecker = new ModifyChecker();
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#hasAction(int)
     */
    public boolean hasAction(int action) {
        // Every action is accepted, although onAction does nothing for any of them.
        return true;
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#hasChanged()
     */
    public boolean hasChanged() {
        return m_modifyChecker.hasChanged();
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#resetChanged()
     */
    public void resetChanged() {
        m_modifyChecker.reset();
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#isFormValid(com.telroren.logipol.core.util.IValidationResult)
     */
    public void isFormValid(IValidationResult result) {

        // Reads m_defuntIdentite, which is edited on the identity sheet, rather than the read-only
        // fields. It therefore must already be set by setRegistrePv or setDefuntIdentite. Each
        // empty value adds one rejection, so an identity with only a surname gives two.
        if (UtilToolkit.isNullOrEmpty(m_defuntIdentite.getNom()))
            result.reject("Le nom du défunt");
        if (UtilToolkit.isNullOrEmpty(m_defuntIdentite.getPrenom()))
            result.reject("Le prénom du défunt");
        if (UtilToolkit.isNullOrEmpty(m_defuntIdentite.getNumeroActeDeDeces()))
            result.reject("Le numéro de l'acte de décès");
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#onAction(int, com.telroren.logipol.core.util.IValidationResult)
     */
    public void onAction(int action, IValidationResult result) {
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#getComponent()
     */
    public JComponent getComponent() {
        return this;
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setEditable(boolean)
     */
    public void setEditable(boolean editable) {
        // Only the flag is stored; the fields stay read-only and the button opens the identity
        // sheet read-only when this value is false.
        isEditable = editable;
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setModuleUI(com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI)
     */
    public void setModuleUI(SwingProcedureUI module) throws PartException {
        m_moduleUI = module;
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setRegistrePv(com.telroren.logipol.model.adapter.IRegistrePv)
     */
    public void setRegistrePv(IRegistrePv pv) throws PartException {

        // A null adapter and a vacation without an identity both end in the same PartException.
        IVacationFuneraire vacationFuneraire = (IVacationFuneraire) pv
                .getAdapter(IVacationFuneraire.class);

        // Data access and authorization failures are wrapped, with their cause, in one
        // PartException message.
        try {
            DefuntIdentite defuntIdentite = vacationFuneraire == null ? null
                    : vacationFuneraire.getDefuntIdentite();

            if (defuntIdentite == null)
                throw new PartException(
                        "Impossible de récupérer l'identité du défunt");
            setDefuntIdentite(defuntIdentite);

        } catch (DataAccessException e) {
            throw new PartException(
                    "Erreur lors de la récupération de l'identité du défunt", e);
        } catch (UnauthorizedOperationException e) {
            throw new PartException(
                    "Erreur lors de la récupération de l'identité du défunt", e);
        }
        // setDefuntIdentite fills the fields and flags a change. Resetting afterwards means a
        // freshly loaded part reports no change.
        resetChanged();
    }

    /**
     * A public entry point that replaces the shown identity. Unlike setRegistrePv, it does not
     * reset the checker afterwards, so the change flagged by adjustValues remains.
     */
    public void setDefuntIdentite(DefuntIdentite defuntIdentite) {
        m_defuntIdentite = defuntIdentite;
        adjustValues();
    }

    private void adjustValues() {
        // Null values are shown as empty text, through s.
        m_txtNumActeDeces.setText(s(m_defuntIdentite.getNumeroActeDeDeces()));
        m_txtNomDefunt.setText(s(m_defuntIdentite.getNom()));
        m_txtPrenomDefunt.setText(s(m_defuntIdentite.getPrenom()));
        // Flags a change on every refresh, whether or not any value actually differs.
        m_modifyChecker.change();
    }

    /**
     * Returns the argument unless it is null, in which case it returns an empty string.
     */
    String s(String s) {
        return s != null ? s : "";
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    private void initComponents() {

        jPanel2 = new javax.swing.JPanel();
        swingProcedureTitre1 = new SwingProcedureTitre();
        logipolLabel5 = new LogipolLabel();
        m_txtNumActeDeces = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        m_txtNomDefunt = new LogipolTextField();
        logipolLabel4 = new LogipolLabel();
        m_txtPrenomDefunt = new LogipolTextField();
        m_butIdentite = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        setOpaque(false);
        jPanel2.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel2.setOpaque(false);
        // A preferred size of 555 by 65 holds the absolute layout: the row at y=42 plus the
        // 22-pixel button reaches 64.
        jPanel2.setPreferredSize(new java.awt.Dimension(555, 65));
        swingProcedureTitre1.setTitle("Identité du défunt");
        jPanel2.add(swingProcedureTitre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        0, 0, -1, -1));

        logipolLabel5.setText("N° acte de décès");
        jPanel2.add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        10, 26, -1, -1));

        // Setting these fields editable is never undone here, setEditable included, so their text
        // changes only through adjustValues.
        m_txtNumActeDeces.setEditable(false);
        jPanel2.add(m_txtNumActeDeces, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        10, 42, 120, -1));

        logipolLabel3.setText("Nom");
        jPanel2.add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        140, 26, -1, -1));

        m_txtNomDefunt.setEditable(false);
        jPanel2.add(m_txtNomDefunt, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        140, 42, 160, -1));

        logipolLabel4.setText("Prénom");
        jPanel2.add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        310, 26, -1, -1));

        m_txtPrenomDefunt.setEditable(false);
        jPanel2.add(m_txtPrenomDefunt, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        310, 42, 160, -1));

        m_butIdentite.setIcon(SwingProcedureUI.getIdentityIcon16());
        m_butIdentite.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                m_butIdentiteActionPerformed(evt);
            }
        });

        // The button sits at x=476, just right of the first-name field, which ends at 310+160=470.
        // It shares the fields' y of 42 and is sized 30 by 22.
        jPanel2.add(m_butIdentite, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        476, 42, 30, 22));

        add(jPanel2, java.awt.BorderLayout.CENTER);

    }

    /**
     * Opens the sheet on the same DefuntIdentite object, then rereads that object into the fields,
     * and adjustValues always flags a change afterwards. If a ProcedureException is thrown, it is
     * logged at SEVERE and shown to the user, and the fields are left as they were.
     */
    private void m_butIdentiteActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            m_moduleUI.openDefuntIdentite(m_defuntIdentite, isEditable);
            adjustValues();
        } catch (ProcedureException e) {
            m_moduleUI.getLogger().log(Level.SEVERE,
                    "Erreur lors de l'ouverture de la fiche du défunt", e);
            m_moduleUI.displayError(
                    "Erreur lors de l'ouverture de la fiche du défunt", e);
        }
    }

    // Variables declaration - do not modify
    private javax.swing.JPanel jPanel2;
    private LogipolLabel logipolLabel3;
    private LogipolLabel logipolLabel4;
    private LogipolLabel logipolLabel5;
    private javax.swing.JButton m_butIdentite;
    private LogipolTextField m_txtNomDefunt;
    private LogipolTextField m_txtNumActeDeces;
    private LogipolTextField m_txtPrenomDefunt;
    private SwingProcedureTitre swingProcedureTitre1;
    // End of variables declaration

}
