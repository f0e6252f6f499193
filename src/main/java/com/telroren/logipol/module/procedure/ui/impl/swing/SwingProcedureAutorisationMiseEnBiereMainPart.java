/*
 * Swing panel that edits a burial-permit (mise en bière) procedure record: it shows the
 * authorisation date, the burial place and the earliest burial date and time, and embeds four
 * shared sub-parts through a CompositePart. The constructor builds the widgets, registers the
 * sub-parts in the composite, and registers this panel's own four fields with a ModifyChecker.
 * setRegistrePv loads the FunMiseEnBiere adapter and its PvVacationFuneraire into the fields, then
 * loads the composite and clears the change flags. onAction with code 2 writes the fields back
 * into those two objects. Because of this, setRegistrePv must run before such an action.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.component.swing.LogipolDatePicker;
import com.telroren.logipol.component.swing.LogipolLabel;
import com.telroren.logipol.component.swing.LogipolTextField;
import com.telroren.logipol.component.swing.LogipolTimePicker;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunMiseEnBiere;
import com.telroren.logipol.model.PvVacationFuneraire;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.AgentRedacteurPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.CompositePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ISwingProcedurePart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDefuntPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.IdentiteDemandeurPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.ListeDestinatairesPart;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * Change tracking, validation and actions are each answered partly here and partly by delegation
 * to compositePart.
 */
public class SwingProcedureAutorisationMiseEnBiereMainPart extends JPanel implements ISwingProcedurePart { 
	private static final long serialVersionUID = 3472559379841373196L;
	
	SwingProcedureUI moduleUI;
    IRegistrePv registrePv;
    CompositePart compositePart;
    boolean isEditable;
    /**
     * Both model references stay null until setRegistrePv succeeds; onAction with code 2 writes
     * into them.
     */
    FunMiseEnBiere funMiseEnBiere;
    PvVacationFuneraire pvVacationFuneraire;
    /**
     * Tracks only this panel's own widgets; the sub-parts report their changes through
     * compositePart.
     */
    ModifyChecker m_modifyChecker;
    
    public SwingProcedureAutorisationMiseEnBiereMainPart() {
        // Must run first, because the sub-part fields added to the composite below are created
        // inside initComponents.
        initComponents();
        compositePart = new CompositePart();
        compositePart.addPart(agentRedacteurPart1);
        compositePart.addPart(identiteDefuntPart1);
        compositePart.addPart(identiteDemandeurPart1);
        compositePart.addPart(listeDestinatairesPart1);
        m_modifyChecker = new ModifyChecker();
        m_modifyChecker.register(m_txtLieuInhumation);
        m_modifyChecker.register(m_dtInhumation);
        m_modifyChecker.register(m_hrInhumation);
        m_modifyChecker.register(logipolDatePicker1);
    }

    public JComponent getComponent() {
        return this;
    }

    /**
     * The text field uses setEditable, but the pickers have no such call here and are switched
     * with setEnabled instead.
     */
    public void setEditable(boolean isEditable) {
        this.isEditable = isEditable;
        compositePart.setEditable(isEditable);
        m_txtLieuInhumation.setEditable(isEditable);
        m_dtInhumation.setEnabled(isEditable);
        m_hrInhumation.setEnabled(isEditable);
        logipolDatePicker1.setEnabled(isEditable);
    }

    public void setModuleUI(SwingProcedureUI moduleUI) throws PartException {
        this.moduleUI = moduleUI;
        compositePart.setModuleUI(moduleUI);
    }

    public void setRegistrePv(IRegistrePv registrePv) throws PartException {
        this.registrePv = registrePv;
        // A null adapter means the procedure cannot be viewed as a FunMiseEnBiere, so loading
        // stops before any field is touched.
        funMiseEnBiere = (FunMiseEnBiere)
            registrePv.getAdapter(FunMiseEnBiere.class);
        if (funMiseEnBiere == null) {
            throw new PartException("Procédure incompatible avec le type requis");
        }
        // Both checked failures are rethrown as PartException with the same message, keeping the
        // cause.
        try {
    		pvVacationFuneraire = funMiseEnBiere.getPvVacationFuneraire();
        }
		catch (DataAccessException x) {
			throw new PartException("Erreur lors de la récupération des informations de la vacation funéraire", x);
		}
		catch (UnauthorizedOperationException x) {
			throw new PartException("Erreur lors de la récupération des informations de la vacation funéraire", x);
		}        
        Date dateAutorisation = pvVacationFuneraire.getDateAutorisation();
        // A null date leaves the picker unchanged, so a panel reused for another procedure keeps
        // the earlier date.
        if (dateAutorisation != null) {
            logipolDatePicker1.setDate(dateAutorisation);
        }
        m_txtLieuInhumation.setText(UtilToolkit.toString(funMiseEnBiere.getLieuInhumation()));
        Date dateInhumation = funMiseEnBiere.getDateInhumation();
        if (dateInhumation != null) {
            m_dtInhumation.setDate(dateInhumation);
            // The same Date fills both the day picker and the time picker; onAction later merges
            // them back into one value.
            m_hrInhumation.setValue(dateInhumation);
        }
        // The composite is loaded only after this panel's own fields are filled.
        compositePart.setRegistrePv(registrePv);
        // Reset comes last so the values just loaded do not count as user changes.
        m_modifyChecker.reset();
    }

    public boolean hasAction(int action) {
        return compositePart.hasAction(action);
    }

    public boolean hasChanged() {
        // The panel counts as modified when either the sub-parts or the four local fields have
        // changed.
        return compositePart.hasChanged() || m_modifyChecker.hasChanged();
    }
    
    public void resetChanged() {
        // Clears only the local checker; the composite's change state is not reset here.
        m_modifyChecker.reset();
    }

    public void isFormValid(IValidationResult result) {
        // The burial place is the only locally required field. When it is empty, its label is
        // passed to result.reject before the sub-parts add their own checks.
        if (UtilToolkit.isNullOrEmpty(m_txtLieuInhumation.getText())) {
            result.reject("Le lieu d'inhumation");
        }
        compositePart.isFormValid(result);
    }

    public void onAction(int action, IValidationResult result) {
        // Only action code 2 copies the widget values into the models. Every code, including 2, is
        // then passed on to the composite.
        if (action == 2) {
            /*
             * Sauvegarde les valeurs de l'onglet et synch les pv
             */
            pvVacationFuneraire.setDateAutorisation(logipolDatePicker1.getDate());
            funMiseEnBiere.setLieuInhumation(m_txtLieuInhumation.getText());
            // For example, a day of the 5th from m_dtInhumation and 14:30 from m_hrInhumation are
            // merged by UtilToolkit.combine into a single inhumation Date.
            funMiseEnBiere.setDateInhumation(UtilToolkit.combine(m_dtInhumation.getDate(), (Date) m_hrInhumation.getValue()));
        }
        compositePart.onAction(action, result);
    }
    
    private void initComponents() {//GEN-BEGIN:initComponents
        m_titreAutorisation = new SwingProcedureTitre();
        logipolLabel8 = new LogipolLabel();
        m_txtLieuInhumation = new LogipolTextField();
        agentRedacteurPart1 = new AgentRedacteurPart();
        identiteDefuntPart1 = new IdentiteDefuntPart();
        identiteDemandeurPart1 = new IdentiteDemandeurPart();
        listeDestinatairesPart1 = new ListeDestinatairesPart();
        logipolLabel1 = new LogipolLabel();
        logipolDatePicker1 = new LogipolDatePicker();
        logipolLabel6 = new LogipolLabel();
        m_dtInhumation = new LogipolDatePicker();
        m_hrInhumation = new LogipolTimePicker();

        // AbsoluteConstraints take x, y, width and height in pixels, and -1 keeps the preferred
        // size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        setOpaque(false);
        m_titreAutorisation.setTitle("Autorisation");
        add(m_titreAutorisation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 148, -1, -1));

        logipolLabel8.setText("Lieu d\'inhumation");
        add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 272, -1, -1));

        add(m_txtLieuInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 286, 302, -1));

        // The agent part sits at the top-left origin. The defunct and requester parts follow
        // further down at y 78 and y 174.
        add(agentRedacteurPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));

        add(identiteDefuntPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 78, -1, -1));

        add(identiteDemandeurPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 174, -1, -1));

        // At x 328 the recipients list sits right of the 302-pixel burial-place field, which spans
        // x 10 to 312.
        add(listeDestinatairesPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(328, 214, -1, -1));

        logipolLabel1.setText("Date d\'autorisation");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 232, -1, -1));

        add(logipolDatePicker1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 246, -1, -1));

        logipolLabel6.setText("Inhumation possible à partir du :");
        add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 232, -1, -1));

        add(m_dtInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 246, -1, -1));

        // The time picker is placed two pixels lower, at y 248, than the pickers at y 246.
        add(m_hrInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 248, -1, -1));

    }//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private AgentRedacteurPart agentRedacteurPart1;
    private IdentiteDefuntPart identiteDefuntPart1;
    private IdentiteDemandeurPart identiteDemandeurPart1;
    private ListeDestinatairesPart listeDestinatairesPart1;
    /**
     * Shows the authorisation date, which is read from and written to PvVacationFuneraire.
     */
    private LogipolDatePicker logipolDatePicker1;
    private LogipolLabel logipolLabel1;
    private LogipolLabel logipolLabel6;
    private LogipolLabel logipolLabel8;
    private LogipolDatePicker m_dtInhumation;
    private LogipolTimePicker m_hrInhumation;
    private SwingProcedureTitre m_titreAutorisation;
    private LogipolTextField m_txtLieuInhumation;
    // End of variables declaration//GEN-END:variables

}
