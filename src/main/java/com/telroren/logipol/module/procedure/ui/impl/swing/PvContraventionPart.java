/*
 * Presents a report as a procedure part built on one SwingProcedurePvContraventionMain form, to
 * which change tracking, editability and validation are all delegated. onAction either opens that
 * form in the presentation UI under the heading "Procès verbal de contravention" or forwards
 * button actions to it.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.PvCodeRoute;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

public class PvContraventionPart implements IProcedurePart
{
	SwingProcedurePvContraventionMain m_main;
	SwingProcedureUI m_moduleUI;
	IRegistrePv m_registrePv;
	PvCodeRoute m_pvCodeRoute;

	public PvContraventionPart(SwingProcedureUI pModuleUI, IRegistrePv pRegistrePv,
			SwingProcedureMain pParent) throws ProcedureException
	{
		super();
		m_moduleUI = pModuleUI;
		m_registrePv = pRegistrePv;
		// The form is built once here; every later call, including the side panel made in
		// onAction, works on this same instance.
		m_main = new SwingProcedurePvContraventionMain(m_moduleUI, pRegistrePv, pParent);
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
	 * Action 1 displays the part, actions 2 and 3 go to the form's onButtonAction with the
	 * caller's validation result, and any other value does nothing.
	 */
	public void onAction(int pAction, IValidationResult pValidationResult) {
		switch (pAction) {
		case 1:
			// show the part in the presentation UI
			{
				SwingPresentationUI ui = m_moduleUI.getSwingPresentationUI();
				ui.open(m_moduleUI.getModuleID());
				ui.setLabel(m_moduleUI.getModuleID(), "Procès verbal de contravention");

				// The side panel is built around the same form instance that is set as the main
				// area.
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
	 * True only for 1, 2 and 3, the values onAction handles.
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
