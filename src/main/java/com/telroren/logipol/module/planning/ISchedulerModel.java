package com.telroren.logipol.module.planning;

import java.util.List;

/**
 * A day's index from indexOf is valid for getScheduleDayAt until the model changes; listeners are
 * told of changes through modelChange.
 */
public interface ISchedulerModel {
	interface IListener {
		void modelChange(SchedulerChangeEvent evt);
	}

	/**
	 * Method getScheduleDayCount.
	 * @return nombre de façettes Jours journée
	 */
	int getScheduleDayCount();

	/**
	 * Method getScheduleDayAt.
	 * @param index
	 * @return ScheduleDay à l'index
	 */
	ScheduleDay getScheduleDayAt(int index);

	/**
	 * Method indexOf.
	 * @param scheduleDay
	 * @return index dans la liste de façettes de journées ou -1
	 */
	int indexOf(ScheduleDay scheduleDay);

	/**
	 * Method toScheduleDayList.
	 * @return List des façettes de ScheduleDay
	 */
	List toScheduleDayList();

	/**
	 *  Enregistre un écouteur de modifications
	 * @param listener
	 */
	void addListener(IListener listener);

	/**
	 * Enlève un écouteur
	 * @param listener
	 */
	void removeListener(IListener listener);

}
