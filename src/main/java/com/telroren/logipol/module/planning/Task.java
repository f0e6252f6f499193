/*
 * Defines a planned task with its owner, activity type, reference day, adjusted time bounds and
 * persistence, along with shared comparators for sorting tasks.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.PlaActiviteType;

import java.util.Comparator;
import java.util.Date;

public interface Task {
	
	public final static String P_OWNER = "owner"; 
	public final static String P_TYPE = "type";
	public final static String P_DAY = "day";
	/**
	 * Orders by adjusted start, then adjusted end; if a lookup throws PlanningException the trace
	 * is printed and the pair compares as equal.
	 */
	public final static Comparator dateComparator = new Comparator() {
			public int compare(Object o1, Object o2) {
				try {
					Task p1 = (Task) o1;
					Task p2 = (Task) o2;
					int ret = p1.getAdjustedFrom().compareTo(p2.getAdjustedFrom());
					if (ret == 0) {
						ret = p1.getAdjustedTo().compareTo(p2.getAdjustedTo());
					}
					return ret;
				} catch (PlanningException e) {
					e.printStackTrace();
				}
				return 0;
			}
		};		
	/**
	 * Same instance as dateComparator.
	 */
	public final static Comparator naturalComparator = dateComparator; 
	/**
	 * Tri :
	 * jour
	 * type d'activité
	 */
	public final static Comparator typeComparator =  new Comparator() {
		public int compare(Object o1, Object o2) {
			try {
				Task p1 = (Task) o1;
				Task p2 = (Task) o2;
				// Reference days are compared first, so only tasks on the same day reach the type
				// and time comparisons; a PlanningException again yields 0.
				int ret = UtilToolkit.compareDate(p1.getRefDay(), p2.getRefDay());
				if (ret == 0) {
					// Tasks of the same day are ordered by activity type, then by time.
					ret = PlaActiviteType.naturalComparator.compare(p1.getType(), p2.getType());
					if (ret == 0) {
						return dateComparator.compare(p1, p2);
					}
				}			
				return ret;
			} catch (PlanningException e) {
				e.printStackTrace();
			}
			return 0;
		}
	};




	public TaskOwner getOwner() throws PlanningException;				
	public PlaActiviteType getType() throws PlanningException;					
	public Date getRefDay() throws PlanningException;
	public boolean intersects(Date from, Date to) throws PlanningException;
	public boolean intersects(Date day) throws PlanningException;
	public boolean matchRef(Date day) throws PlanningException;
	public Date getAdjustedFrom() throws PlanningException;
	public Date getAdjustedTo() throws PlanningException;
	public void save() throws PlanningException;
	public void delete() throws PlanningException;
}
