/*
 * Provides a Swing form panel that shows and edits four values: the practitioner's surname, first
 * name and approval number, held on a FunSoinsConservation, and an authorization date, held on the
 * PvVacationFuneraire reached from it. setRegistrePv must run first, because it fetches both model
 * objects and fills the widgets, and every later model access depends on it. A ModifyChecker
 * watches the four input widgets and is reset after loading, so hasChanged reports only user
 * edits. isFormValid rejects an empty surname or first name, and onAction with code 2 writes the
 * widget values back into the two model objects.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing.part;

import com.telroren.logipol.component.swing.ValidationResultPane;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.core.util.MessagesValidationResult;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunSoinsConservation;
import com.telroren.logipol.model.PvVacationFuneraire;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureMain;
import com.telroren.logipol.module.procedure.ui.impl.swing.SwingProcedureUI;
import com.telroren.logipol.util.swing.ModifyChecker;

import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;

public class SoinsConservationPart extends JPanel implements ISwingProcedurePart {

	private static final long serialVersionUID = 2907638700561455015L;
	/**
	 * Stored by setModuleUI; nothing else in this panel reads it.
	 */
	SwingProcedureUI m_moduleUI;
	IRegistrePv m_registrePv;
	SwingProcedureMain m_procedureMain;
	
	/**
	 * Tracks the four input widgets registered in the constructor; reset after each load and by
	 * resetChanged.
	 */
	ModifyChecker m_modifyChecker;
	
	/**
	 * Both model references stay null until setRegistrePv succeeds, so onAction before that call
	 * would fail on them.
	 */
	FunSoinsConservation m_soinsConservation;
	PvVacationFuneraire m_pvVacationFuneraire;
	
    /** Creates new form SoinsConservationPart */
    public SoinsConservationPart() {
        // Must come before the register calls, because the widgets are only created inside
        // initComponents.
        initComponents();
        m_modifyChecker = new ModifyChecker();
        m_modifyChecker.register(m_dtAutorisation);
        m_modifyChecker.register(m_txtNomThanotopracteur);
        m_modifyChecker.register(m_txtPrenomThanotopracteur);
        m_modifyChecker.register(m_txtNumeroAgrement);
    }

    public JComponent getComponent() {
    	return this;
    }
    
    /**
     * The date picker is switched through setEnabled, while the text fields use setEditable, so
     * they stay enabled and only refuse edits.
     */
    public void setEditable(boolean editable) {
		m_dtAutorisation.setEnabled(editable);
		m_txtNomThanotopracteur.setEditable(editable);
		m_txtPrenomThanotopracteur.setEditable(editable);
		m_txtNumeroAgrement.setEditable(editable);
	}

	public void setModuleUI(SwingProcedureUI moduleUI) throws PartException {
		m_moduleUI = moduleUI;
	}

	public void setRegistrePv(IRegistrePv registrePv) throws PartException {
		m_registrePv = registrePv;
		
		// A null adapter means the registre cannot supply this procedure type, so loading stops
		// before any widget is touched.
		m_soinsConservation = (FunSoinsConservation) m_registrePv.getAdapter(FunSoinsConservation.class);
		if (m_soinsConservation == null) throw new PartException("Procédure incompatible avec le type requis");
		
		// Either failure while fetching the linked record is wrapped into the same PartException
		// message, keeping the cause.
		try {
			m_pvVacationFuneraire = m_soinsConservation.getPvVacationFuneraire();
		}
		catch(DataAccessException e) {
			throw new PartException("Erreur lors de la récupération des informations de la vacation funéraire",e);
		}
		catch(UnauthorizedOperationException e) {
			throw new PartException("Erreur lors de la récupération des informations de la vacation funéraire",e);
		}
		
		// The second argument gives the text used in place of a null model value.
		m_txtNomThanotopracteur.setText(UtilToolkit.toString(m_soinsConservation.getNomThanatopracteur(),""));
		m_txtPrenomThanotopracteur.setText(UtilToolkit.toString(m_soinsConservation.getPrenomThanatopracteur(),""));
		m_txtNumeroAgrement.setText(UtilToolkit.toString(m_soinsConservation.getNumeroAgrement(),""));
		
		Date dateAutorisation =  m_pvVacationFuneraire.getDateAutorisation();
		// A null date leaves the picker showing whatever value it already held.
		if( dateAutorisation != null )
			m_dtAutorisation.setDate( dateAutorisation );
			
		// Resetting here stops the values just loaded from being counted as user changes.
		m_modifyChecker.reset();
	}

    /**
     * Every action code is accepted; onAction alone decides which ones do anything.
     */
    public boolean hasAction(int action) {
    	return true;
    }
    
    public boolean hasChanged() {
    	return m_modifyChecker.hasChanged();
    }

    public void resetChanged() {
    	m_modifyChecker.reset();
    }
    
    /**
     * Collects rejections under a common heading, shows them in a dialog and returns false when at
     * least one exists.
     */
    public boolean isFormValid() { 
    	MessagesValidationResult result = new MessagesValidationResult("Veuillez indiquer :");
    	isFormValid(result);
    	if( result.hasRejections()) {
    		ValidationResultPane.showValidationResult(this, "Information(s) manquante(s)", result);
    		return false;
    	}
    	return true;
    }

	/**
	 * Only the surname and first name are required; for example, an empty first name adds exactly
	 * one rejection, while an empty approval number or date adds none.
	 */
	public void isFormValid(IValidationResult result) {
		if (UtilToolkit.isNullOrEmpty(m_txtNomThanotopracteur.getText())) result.reject("Le nom du thanatopracteur");
		if (UtilToolkit.isNullOrEmpty(m_txtPrenomThanotopracteur.getText())) result.reject("Le prénom du thanatopracteur");
	}
	
    /**
     * Only code 2 has an effect; any other code returns without touching the model.
     */
    public void onAction(int action, IValidationResult result) {
    	// action 2: copy the form values into the model
    	if (action==2) {
    		m_soinsConservation.setNomThanatopracteur(m_txtNomThanotopracteur.getText());
    		m_soinsConservation.setPrenomThanatopracteur(m_txtPrenomThanotopracteur.getText());
    		m_soinsConservation.setNumeroAgrement(m_txtNumeroAgrement.getText());
    		// The date goes to the linked record, not to the FunSoinsConservation that holds the
    		// three text values.
    		m_pvVacationFuneraire.setDateAutorisation(m_dtAutorisation.getDate());
    		
    	}
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        logipolLabel1 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel2 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel3 = new com.telroren.logipol.component.swing.LogipolLabel();
        logipolLabel4 = new com.telroren.logipol.component.swing.LogipolLabel();
        m_dtAutorisation = new com.telroren.logipol.component.swing.LogipolDatePicker();
        m_txtNomThanotopracteur = new com.telroren.logipol.component.swing.LogipolTextField();
        m_txtPrenomThanotopracteur = new com.telroren.logipol.component.swing.LogipolTextField();
        m_txtNumeroAgrement = new com.telroren.logipol.component.swing.LogipolTextField();

        // Minimum and preferred size are both 340 wide and tall enough to hold the approval field
        // placed at y 105.
        int hauteur = 105 + m_txtNumeroAgrement.getPreferredSize().height + 5;
        // For example, an approval field whose preferred height is 20 pixels gives a height of 105
        // + 20 + 5 = 130.
        setMinimumSize(new java.awt.Dimension(340, hauteur));
        setOpaque(false);
        setPreferredSize(new java.awt.Dimension(340, hauteur));
        // Each child is placed by AbsoluteConstraints as x, y, width, height, where -1 means the
        // component's preferred size.
        setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

        logipolLabel1.setText("Date d'autorisation");
        add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 5, -1, -1));

        logipolLabel2.setText("Nom du thanatopracteur");
        add(logipolLabel2, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 50, -1, -1));

        logipolLabel3.setText("Prénom du thanatopracteur");
        // The second column starts at x 172, just past the 160-pixel surname field that begins at
        // x 5.
        add(logipolLabel3, new org.netbeans.lib.awtextra.AbsoluteConstraints(172, 50, -1, -1));

        logipolLabel4.setText("Agrément");
        add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 90, 155, -1));
        add(m_dtAutorisation, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 20, -1, -1));
        add(m_txtNomThanotopracteur, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 65, 160, -1));
        add(m_txtPrenomThanotopracteur, new org.netbeans.lib.awtextra.AbsoluteConstraints(172, 65, 160, -1));

        m_txtNumeroAgrement.setToolTipText("Numéro d'agrément du Thanotopracteur");
        // At width 325 starting from x 5, the field spans both columns and ends 10 pixels inside
        // the panel's 340-pixel width.
        add(m_txtNumeroAgrement, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 105, 325, -1));
    }// </editor-fold>//GEN-END:initComponents


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel1;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel2;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel3;
    private com.telroren.logipol.component.swing.LogipolLabel logipolLabel4;
    private com.telroren.logipol.component.swing.LogipolDatePicker m_dtAutorisation;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtNomThanotopracteur;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtNumeroAgrement;
    private com.telroren.logipol.component.swing.LogipolTextField m_txtPrenomThanotopracteur;
    // End of variables declaration//GEN-END:variables
    
}
