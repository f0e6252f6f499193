/*
 * Procedure form for an exhumation authorisation. getPart builds the form panel lazily on first
 * use and reuses it afterwards. Every interface method goes through getPart and turns its
 * PartException into a fallback: the error is logged, the form is treated as changed, the error is
 * ignored, or a rejection is recorded in the validation result. NEXT opens the panel with a
 * default side whose SAVE goes to the procedure main and whose BACK closes the panels.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.module.procedure.ui.impl.swing.part.PartException;
import com.telroren.logipol.ui.impl.swing.SwingPresentationUI;

/**
 * Fiche de procedure de l'autorisation d'exhumation
 */
public class ProcedureExhumationPart implements IProcedurePart {

	/**
	 * Main
	 */
	SwingProcedureAutorisationExhumationSuitePart m_swingMain;
	
	/**
	 * Used only by the side callback, which calls its save method when SAVE is pressed.
	 */
	SwingProcedureMain m_procedureMain;

	/**
	 * UI du module
	 */
	SwingProcedureUI m_moduleUI;

	/**
	 * Le rapport
	 */
	IRegistrePv m_registrePv;

	/**
	 * Constructeur
	 * 
	 * @throws ProcedureException
	 */
	public ProcedureExhumationPart(SwingProcedureUI moduleUI,
			IRegistrePv registrePv, SwingProcedureMain procedureMain) throws ProcedureException {
		m_moduleUI = moduleUI;
		m_registrePv = registrePv;
		// The form panel is not built here; getPart creates it when it is first needed.
		m_procedureMain = procedureMain;
	}

	/**
	 * Construction la fiche de formulaire. S'il y a exception, elle sera
	 * attrapee par le controle sur les changements
	 */
	protected SwingProcedureAutorisationExhumationSuitePart getPart()
			throws PartException {

		// Lazy creation: the module UI and the report are set once, right after construction, and
		// later calls return the same panel.
		if (m_swingMain == null) {
			m_swingMain = new SwingProcedureAutorisationExhumationSuitePart();
			m_swingMain.setModuleUI(m_moduleUI);
			m_swingMain.setRegistrePv(m_registrePv);
		}

		return m_swingMain;
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#setEditable(boolean)
	 */
	public void setEditable(boolean editable) {
		try {
			getPart().setEditable(editable);
		} catch (PartException e) {
			e.printStackTrace();
		}
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#hasAction(int)
	 */
	public boolean hasAction(int button) {
		// Only NEXT and SAVE are enabled; CLOSE still has a branch in onAction but is not offered
		// here.
		switch (button) {
		case IProcedurePart.NEXT:
		case IProcedurePart.SAVE:
			return true;
		}

		return false;
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#hasChanged()
	 */
	public boolean hasChanged() {
		try {
			return getPart().hasChanged();
		} catch (PartException e) {
			// If the panel cannot be built, the form counts as changed, so callers checking for
			// changes see a pending form rather than an unchanged one.
			return true;
		}
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#resetChanged()
	 */
	public void resetChanged() {
		try {
			getPart().resetChanged();
		} catch (PartException e) {
		}
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#isFormValid(com.telroren.logipol.core.util.IValidationResult)
	 */
	public void isFormValid(IValidationResult vr) {
		try {
			getPart().isFormValid(vr);
		} catch (PartException e) {
			// A build failure is recorded as a rejection carrying the exception.
			vr.reject("Erreur lors de la construction du formulaire", e);
		}
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedurePart#onAction(int, com.telroren.logipol.core.util.IValidationResult)
	 */
	public void onAction(int button, IValidationResult vr) {
		switch (button) {

		case IProcedurePart.NEXT:
			// The side panel offers SAVE and BACK: SAVE saves through the procedure main, BACK
			// closes the module's panels.
			SwingProcedurePartDefaultSide.ICallback callback = new SwingProcedurePartDefaultSide.ICallback() {

				public boolean hasAction(int button) {
					switch (button) {
					case IProcedurePart.SAVE:
					case IProcedurePart.BACK:
						return true;
					}
					return false;
				}

				public void onAction(int button) {
					switch (button) {
					case IProcedurePart.SAVE:
						m_procedureMain.save();
						break;

					case IProcedurePart.BACK:
						m_moduleUI.closePanels();
						break;
					}

				}

			};

			try {
				SwingPresentationUI presentation = m_moduleUI
						.getSwingPresentationUI();
				String moduleID = m_moduleUI.getModuleID();
				// The label in place before open is read first and set again afterwards, so the
				// opened view keeps the current title.
				String lastLabel = presentation.getLabel(moduleID);
				presentation.open(moduleID);
				presentation.setLabel(moduleID, lastLabel);
				presentation.setSide(moduleID,
						new SwingProcedurePartDefaultSide(callback));
				// If building the part fails here, open, label and side have already been applied
				// before the rejection is recorded.
				presentation.setMain(moduleID, getPart());
			} catch (PartException e) {
				vr.reject("Erreur \u00e0 l'ouverture de la fiche", e);
			}
			break;

		case IProcedurePart.SAVE:
		case IProcedurePart.CLOSE:
			try {
				// SAVE and CLOSE go to the panel with the same button code; a build failure is
				// recorded in vr instead.
				getPart().onAction(button, vr);
			} catch (PartException e) {
				vr.reject("Erreur lors de la v\u00e9rification de la fiche", e);
			}
			break;
		}
	}

}
