package com.telroren.logipol.module.planning;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Liste des tâches d'une entité pour un jour, dans l'ordre où elles ont été ajoutées.
 */
public class TaskList {

	/**
	 * Les tâches
	 */
	private ArrayList tasks = new ArrayList();

	/**
	 * Ajoute une tâche en fin de liste
	 * @param t
	 */
	public void addTask(Task t) {
		tasks.add(t);
	}

	/**
	 * Donne le nombre de tâches
	 * @return int
	 */
	public int getTaskCount() {
		return tasks.size();
	}

	/**
	 * Donne la tâche à la position i
	 * @param i
	 * @return Task
	 */
	public Task getTaskAt(int i) {
		// The index must be between 0 and getTaskCount() - 1.
		return (Task) tasks.get(i);
	}

	/**
	 * Trie les tâches
	 * @param comparator
	 */
	public void sort(Comparator comparator) {
		// The list is sorted in place, so insertion order is lost. The sort is stable, so tasks
		// that compare equal keep their relative order.
		Collections.sort(tasks, comparator);
	}
}
