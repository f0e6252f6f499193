package com.telroren.logipol.module.procedure.ui.impl.swing;

import com.telroren.logipol.model.adapter.IRegistrePv;
import com.telroren.logipol.module.procedure.IProcedureHelper;
import com.telroren.logipol.module.procedure.ProcedureException;

/**
 * Links the UI to the procedure logic. getHelper picks the helper for a procedure type, and
 * printProcedure sends a report to print.
 */
public interface IProcedureUIHelper {

	/**
	 * Retourne l'helper de procédure pour l'action souhaitée
	 */
	IProcedureHelper getHelper() throws ProcedureException;

	/**
	 * Imprime le rapport de l'usager
	 * 
	 * @param rapport
	 * @throws ProcedureException
	 */
	void printProcedure(IRegistrePv rapport) throws ProcedureException;
}
