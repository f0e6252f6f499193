/*
 * Edits an exhumation authorisation procedure in one Swing panel. The panel shows the
 * authorisation date, the exhumation date and time, and the reason for exhumation, and shares the
 * common agent, deceased, applicant and recipient sections through a CompositePart. setRegistrePv
 * adapts the register to a FunAutorisationExhumer, fetches its PvVacationFuneraire and fills the
 * widgets from both. It must precede onAction, which writes the widgets back for action 2. Change
 * detection ORs the sub-parts' flag with a ModifyChecker over the four widgets owned here.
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
import com.telroren.logipol.model.FunAutorisationExhumer;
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

public class SwingProcedureAutorisationExhumationMainPart extends javax.swing.JPanel implements ISwingProcedurePart
{
	private static final long serialVersionUID = -4326075537807549187L;

	SwingProcedureUI moduleUI;
	IRegistrePv registrePv;
	/**
	 * Aggregates the four sub-parts added in the constructor; editability, module, register,
	 * validation, actions and change flags all pass through it.
	 */
	CompositePart compositePart;
	boolean isEditable;

	/**
	 * Filled by setRegistrePv; until then both are null and onAction with action 2 cannot write
	 * into them.
	 */
	FunAutorisationExhumer funAutorisationExhumer;
	PvVacationFuneraire pvVacationFuneraire;
	/**
	 * Tracks only the authorisation date, exhumation date, exhumation time and reason widgets;
	 * sub-part edits are tracked by compositePart.
	 */
	ModifyChecker m_modifyChecker;

	private AgentRedacteurPart agentRedacteurPart1;
	private IdentiteDefuntPart identiteDefuntPart1;
	private IdentiteDemandeurPart identiteDemandeurPart1;
	private ListeDestinatairesPart listeDestinatairesPart1;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel4;
	private LogipolLabel logipolLabel6;
	private LogipolDatePicker m_dtAutorisation;
	private LogipolDatePicker m_dtExhumation;
	private LogipolTimePicker m_hrExhumation;
	private SwingProcedureTitre m_titreAutorisation;
	private LogipolTextField m_txtMotifExhumation;

	public SwingProcedureAutorisationExhumationMainPart()
	{
		// The widgets must exist before they are registered with the checker and added to the
		// composite, hence initComponents comes first.
		initComponents();
		compositePart = new CompositePart();
		compositePart.addPart(agentRedacteurPart1);
		compositePart.addPart(identiteDefuntPart1);
		compositePart.addPart(identiteDemandeurPart1);
		compositePart.addPart(listeDestinatairesPart1);

		m_modifyChecker = new ModifyChecker();
		m_modifyChecker.register(m_dtAutorisation);
		m_modifyChecker.register(m_dtExhumation);
		m_modifyChecker.register(m_hrExhumation);
		m_modifyChecker.register(m_txtMotifExhumation);
	}

	public JComponent getComponent()
	{
		return this;
	}

	public void setEditable(boolean isEditable)
	{
		this.isEditable = isEditable;
		// The three pickers are disabled while the reason field only turns read-only, and the
		// composite applies the flag to every sub-part.
		m_dtAutorisation.setEnabled(isEditable);
		m_dtExhumation.setEnabled(isEditable);
		m_hrExhumation.setEnabled(isEditable);
		m_txtMotifExhumation.setEditable(isEditable);
		compositePart.setEditable(isEditable);
	}

	public void setModuleUI(SwingProcedureUI moduleUI) throws PartException
	{
		this.moduleUI = moduleUI;
		compositePart.setModuleUI(moduleUI);
	}

	public void setRegistrePv(IRegistrePv registrePv) throws PartException
	{
		this.registrePv = registrePv;

		// A register of another procedure type adapts to null and is rejected here before any
		// field is loaded.
		funAutorisationExhumer = (FunAutorisationExhumer) registrePv.getAdapter(FunAutorisationExhumer.class);
		if (funAutorisationExhumer == null) throw new PartException("Procédure incompatible avec le type requis");

		// Data-access and authorisation failures are both rewrapped as PartException with the same
		// message.
		try
		{
			pvVacationFuneraire = funAutorisationExhumer.getPvVacationFuneraire();
		} catch (DataAccessException e)
		{
			throw new PartException("Erreur lors de la récupération des informations de la vacation funéraire", e);
		} catch (UnauthorizedOperationException e)
		{
			throw new PartException("Erreur lors de la récupération des informations de la vacation funéraire", e);
		}

		Date dateAutorisation = pvVacationFuneraire.getDateAutorisation();
		// With no stored authorisation date the picker keeps whatever it already showed.
		if (dateAutorisation != null) m_dtAutorisation.setDate(dateAutorisation);

		m_txtMotifExhumation.setText(UtilToolkit.toString(funAutorisationExhumer.getMotif()));
		Date dateExhumation = funAutorisationExhumer.getDateExhumation();
		// Without a stored exhumation date both pickers keep their current values; otherwise both
		// get the same Date.
		if (dateExhumation != null)
		{
			m_dtExhumation.setDate(dateExhumation);
			m_hrExhumation.setValue(dateExhumation);
		}

		// Sub-parts load after the local fields, then the checker reset makes the freshly loaded
		// state the point from which hasChanged counts.
		compositePart.setRegistrePv(registrePv);
		m_modifyChecker.reset();
	}

	public boolean hasAction(int action)
	{
		return compositePart.hasAction(action);
	}

	public boolean hasChanged()
	{
		return compositePart.hasChanged() || m_modifyChecker.hasChanged();
	}

	public void resetChanged()
	{
		compositePart.resetChanged();
		m_modifyChecker.reset();
	}

	public void isFormValid(IValidationResult result)
	{
		// A blank reason is rejected under its field label, and the sub-parts still validate into
		// the same result afterwards.
		if (UtilToolkit.isNullOrEmpty(m_txtMotifExhumation.getText())) result.reject("Le motif d'exhumation");

		compositePart.isFormValid(result);
	}

	public void onAction(int action, IValidationResult result)
	{
		// Action code 2 alone triggers the write-back of date, reason and date-time, and the
		// composite then receives every action code unchanged.
		if (action == 2)
		{
			pvVacationFuneraire.setDateAutorisation(m_dtAutorisation.getDate());
			funAutorisationExhumer.setMotif(m_txtMotifExhumation.getText());
			// The exhumation moment is rebuilt from the date picker and the time picker through
			// UtilToolkit.combine, with the time value cast to Date.
			funAutorisationExhumer.setDateExhumation(UtilToolkit.combine(
				m_dtExhumation.getDate(),
				(Date) m_hrExhumation.getValue()));
		}

		compositePart.onAction(action, result);
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents()//GEN-BEGIN:initComponents
	{
		m_titreAutorisation = new SwingProcedureTitre();
		logipolLabel6 = new LogipolLabel();
		m_dtExhumation = new LogipolDatePicker();
		m_hrExhumation = new LogipolTimePicker();
		agentRedacteurPart1 = new AgentRedacteurPart();
		identiteDefuntPart1 = new IdentiteDefuntPart();
		identiteDemandeurPart1 = new IdentiteDemandeurPart();
		listeDestinatairesPart1 = new ListeDestinatairesPart();
		logipolLabel1 = new LogipolLabel();
		m_dtAutorisation = new LogipolDatePicker();
		logipolLabel4 = new LogipolLabel();
		m_txtMotifExhumation = new LogipolTextField();

		// Children are positioned by absolute pixel coordinates, with -1 sizes meaning preferred
		// size, and the reason field alone gets a fixed width (330).
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setOpaque(false);
		m_titreAutorisation.setTitle("Autorisation");
		add(m_titreAutorisation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 148, -1, -1));

		logipolLabel6.setText("Date et heure d\'exhumation :");
		add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 232, -1, -1));

		add(m_dtExhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 246, -1, -1));

		add(m_hrExhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 248, -1, -1));

		add(agentRedacteurPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
		add(identiteDefuntPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 78, -1, -1));
		// The applicant part sits at y 170 here, and the reason label and field are placed beside
		// it at x 280, y 178 and y 192.
		add(identiteDemandeurPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 170, -1, -1));
		add(listeDestinatairesPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(328, 214, -1, -1));

		logipolLabel1.setText("Date d\'autorisation");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 232, -1, -1));
		add(m_dtAutorisation, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 246, -1, -1));

		logipolLabel4.setText("Motif de l'exhumation");
		add(logipolLabel4, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 178, -1, -1));

		add(m_txtMotifExhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(280, 192, 330, -1));

	}//GEN-END:initComponents
}
