/*
 * Links the Swing procedure UI to the module's procedure helpers and to printing. The helper keeps
 * the UI and an optional procedure type. getHelper needs that type to query the module's helper
 * factory. printProcedure unwraps a report adapter and hands its root RegistrePv to the UI for
 * printing.
 */
package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.IProcedureHelper;
import com.telroren.logipol.module.procedure.ModuleProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;

/**
 * Helper utilisteur lors de la procedure de l'interface graphique
 * 
 */
public class DefaultProcedureUIHelper implements IProcedureUIHelper {

	/**
	 * UI du module
	 */
	SwingProcedureUI moduleUI;

	/**
	 * Le type de procedure concernee (null si inconnu)
	 */
	TypeProcedure typeProcedure;

	/**
	 * Constructeur
	 */
	public DefaultProcedureUIHelper(SwingProcedureUI moduleUI) {
		// The public constructor leaves the type null, so getHelper on an instance built this way
		// always throws.
		this(moduleUI, null);
	}

	/**
	 * Constructeur
	 */
	protected DefaultProcedureUIHelper(SwingProcedureUI moduleUI,
			TypeProcedure typeProcedure) {
		this.moduleUI = moduleUI;
		this.typeProcedure = typeProcedure;
	}

	/**
	 * Retourne le module procedure
	 */
	protected ModuleProcedure getModule() {
		// The cast assumes the UI is bound to a ModuleProcedure; any other module type fails with
		// ClassCastException.
		return (ModuleProcedure) moduleUI.getModule();
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedureUIHelper#getHelper()
	 */
	public IProcedureHelper getHelper() throws ProcedureException {
		if (typeProcedure == null) {
			throw new ProcedureException(
					"Impossible de cr\u00e9er une proc\u00e9dure : type de proc\u00e9dure inconnu");
		}

		// The factory picks the helper from the procedure type given at construction.
		return getModule().getProcedureHelperFactory()
				.getHelper(typeProcedure);
	}

	/*
	 * @see com.telroren.logipol.module.procedure.ui.impl.swing.IProcedureUIHelper#printProcedure(com.telroren.logipol.model.adapter.IRegistrePv)
	 */
	public void printProcedure(IRegistrePv rapport) throws ProcedureException {
		Object obj = rapport.getRootObject();
		// Only adapters whose root object is a RegistrePv can be printed; any other root,
		// including null, ends in ProcedureException.
		if (obj instanceof RegistrePv) {
			RegistrePv pv = (RegistrePv) obj;
			moduleUI.printRegistrePv(pv);
		} else {
			throw new ProcedureException("Procedure incompatible");
		}

	}
}
