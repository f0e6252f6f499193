package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.util.RDate;

import java.awt.Color;
import java.util.Comparator;

/**
 * Types d'activites, permet de regrouper celles qui relèvent de la même nature
 * ex. dispatching, congés,...
 */
public class ActivityTypeOld extends NamedItemImpl {
	public static final String P_COLOR = "color";
	public static final String P_TIME_FROM = "time.from";
	public static final String P_TIME_TO = "time.to";
	public static final String P_SCHEDULE_TYPE = "schedule.type";
	/**
	 * Orders by start time, then by end time when starts are equal; both use
	 * RDate.defaultComparator, so null handling follows that comparator.
	 */
	public static final Comparator naturalComparator = new Comparator() {

		public int compare(Object first, Object second) {
			ActivityTypeOld a0 = (ActivityTypeOld) first;
			ActivityTypeOld a1 = (ActivityTypeOld) second;
			RDate from0 = a0.getFrom();
			RDate from1 = a1.getFrom();
			int reply = RDate.defaultComparator.compare(from0, from1);
			if (reply == 0) {
				RDate to0 = a0.getTo();
				RDate to1 = a1.getTo();
				reply = RDate.defaultComparator.compare(to0, to1);
			}
			return reply;
		}
	};
	RDate from = null;

	RDate to = null;

	Color color;

	Schedule scheduleType;

	/**
	 * @see NamedItemImpl#toString()
	 */
	public String toString() {
		StringBuffer b = new StringBuffer();
		b.append("[").append(from).append(" -> ").append(to).append("]");
		// Color part is omitted if no color has been set, since color starts out null.
		if (color != null) {
			b.append("#(").append(color.getRed()).append(",").append(color.getGreen())
					.append(",").append(color.getBlue()).append(")");
		}
		b.append(" ").append(getLabel());
		return b.toString();
	}

	/**
	 * @return couleur etiquette correspondant a cette Activite
	 */
	public Color getColor() {
		return color;
	}

	/**
	 * @param acolor
	 *            couleur etiquette correspondant a cette Activite
	 */
	public void setColor(Color acolor) {
		// Each setter keeps the previous value so listeners receive both old and new values for
		// the same property key.
		Color old = this.color;
		this.color = acolor;
		firePropertyChange(P_COLOR, old, this.color);
	}

	public RDate getFrom() {
		return from;
	}

	public void setFrom(RDate date) {
		RDate old = this.from;
		this.from = date;
		firePropertyChange(P_TIME_FROM, old, this.from);
	}

	public RDate getTo() {
		return to;
	}

	public void setTo(RDate date) {
		RDate old = this.to;
		this.to = date;
		firePropertyChange(P_TIME_TO, old, this.to);
	}

	public Schedule getScheduleType() {
		return scheduleType;
	}

	public void setScheduleType(Schedule schedule) {
		Schedule old = this.scheduleType;
		this.scheduleType = schedule;
		firePropertyChange(P_SCHEDULE_TYPE, old, this.scheduleType);
	}
}
