package com.telroren.logipol.module.planning;

import com.telroren.logipol.model.PlaActiviteType;

import java.util.Set;

/**
 * Changes to the set of task types are announced under P_TASKTYPE through the inherited property
 * support.
 */
public interface IActivityTypeProvider extends IPropertySupport {
	String P_TASKTYPE = "p.taskType";

	/**
	 * Each operation may fail with PlanningException, so callers must handle it even for count and
	 * read access.
	 */
	void save() throws PlanningException;

	/**
	 * Compte le nombre de types de tâches
	 */
	int getActivityTypeCount() throws PlanningException;

	/**
	 * Retire un type de tâches
	 */
	boolean removeActivityType(PlaActiviteType type) throws PlanningException;

	/**
	 * Ajoute un type de tâches
	 */
	boolean addActivityType(PlaActiviteType type) throws PlanningException;

	/**
	 * Donne l'ensemble des types de tâches
	 */
	Set getActivityTypes() throws PlanningException;
}
