/*
 * Adapts a lazily built SwingProcedurePvTransportDeCorpsApresMBiereSuitePart to IProcedurePart.
 * Edit state, change tracking, validation and actions 2 and 3 go to that one cached part. Action 1
 * opens the module in the SwingPresentationUI, with the part as main panel beside a side panel
 * whose callback saves or closes. A PartException from building the part is printed, rejected on
 * the IValidationResult, or read as a change.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

public class ProcedureTransportApresMiseEnBierePart implements IProcedurePart {
	SwingProcedurePvTransportDeCorpsApresMBiereSuitePart m_swingMain;
	SwingProcedureMain m_procedureMain;
	SwingProcedureUI m_moduleUI;
	IRegistrePv m_registrePv;

	public ProcedureTransportApresMiseEnBierePart(SwingProcedureUI moduleUI, IRegistrePv registrePv, SwingProcedureMain procedureMain) throws ProcedureException {
		m_moduleUI = moduleUI;
		m_registrePv = registrePv;
		m_procedureMain = procedureMain;
	}

	/**
	 * Creates the part on first use and sets module UI and registre before returning it; every
	 * later call returns that same instance.
	 */
	protected SwingProcedurePvTransportDeCorpsApresMBiereSuitePart getPart() throws PartException {
		if (m_swingMain == null) {
			m_swingMain = new SwingProcedurePvTransportDeCorpsApresMBiereSuitePart();
			m_swingMain.setModuleUI(m_moduleUI);
			m_swingMain.setRegistrePv(m_registrePv);
		}
		return m_swingMain;
	}

	@Override
	public void setEditable(boolean editable) {
		try {
			getPart().setEditable(editable);
		} catch (PartException e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean hasAction(int action) {
		switch (action) {
		case 1:
		case 2:
			return true;
		default:
			return false;
		}
	}

	/**
	 * When the part cannot be built, answers true, so the failure counts as unsaved changes.
	 */
	@Override
	public boolean hasChanged() {
		try {
			return getPart().hasChanged();
		} catch (PartException e) {
			e.printStackTrace();
			return true;
		}
	}

	@Override
	public void resetChanged() {
		try {
			getPart().resetChanged();
		} catch (PartException e) {
			e.printStackTrace();
		}
	}

	/**
	 * A build failure becomes a rejection on result, so validation cannot pass without the part.
	 */
	@Override
	public void isFormValid(IValidationResult result) {
		try {
			getPart().isFormValid(result);
		} catch (PartException e) {
			result.reject("Erreur lors de la construction du formulaire", e);
		}
	}

	@Override
	public void onAction(int action, IValidationResult result) {
		switch (action) {
		case 1: {
			// The side panel offers only actions 2 and 4: 2 saves through m_procedureMain, 4
			// closes the module's panels, other numbers are ignored.
			SwingProcedurePartDefaultSide.ICallback callback = new SwingProcedurePartDefaultSide.ICallback() {
				@Override
				public boolean hasAction(int action) {
					switch (action) {
					case 2:
					case 4:
						return true;
					default:
						return false;
					}
				}

				@Override
				public void onAction(int action) {
					switch (action) {
					case 2:
						m_procedureMain.save();
						break;
					case 4:
						m_moduleUI.closePanels();
						break;
					}
				}
			};
			try {
				SwingPresentationUI ui = m_moduleUI.getSwingPresentationUI();
				String moduleID = m_moduleUI.getModuleID();
				// The label is read before open and set back afterwards, so opening keeps the
				// module's current label.
				String currentLabel = ui.getLabel(moduleID);
				ui.open(moduleID);
				ui.setLabel(moduleID, currentLabel);
				ui.setSide(moduleID, new SwingProcedurePartDefaultSide(callback));
				// If getPart throws here, the label and side panel set just above stay as they
				// are; only the rejection records the failure.
				ui.setMain(moduleID, getPart());
			} catch (PartException e) {
				result.reject("Erreur à l'ouverture de la fiche", e);
			}
			break;
		}
		case 2:
		case 3:
			try {
				getPart().onAction(action, result);
			} catch (PartException e) {
				result.reject("Erreur lors de la vérification de la fiche", e);
			}
			break;
		}
	}

}
