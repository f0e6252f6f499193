/*
 * Identifies a planning selection as a set of days and a set of task owners, compared without
 * regard to position. Both constructors turn null input into shared empty arrays, so the getters,
 * equals and hashCode never see a null array.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.util.UtilToolkit;

import java.util.Date;

/**
 * Bean utilisé sur les effectifs dans le plateau de planning pour identifier une tranche 
 * d'effectif ou plutôt un effectif.
 */

public class Selection {

	static final Date EMPTY_DAY[] = new Date[0];
	static final TaskOwner EMPTY_OWNER[] = new TaskOwner[0];
	/**
	 * Cached hashCode result; -1 marks it as not yet computed.
	 */
	private int hash = -1;
	Date day[];
	TaskOwner taskOwner[];
	
	
	public Selection(Date day, TaskOwner owner) {
		this((day != null ? new Date[] {day} : EMPTY_DAY), owner != null ? new TaskOwner[] {owner} : EMPTY_OWNER);
	}
	
	public Selection(Date day[], TaskOwner owner[]) {
		this.day = day != null ? day : EMPTY_DAY;
		this.taskOwner = owner != null ? owner : EMPTY_OWNER;
	}

	/**
	 * Equality operator based on agregate properties (day+owner), in any order
	 * (see {@link UtilToolkit#equals(Object, Object) GENERIC EQUALS}).
	 */
	public boolean equals(Object obj) {
		// Day and owner counts must match first; then each day and each owner of obj must be found
		// somewhere in this selection through UtilToolkit.equals.
		boolean ret = (obj == this);
		if (!ret && obj instanceof Selection) {
			Selection selection = (Selection) obj;
			if (selection.getDayCount() == getDayCount() && selection.getOwnerCount() == getOwnerCount()) {
				int counter = 0;
				for (int f=0; f<selection.getDayCount(); f++) {
					Date day = selection.getDayAt(f);
					int g;
					for (g=0; g<getDayCount(); g++) {
						if (UtilToolkit.equals(getDayAt(g), day)) {
							break;
						}
					}
					if (g == getDayCount()) {
						return false;
					}
				}
				for (int f=0; f<selection.getOwnerCount(); f++) {
					TaskOwner owner = selection.getOwnerAt(f);
					int g;
					for (g=0; g<getOwnerCount(); g++) {
						if (UtilToolkit.equals(getOwnerAt(g), owner)) {
							break;
						}
					}
					if (g == getOwnerCount()) {
						return false;
					}
				}
				ret = true;
			}
		}
		return ret;
	}

	public Date getDay() {
		// First day, or null for an empty selection; getOwner works the same way.
		return day.length > 0 ? day[0] : null;
	}

	public Date getDayAt(int index) {
		return day[index];
	}

	public int getDayCount() {
		return day.length;
	}

	public TaskOwner getOwner() {
		return taskOwner.length > 0 ? taskOwner[0] : null;
	}

	public TaskOwner getOwnerAt(int index) {
		return taskOwner[index];
	}
	
	public int getOwnerCount() {
		return taskOwner.length;
	}

	public int hashCode() {
		if (hash == -1) {
			hash = 17;
			// Sums the element hashes so the position of days and owners does not change the
			// result, matching equals. The running sum is not reset, so the owner step adds the
			// day sum again: hash = 37*(37*17+daySum) + daySum + ownerSum.
			int sum = 0;
			for (int f=0; f<getDayCount(); f++) {
				sum += getDayAt(f).hashCode();
			}
			hash = 37 * hash + sum;
			for (int f=0; f<getOwnerCount(); f++) {
				sum += getOwnerAt(f).hashCode();
			}
			hash = 37 * hash + sum;
		}
		return hash;
	}	
}
