/*
 * Edits a cremation authorisation procedure in one Swing panel. The panel shows the authorisation
 * date, the cremation date and time, and the cremation place, and hands the agent, deceased,
 * applicant and recipient sections to a CompositePart. setRegistrePv must run first: it adapts the
 * register to a FunAutorisationCremation, loads its PvVacationFuneraire and fills the widgets.
 * hasChanged, isFormValid and onAction then read those widgets back. Change tracking combines the
 * CompositePart's flag with a ModifyChecker over this panel's four own input widgets.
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
import com.telroren.logipol.model.FunAutorisationCremation;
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

public class SwingProcedureAutorisationCremationMainPart extends javax.swing.JPanel
	implements ISwingProcedurePart
{
	private static final long	serialVersionUID	= -5155939744779953038L;

	SwingProcedureUI			moduleUI;
	IRegistrePv					registrePv;
	/**
	 * Holds the four sub-part panels in the order the constructor adds them, and every
	 * ISwingProcedurePart call is relayed through it.
	 */
	CompositePart				compositePart;
	boolean						isEditable;

	/**
	 * Both model objects are set only by setRegistrePv and stay null until then, so onAction with
	 * action 2 needs that call first.
	 */
	FunAutorisationCremation	funAutorisationCremation;
	PvVacationFuneraire			pvVacationFuneraire;
	/**
	 * Watches only the four widgets registered in the constructor; the sub-parts report their own
	 * changes through compositePart.
	 */
	private ModifyChecker		m_modifyChecker;
	private AgentRedacteurPart agentRedacteurPart1;
	private IdentiteDefuntPart identiteDefuntPart1;
	private IdentiteDemandeurPart identiteDemandeurPart1;
	private ListeDestinatairesPart listeDestinatairesPart1;
	private LogipolDatePicker logipolDatePicker1;
	private LogipolLabel logipolLabel1;
	private LogipolLabel logipolLabel6;
	private LogipolLabel logipolLabel8;
	private LogipolDatePicker m_dtInhumation;
	private LogipolTimePicker m_hrInhumation;
	private SwingProcedureTitre m_titreAutorisation;
	private LogipolTextField m_txtLieuInhumation;

	public SwingProcedureAutorisationCremationMainPart()
	{
		// initComponents must run first, because the sub-parts and widgets handed to compositePart
		// and m_modifyChecker are created there.
		initComponents();
		compositePart = new CompositePart();
		compositePart.addPart(agentRedacteurPart1);
		compositePart.addPart(identiteDefuntPart1);
		compositePart.addPart(identiteDemandeurPart1);
		compositePart.addPart(listeDestinatairesPart1);

		m_modifyChecker = new ModifyChecker();
		m_modifyChecker.register(logipolDatePicker1);
		m_modifyChecker.register(m_dtInhumation);
		m_modifyChecker.register(m_hrInhumation);
		m_modifyChecker.register(m_txtLieuInhumation);
	}

	public JComponent getComponent()
	{
		return this;
	}

	public void setEditable(boolean isEditable)
	{
		this.isEditable = isEditable;
		// The pickers are disabled outright while the text field is only made read-only, and the
		// same flag is then pushed to every sub-part.
		logipolDatePicker1.setEnabled(isEditable);
		m_dtInhumation.setEnabled(isEditable);
		m_hrInhumation.setEnabled(isEditable);
		m_txtLieuInhumation.setEditable(isEditable);
		compositePart.setEditable(isEditable);
	}

	public void setModuleUI(SwingProcedureUI moduleUI)
		throws PartException
	{
		this.moduleUI = moduleUI;
		compositePart.setModuleUI(moduleUI);
	}

	public void setRegistrePv(IRegistrePv registrePv)
		throws PartException
	{
		this.registrePv = registrePv;

		// getAdapter yields null when the register holds some other procedure type, and that case
		// becomes a PartException before any widget is touched.
		funAutorisationCremation = (FunAutorisationCremation) registrePv.getAdapter(FunAutorisationCremation.class);
		if (funAutorisationCremation == null)
			throw new PartException("Procédure incompatible avec le type requis");

		// Both checked model exceptions are wrapped under one message, so callers only have to
		// handle PartException.
		try
		{
			pvVacationFuneraire = funAutorisationCremation.getPvVacationFuneraire();
		} catch (DataAccessException e)
		{
			throw new PartException("Erreur lors de la récupération des informations de la vacation funéraire", e);
		} catch (UnauthorizedOperationException e)
		{
			throw new PartException("Erreur lors de la récupération des informations de la vacation funéraire", e);
		}

		Date dateAutorisation = pvVacationFuneraire.getDateAutorisation();
		// A null authorisation date leaves the picker as it is instead of clearing it.
		if (dateAutorisation != null) logipolDatePicker1.setDate(dateAutorisation);

		m_txtLieuInhumation.setText(UtilToolkit.toString(funAutorisationCremation.getLieuCremation()));
		Date dateInhumation = funAutorisationCremation.getDateCremation();
		// The date picker and the time picker receive the same Date, and onAction later rebuilds
		// one Date from the two.
		if (dateInhumation != null)
		{
			m_dtInhumation.setDate(dateInhumation);
			m_hrInhumation.setValue(dateInhumation);
		}

		// Sub-parts load after this panel's own widgets, and the checker is reset last so the
		// values just loaded are not reported by hasChanged as edits.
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
		// An empty place adds a rejection naming the field, then validation still runs through the
		// sub-parts, so one result can gather several errors.
		if (UtilToolkit.isNullOrEmpty(m_txtLieuInhumation.getText()))
			result.reject("Le lieu de crémation");

		compositePart.isFormValid(result);
	}

	public void onAction(int action, IValidationResult result)
	{
		// Only action code 2 copies the widgets into the model, and every action, 2 included, is
		// forwarded to the sub-parts after that copy.
		if (action == 2)
		{
			pvVacationFuneraire.setDateAutorisation(logipolDatePicker1.getDate());
			funAutorisationCremation.setLieuCremation(m_txtLieuInhumation.getText());
			// UtilToolkit.combine merges the separate date and time pickers into one cremation
			// Date; the time picker's value is cast to Date for it.
			funAutorisationCremation.setDateCremation(UtilToolkit.combine(
				m_dtInhumation.getDate(),
				(Date) m_hrInhumation.getValue()));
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
		m_dtInhumation = new LogipolDatePicker();
		m_hrInhumation = new LogipolTimePicker();
		logipolLabel8 = new LogipolLabel();
		m_txtLieuInhumation = new LogipolTextField();
		agentRedacteurPart1 = new AgentRedacteurPart();
		identiteDefuntPart1 = new IdentiteDefuntPart();
		identiteDemandeurPart1 = new IdentiteDemandeurPart();
		listeDestinatairesPart1 = new ListeDestinatairesPart();
		logipolLabel1 = new LogipolLabel();
		logipolDatePicker1 = new LogipolDatePicker();

		// AbsoluteLayout puts each child at fixed x, y pixels, and -1 for width or height keeps
		// its preferred size, so only the place field gets a fixed width (302).
		setLayout(new org.netbeans.lib.awtextra.AbsoluteLayout());

		setOpaque(false);
		m_titreAutorisation.setTitle("Autorisation");
		add(m_titreAutorisation, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 148, -1, -1));

		logipolLabel6.setText("Crémation possible à partir du :");
		add(logipolLabel6, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 232, -1, -1));

		add(m_dtInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(130, 246, -1, -1));

		add(m_hrInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(240, 248, -1, -1));

		logipolLabel8.setText("Lieu de crémation");
		add(logipolLabel8, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 272, -1, -1));

		add(m_txtLieuInhumation, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 286, 302, -1));

		// Sub-part panels sit at fixed offsets: the agent part at the top left, the deceased part
		// at y 78, the applicant part at y 174, and the recipients at x 328, y 214.
		add(agentRedacteurPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(0, 0, -1, -1));
		add(identiteDefuntPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(2, 78, -1, -1));
		add(identiteDemandeurPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(5, 174, -1, -1));
		add(listeDestinatairesPart1, new org.netbeans.lib.awtextra.AbsoluteConstraints(328, 214, -1, -1));

		logipolLabel1.setText("Date d\'autorisation");
		add(logipolLabel1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 232, -1, -1));
		add(logipolDatePicker1, new org.netbeans.lib.awtextra.AbsoluteConstraints(10, 246, -1, -1));

	}//GEN-END:initComponents
}
