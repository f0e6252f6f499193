package com.telroren.logipol.module.procedure;

/**
 * Listen for procedure change events.
 *  
 */
public interface IProcedureChangeListener {
	/**
	 * Unique notification method for procedure change events.
	 * @param event
	 */
	public void procedureChange(ProcedureChangeEvent event);
}
