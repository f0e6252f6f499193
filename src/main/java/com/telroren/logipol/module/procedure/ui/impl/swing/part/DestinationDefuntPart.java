/*
 * Edits the five address fields of a body transport's destination. setRegistrePv fetches the
 * destination object through the register's IPvTransportDeCorp adapter, copies its values into the
 * text fields and resets the change checker. The user then edits the fields, isFormValid reports
 * each empty mandatory field to the validation result, and onAction with action 2 writes every
 * field back to the destination object. A ModifyChecker watching all five fields backs hasChanged
 * and resetChanged, and setRegistrePv must succeed before onAction(2) because that is where
 * m_destination is set.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IPvTransportDeCorp;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureTitre;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;
import com.telroren.logipol.util.swing.ModifyChecker;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Part chargée de la saisie de la destination du défunt lors d'un transport de corps.
 * 
 */
public class DestinationDefuntPart extends JPanel implements
        ISwingProcedurePart {
    private static final long serialVersionUID = -1029827576990175150L;
    /**
     * Référence sur l'interface du module
     */
    SwingProcedureUI m_moduleUI;
    /**
     * Référence sur le registre de P.V en cours d'utilisation
     */
    IRegistrePv m_registrePv;
    /**
     * Destination du transport de corps.
     */
    IPvTransportDeCorp.IDestination m_destination;
    /**
     * Mecanisme de déttection de modification
     */
    ModifyChecker m_modifyChecker;

    /** Creates new form DestinationDefunt */
    public DestinationDefuntPart() {
        initComponents();
        // The checker is created after initComponents because the fields exist only from then on.
        // All five fields are registered, including the optional complement, so an edit in any of
        // them makes hasChanged true.
        m_modifyChecker = new ModifyChecker();
        m_modifyChecker.register(m_txtCmpltAdresse);
        m_modifyChecker.register(m_txtCodePostal);
        m_modifyChecker.register(m_txtLibelleVoie);
        m_modifyChecker.register(m_txtNumero);
        m_modifyChecker.register(m_txtVille);
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#hasAction(int)
     */
    @Override
    public boolean hasAction(int action) {
        // Every action code is accepted, although onAction acts only on code 2.
        return true;
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#hasChanged()
     */
    @Override
    public boolean hasChanged() {
        return m_modifyChecker.hasChanged();
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#resetChanged()
     */
    @Override
    public void resetChanged() {
        m_modifyChecker.reset();
    }

    /**
     * Reads the text fields rather than m_destination, so it sees edits not yet written back. Each
     * null or empty field adds its own rejection, and the address complement is never checked,
     * which makes it optional. For example, if only the city is filled, this gives three
     * rejections: number, street name and postal code.
     */
    public void isFormValid(IValidationResult result) {
        if (UtilToolkit.isNullOrEmpty(m_txtNumero.getText())) {
            result.reject("Le numéro dans la voie de destination");
        }
        if (UtilToolkit.isNullOrEmpty(m_txtLibelleVoie.getText())) {
            result.reject("Le libellé de la voie de destination");
        }
        if (UtilToolkit.isNullOrEmpty(m_txtVille.getText())) {
            result.reject("Le ville de destination");
        }
        if (UtilToolkit.isNullOrEmpty(m_txtCodePostal.getText())) {
            result.reject("Le code postal de destination");
        }

    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#onAction(int, com.telroren.logipol.core.util.IValidationResult)
     */
    @Override
    public void onAction(int action, IValidationResult validationResult) {
        // action 2 : report des champs saisis dans la destination
        if (action == 2) {
            // Values are copied as typed, with no trimming, and an empty field sets an empty
            // string rather than null.
            m_destination.setCmpltAdresse(m_txtCmpltAdresse.getText());
            m_destination.setCodePostal(m_txtCodePostal.getText());
            m_destination.setLibelleVoie(m_txtLibelleVoie.getText());
            m_destination.setNumero(m_txtNumero.getText());
            m_destination.setLibelleVille(m_txtVille.getText());
        }
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#getComponent()
     */
    @Override
    public JComponent getComponent() {
        return this;
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setEditable(boolean)
     */
    @Override
    public void setEditable(boolean editable) {
        m_txtCmpltAdresse.setEditable(editable);
        m_txtCodePostal.setEditable(editable);
        m_txtLibelleVoie.setEditable(editable);
        m_txtNumero.setEditable(editable);
        m_txtVille.setEditable(editable);
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setModuleUI(com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI)
     */
    @Override
    public void setModuleUI(SwingProcedureUI module) throws PartException {
        m_moduleUI = module;
    }

    /**
     * @see com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart#setRegistrePv(com.telroren.logipol.model.adapter.IRegistrePv)
     */
    @Override
    public void setRegistrePv(IRegistrePv registrePv) throws PartException {
        m_registrePv = registrePv;
        // A null adapter is reported as an incompatible procedure type, and the destination is
        // never read in that case.
        IPvTransportDeCorp pvTransportDeCorp = (IPvTransportDeCorp) m_registrePv
                .getAdapter(IPvTransportDeCorp.class);
        if (pvTransportDeCorp == null) {
            throw new PartException(
                    "Type de procédure incompatible, impossible de récupérer la destination");
        }
        // Data access and authorization failures are both wrapped in a PartException that keeps
        // the cause, so callers handle only PartException. m_destination is assigned before its
        // null check, so after this method throws it can be null and onAction(2) must not run.
        try {
            m_destination = pvTransportDeCorp.getDestination();
            if (m_destination == null) {

                throw new PartException(
                        "Type de procédure incompatible, impossible de récupérer la destination");

            }
        } catch (DataAccessException e) {
            throw new PartException(
                    "Erreur lors de la récupération de la destination", e);
        } catch (UnauthorizedOperationException e) {
            throw new PartException(
                    "Erreur lors de la récupération de la destination", e);
        }
        // Each getter goes through s, so a null value shows as an empty field. For example, a
        // destination with no complement leaves m_txtCmpltAdresse empty.
        m_txtCmpltAdresse.setText(s(m_destination.getCmpltAdresse()));
        m_txtCodePostal.setText(s(m_destination.getCodePostal()));
        m_txtLibelleVoie.setText(s(m_destination.getLibelleVoie()));
        m_txtNumero.setText(s(m_destination.getNumero()));
        m_txtVille.setText(s(m_destination.getLibelleVille()));
        // Runs after the setText calls, so that filling the fields during loading is not left
        // counted as a change.
        resetChanged();
    }

    /**
     * Returns the argument unchanged unless it is null, in which case it returns an empty string,
     * so setText here is never given null.
     */
    private String s(String s) {
        return s == null ? "" : s;
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The
     * content of this method is always regenerated by the Form Editor.
     */
    private void initComponents() {

        swingProcedureTitre1 = new SwingProcedureTitre();
        jPanel1 = new JPanel();
        logipolLabel1 = new LogipolLabel();
        m_txtNumero = new LogipolTextField();
        logipolLabel2 = new LogipolLabel();
        m_txtLibelleVoie = new LogipolTextField();
        logipolLabel3 = new LogipolLabel();
        logipolLabel4 = new LogipolLabel();
        logipolLabel5 = new LogipolLabel();
        m_txtVille = new LogipolTextField();
        m_txtCmpltAdresse = new LogipolTextField();
        m_txtCodePostal = new LogipolTextField();

        // Each component gets absolute x, y, width and height values, where -1 means preferred
        // size. The title sits at 0,0 and the inner panel at x=10, y=25, sized 640 by 270.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        swingProcedureTitre1.setTitle("Destination");
        add(swingProcedureTitre1, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        0, 0, -1, -1));

        jPanel1.setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        jPanel1.setOpaque(false);
        logipolLabel1.setText("Numéro");
        jPanel1.add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        0, 0, -1, -1));

        // In the first row, labels sit at y=0 and fields at y=15. The number field spans x 0 to 40
        // and the street name starts at 50, a 10-pixel gap. The street name ends at 50+220=270 and
        // the city column starts at 280, the same gap.
        jPanel1.add(m_txtNumero, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        0, 15, 40, -1));

        logipolLabel2.setText("Libellé voie");
        jPanel1.add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        50, 0, -1, -1));

        jPanel1.add(m_txtLibelleVoie, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        50, 15, 220, -1));

        logipolLabel3.setText("Ville");
        jPanel1.add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        280, 0, -1, -1));

        // The second row sits 40 pixels lower, with labels at y=40 and fields at y=55. The
        // complement lies under the street name and the postal code under the city, and each
        // column keeps its width of 220 or 160.
        logipolLabel4.setText("Code postal");
        jPanel1.add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        280, 40, -1, -1));

        logipolLabel5.setText("Complément d'adresse");
        jPanel1.add(logipolLabel5, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        50, 40, -1, -1));

        jPanel1.add(m_txtVille, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        280, 15, 160, -1));

        jPanel1.add(m_txtCmpltAdresse, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        50, 55, 220, -1));

        jPanel1.add(m_txtCodePostal, new org.netbeans.lib.awtextra.AbsoluteConstraints(
                        280, 55, 160, -1));

        add(jPanel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 25, 640,
                270));

    }

    // Variables declaration - do not modify
    private JPanel jPanel1;

    private LogipolLabel logipolLabel1;

    private LogipolLabel logipolLabel2;

    private LogipolLabel logipolLabel3;

    private LogipolLabel logipolLabel4;

    private LogipolLabel logipolLabel5;

    /**
     * These five fields are read and written by setRegistrePv, onAction, isFormValid and
     * setEditable, and the constructor registers every one of them with the change checker.
     */
    private LogipolTextField m_txtCmpltAdresse;

    private LogipolTextField m_txtCodePostal;

    private LogipolTextField m_txtLibelleVoie;

    private LogipolTextField m_txtNumero;

    private LogipolTextField m_txtVille;
    private SwingProcedureTitre swingProcedureTitre1;
    // End of variables declaration

}
