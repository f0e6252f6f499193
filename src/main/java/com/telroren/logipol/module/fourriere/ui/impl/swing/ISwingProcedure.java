package com.telroren.logipol.module.fourriere.ui.impl.swing;

/**
 * Lets the procedure panels be asked to refresh their buttons without knowing their concrete type.
 */
public interface ISwingProcedure {

	/**
	 *  Informe le panel procedure qu'il doit mettre a jour ses boutons. 
	 */
	void updateButtonsStates();
}
