/*
 * Procedure form for a speeding report that hands almost everything to one
 * SwingProcedurePvExcesVitesseMain built in the constructor. Change tracking, editability and
 * validation go straight to that main. NEXT shows the main in the module's presentation with a
 * matching side panel, while SAVE and CLOSE pass the button on to the main.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Fiche de procedure de type Exces de vitesse
 */
public class ProcedureExcesVitessePart implements IProcedurePart {

	/**
	 * Main du module
	 */
	SwingProcedurePvExcesVitesseMain m_main;

	/**
	 * UI du module
	 */
	SwingProcedureUI m_moduleUI;

	/**
	 * Le rapport
	 */
	IRegistrePv m_registrePv;

	PvCodeRoute m_pvCodeRoute;

	/**
	 * Constructeur
	 * 
	 * @throws ProcedureException
	 */
	public ProcedureExcesVitessePart(SwingProcedureUI moduleUI,
			IRegistrePv registrePv, SwingProcedureMain procedureMain)
			throws ProcedureException {
		m_moduleUI = moduleUI;
		m_registrePv = registrePv;
		// The main is created eagerly, so every later call works on the same instance and needs no
		// null check.
		m_main = new SwingProcedurePvExcesVitesseMain(m_moduleUI, m_registrePv,
				procedureMain);
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#hasChanged()
	 */
	public boolean hasChanged() {
		return m_main.hasChanged();
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#resetChanged()
	 */
	public void resetChanged() {
		m_main.resetChanged();
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#setEditable(boolean)
	 */
	public void setEditable(boolean editable) {
		m_main.setEditable(editable);
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#isFormValid(com.telroren.logipol.core.util.IValidationResult)
	 */
	public void isFormValid(IValidationResult vr) {
		m_main.isFormValid(vr);
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#onAction(int, com.telroren.logipol.core.util.IValidationResult)
	 */
	public void onAction(int button, IValidationResult vr) {
		// BACK and unknown codes match no case and do nothing.
		switch (button) {

		case IProcedurePart.NEXT:
			SwingPresentationUI presentation = m_moduleUI
					.getSwingPresentationUI();
			// The presentation is opened for the module ID first, then given its title, side and
			// main panel under that same ID.
			presentation.open(m_moduleUI.getModuleID());
			presentation.setLabel(m_moduleUI.getModuleID(),
					"Proc\u00e8s verbal d'exc\u00e8s de vitesse");
			// The side panel receives the same main instance that is shown in the main area.
			presentation
					.setSide(
							m_moduleUI.getModuleID(),
							new SwingProcedurePvExcesVitesseSide(m_moduleUI,
									m_main));
			presentation.setMain(m_moduleUI.getModuleID(), m_main);
			break;

		case IProcedurePart.SAVE:
		case IProcedurePart.CLOSE:
			// The button code is forwarded unchanged, so the main can tell saving from closing.
			m_main.onButtonAction(button, vr);
			break;
		}
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#hasAction(int)
	 */
	public boolean hasAction(int button) {
		// NEXT, SAVE and CLOSE are enabled; BACK is not.
		switch (button) {
		case IProcedurePart.NEXT:
		case IProcedurePart.SAVE:
		case IProcedurePart.CLOSE:
			return true;
		}

		return false;
	}
}
