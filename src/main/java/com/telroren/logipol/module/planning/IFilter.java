package com.telroren.logipol.module.planning;

/**
 * Filtre : décide si un élément (Agent ou Activité) est visible ou non
 */
public interface IFilter {

	/**
	 * Method accepts.
	 * @param obj
	 * @return true if accepted
	 */
	boolean accepts(Object obj) throws PlanningException;
}
