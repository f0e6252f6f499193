/*
 * Abstract Swing UI of the procedure module. It fixes the module ID that getModuleID returns and
 * leaves every other operation to subclasses: report creation, consultation, choosing a procedure
 * type, and the vacation funéraire screens. Each of those operations may fail with
 * ProcedureException.
 */
package com.telroren.logipol.module.procedure.ui;

import com.telroren.logipol.core.util.ICallback;
import com.telroren.logipol.model.TypeProcedure;
import com.telroren.logipol.module.procedure.ProcedureException;
import com.telroren.logipol.ui.impl.swing.DefaultModuleUI;

import java.util.List;
import java.util.Properties;

/**
 * Interface graphique du module procedure
 */
public abstract class ProcedureUI extends DefaultModuleUI {

	/**
	 * Shared constant, so subclasses and callers see the same ID that getModuleID returns.
	 */
	protected static final String MODULE_ID = "Procedure";

	/**
	 * Retourne l'identifiant du module, pour recherche dans le ModuleFactory
	 */
	public String getModuleID() {
		return MODULE_ID;
	}

	/**
	 * Two createRapport overloads: one starts from an identifier, the other from query properties,
	 * and both take a callback.
	 */
	public abstract void createRapport(Object id, ICallback callback)
			throws ProcedureException;

	public abstract void createRapport(Properties queryProps, ICallback callback)
			throws ProcedureException;

	public abstract void consultRapports() throws ProcedureException;

	public abstract void consultRapport(Object id, ICallback callback)
			throws ProcedureException;

	public abstract TypeProcedure selectedTypeProcedure(List types)
			throws ProcedureException;

	public abstract void consultationVacationFuneraire()
			throws ProcedureException;

	public abstract void displayVacationFuneraire() throws ProcedureException;

}
