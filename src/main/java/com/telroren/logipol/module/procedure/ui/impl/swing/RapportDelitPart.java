/*
 * Exposes one SwingProcedurePvContraventionMain form as a procedure part labelled "Rapport de
 * délit". Change tracking, editability and validation are delegated to that form, and onAction
 * either displays it in the presentation UI or passes button actions through to it.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

public class RapportDelitPart implements IProcedurePart
{
	SwingProcedurePvContraventionMain m_main;
	SwingProcedureUI m_moduleUI;
	IRegistrePv m_registrePv;
	PvCodeRoute m_pvCodeRoute;

	public RapportDelitPart(SwingProcedureUI pModuleUI, IRegistrePv pRegistrePv,
			SwingProcedureMain pParent) throws ProcedureException
	{
		super();
		m_moduleUI = pModuleUI;
		m_registrePv = pRegistrePv;
		// The form is created once here and reused by every delegating method and by the side
		// panel built in onAction.
		m_main = new SwingProcedurePvContraventionMain(m_moduleUI,pRegistrePv,pParent);
	}

	public boolean hasChanged() {
		return m_main.hasChanged();
	}
	public void resetChanged() {
		m_main.resetChanged();
	}

	public void setEditable(boolean pEditable)
	{
		m_main.setEditable(pEditable);
	}

	public void isFormValid(IValidationResult pValidationResult) {
		m_main.isFormValid(pValidationResult);
	}

	/**
	 * Action 1 opens and fills this module's presentation area, actions 2 and 3 go to the form's
	 * onButtonAction, and any other value has no effect.
	 */
	public void onAction(int pAction, IValidationResult pValidationResult) {
		switch (pAction) {
		case 1:
			// show the part in the presentation UI
			{
				SwingPresentationUI ui = m_moduleUI.getSwingPresentationUI();
				ui.open(m_moduleUI.getModuleID());
				ui.setLabel(m_moduleUI.getModuleID(), "Rapport de délit");
				// The side panel wraps the same form instance that is then shown as the main
				// panel.
				ui.setSide(m_moduleUI.getModuleID(), new SwingProcedurePvContraventionSide(m_moduleUI, m_main));
				ui.setMain(m_moduleUI.getModuleID(), m_main);
			}
			break;

			case 2:
		case 3:
			m_main.onButtonAction(pAction, pValidationResult);
			break;

		default:
			break;
		}
	}

	/**
	 * Reports support for 1, 2 and 3 only, matching the cases onAction handles.
	 */
	public boolean hasAction(int pAction) {
		switch (pAction) {
		case 1:
		case 2:
		case 3:
			return true;
		default:
			break;
		}
		return false;
	}
}
