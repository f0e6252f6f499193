package com.telroren.logipol.module.planning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Scheduler model over a list of ScheduleDay that notifies listeners whenever the list is replaced
 * or one of its days changes.
 */
public class ScheduleAdapter implements ISchedulerModel {
	List listeners;
	List cacheScheduleDays;
	
	/**
	 * Constructeur simple
	 */
	public ScheduleAdapter() {
		listeners = new ArrayList();
		// Empty and immutable until setScheduleDays is called.
		cacheScheduleDays = Collections.EMPTY_LIST;
	}
	
	/**
	 * Affecte la liste des périodes soumises au planificateur
	 * @param cacheScheduleDays
	 */
	public void setScheduleDays(List cacheScheduleDays) {
		// Stores the caller's list itself, not a copy, so later changes to it reach this model
		// without any event.
		this.cacheScheduleDays = cacheScheduleDays;
		fireSchedulerModelChanged();
	}
	
	/**
	 * Prévient les listeners interéssés par le changement d'un jour
	 * @param scheduleDay
	 */
	public void fireScheduleDayChange(ScheduleDay scheduleDay) {
		SchedulerChangeEvent event = new SchedulerChangeEvent(this, scheduleDay);
		// Listeners are called in the order they were added; adding or removing one while events
		// fire changes which listeners run.
		for (int i = 0; i < listeners.size(); i++) {
			IListener listener = (IListener) listeners.get(i);
			listener.modelChange(event);
		}
	}
	
	/**
	 * Prévient les listeners du changement
	 */
	protected void fireSchedulerModelChanged() {
		SchedulerChangeEvent event = new SchedulerChangeEvent(this);
		for (int i = 0; i < listeners.size(); i++) {
			IListener listener = (IListener) listeners.get(i);
			listener.modelChange(event);
		}
	}
	
	/**
	 * Ajoute un écouteur de modèles
	 * @param listener
	 */
	public void addListener(IListener listener) {
		listeners.add(listener);
	}
	
	/**
	 * Supprime un auditeurs de modèles
	 * @param listener
	 */
	public void removeListener(IListener listener) {
		listeners.remove(listener);
	}
	
	/**
	 * Retourne le ScheduleDay à une position
	 * @param index
	 * @return
	 */
	public ScheduleDay getScheduleDayAt(int index) {
		return (ScheduleDay) cacheScheduleDays.get(index);
	}
	
	/**
	 * Retourne le nombre de ScheduleDay
	 * @return
	 */
	public int getScheduleDayCount() {
		return cacheScheduleDays.size();
	}
	
	/**
	 * Retourne la position d'un ScheduleDay
	 * @param scheduleDay
	 * @return
	 */
	public int indexOf(ScheduleDay scheduleDay) {
		return cacheScheduleDays.indexOf(scheduleDay);
	}
	
	/**
	 * Retourne une liste de ScheduleDay
	 * @return
	 */
	public List toScheduleDayList() {
		// Returns a copy, so callers can change it without touching the model.
		return new ArrayList(cacheScheduleDays);
	}
}
