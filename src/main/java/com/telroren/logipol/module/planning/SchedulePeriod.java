/*
 * Holds one time slot of a ScheduleDay as start and end minutes since midnight, backed by a
 * PlaPlageHoraire record. The constructor either reads the minutes from a given record or creates
 * and registers a new one. All move, translate and set calls change only the in-memory minutes;
 * save writes them back as hours and minutes before persisting the record.
 * ScheduleDay.mergeInterval calls the static handle method to resolve each overlap when a period
 * is added, and sorts its list with naturalComparator.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PlaPlageHoraire;
import com.telroren.logipol.model.PlaTypePlageHoraire;

import java.util.Comparator;

public class SchedulePeriod extends NamedItemImpl {
	/**
	 * Orders by start minute, then by end minute; two periods with the same bounds compare as 0
	 * whatever their category.
	 */
	public static final Comparator naturalComparator = new Comparator() {
		public int compare(Object o1, Object o2) {
			SchedulePeriod p1 = (SchedulePeriod) o1;
			SchedulePeriod p2 = (SchedulePeriod) o2;
			if (p1.totalMinuteFrom < p2.totalMinuteFrom) {
				return -1;
			} else if (p1.totalMinuteFrom > p2.totalMinuteFrom) {
				return 1;
			} else if (p1.totalMinuteTo < p2.totalMinuteTo) {
				return -1;
			} else if (p1.totalMinuteTo > p2.totalMinuteTo) {
				return 1;
			}
			return 0;
		}
	};

	/**
	 * 1440; translate, moveFrom and moveTo keep bounds within 0..minutesPerDay, so an end of 1440
	 * is saved as hour 24, minute 0.
	 */
	public static final int minutesPerDay = 60 * 24;
	ScheduleDay owner;
	PlaPlageHoraire plaPlageHoraire;
	/**
	 * Working copy of the bounds; the backing record only receives them when save runs.
	 */
	int totalMinuteFrom;
	int totalMinuteTo;

	public SchedulePeriod(ScheduleDay owner) throws PlanningException {
		this(owner, null);
	}

	public SchedulePeriod(ScheduleDay owner, PlaPlageHoraire schedulePeriod)
			throws PlanningException {
		this.owner = owner;
		// With no record given, a new one is created through the module, given the owner's day
		// type (and its special day when there is one) and added to the schedule's type before its
		// times are read.
		if (schedulePeriod == null) {
			try {
				plaPlageHoraire = owner.getModule().createPlageHoraire();
				plaPlageHoraire.setJourType(owner.getJourType());
				if (owner.isJourSpecial()) {
					plaPlageHoraire.setJourSpecial(owner.getJourSpecial());
				}
				owner.getSchedule().getTypeHoraire().addPlageHoraire(
						plaPlageHoraire);
			} catch (DataAccessException e) {
				throw new PlanningException(
						"Erreur lors de la création de la plage horaire", e);
			} catch (UnauthorizedOperationException e) {
				throw new PlanningException(
						"Erreur lors de la création de la plage horaire", e);
			}
		} else {
			plaPlageHoraire = schedulePeriod;
		}
		// Loads the starting bounds from the record, whether it was passed in or just created.
		calculTotalMinute();
	}

	public void save() throws PlanningException {
		try {
			// Splits the minutes back into hour and minute, e.g. 605 gives hour 10 and minute 5.
			plaPlageHoraire.setDebutHeure(getFromHour());
			plaPlageHoraire.setDebutMinute(getFromMinute());
			plaPlageHoraire.setFinHeure(getToHour());
			plaPlageHoraire.setFinMinute(getToMinute());
			plaPlageHoraire.save();
		} catch (DataAccessException e) {
			throw new PlanningException(
					"Erreur lors la sauvegarde de la tranche horaire", e);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException(
					"Erreur lors la sauvegarde de la tranche horaire", e);
		}
	}

	public void delete() throws PlanningException {
		try {
			plaPlageHoraire.delete();
		} catch (DataAccessException e) {
			throw new PlanningException(
					"Erreur lors la suppression de la tranche horaire", e);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException(
					"Erreur lors la suppression de la tranche horaire", e);
		}
	}

	private void calculTotalMinute() {
		totalMinuteFrom = (int) (plaPlageHoraire.getDebutHeure() * 60 + plaPlageHoraire
				.getDebutMinute());
		totalMinuteTo = (int) (plaPlageHoraire.getFinHeure() * 60 + plaPlageHoraire
				.getFinMinute());
	}

	/**
	 * Retourner le temps en minutes depuis minuit
	 * 
	 * @return Le nombre de minute depuis minuit où commence cette tranche
	 *         horaire.
	 */
	public int getTotalMinuteFrom() {
		return totalMinuteFrom;
	}

	/**
	 * Retourner l'heure de début.
	 * 
	 * @return L'heure de début.
	 */
	public int getFromHour() {
		return totalMinuteFrom / 60;
	}

	/**
	 * Retourner la minute de début.
	 * 
	 * @return Le nombre de minute depuis le début de l'heure.
	 */
	public int getFromMinute() {
		return totalMinuteFrom - getFromHour() * 60;
	}

	/**
	 * Retourner le temps en minutes depuis minuit
	 * 
	 * @return Le nombre de minute depuis minuit où termine cette tranche
	 *         horaire.
	 */
	public int getTotalMinuteTo() {
		return totalMinuteTo;
	}

	/**
	 * Retourner le temps total de la période en minutes.
	 * 
	 * @return
	 */
	public int getDuration() {
		return getTotalMinuteTo() - getTotalMinuteFrom();
	}

	/**
	 * Retourner l'heure de fin.
	 * 
	 * @return L'heure de fin.
	 */
	public int getToHour() {
		return totalMinuteTo / 60;
	}

	/**
	 * Retourner la minute de fin.
	 * 
	 * @return Le nombre de minute depuis de début de cette l'heure de fin.
	 */
	public int getToMinute() {
		return totalMinuteTo - getToHour() * 60;
	}

	public SchedulePeriod setCategory(PlaTypePlageHoraire category)
			throws PlanningException {
		// Unlike the bounds, the category goes straight to the record.
		plaPlageHoraire.setTypePlageHoraire(category);
		return this;
	}

	public PlaTypePlageHoraire getCategory() throws PlanningException {
		try {
			return plaPlageHoraire.getTypePlageHoraire();
		} catch (DataAccessException e) {
			throw new PlanningException(
					"Erreur lors de la récupération du type de la tranche horaire",
					e);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException(
					"Erreur lors de la récupération du type de la tranche horaire",
					e);
		}
	}

	// return int amount real translation applied.
	public int translate(int amount) {
		int saveAmount = amount;
		if (amount > 0) {
			// Clamps the shift so the period stays inside the day: a 1380-1430 period shifted by
			// +30 moves by 10 only, and 10 is returned; a negative shift is limited to the current
			// start.
			amount = Math.min(amount, minutesPerDay - totalMinuteTo);
		} else {
			amount = -Math.min(-amount, totalMinuteFrom);
		}
		totalMinuteFrom += amount;
		if (totalMinuteFrom < 0)
			totalMinuteFrom = 0;
		totalMinuteTo += amount;
		if (totalMinuteTo < 0)
			totalMinuteTo = 0;
		return amount;
	}

	public SchedulePeriod setTo(int hours, int minutes) {
		return setTo(hours * 60 + minutes);
	}

	/**
	 * No clamping or ordering check here; ScheduleDay.adjustIntervals relies on this and removes
	 * the periods it leaves empty.
	 */
	public SchedulePeriod setTo(int totalMinutes) {
		this.totalMinuteTo = totalMinutes;
		return this;
	}

	public SchedulePeriod setFrom(int hours, int minutes) {
		return setFrom(hours * 60 + minutes);
	}

	public SchedulePeriod setFrom(int totalMinutes) {
		this.totalMinuteFrom = totalMinutes;
		return this;
	}

	// return int amount real translation applied.
	public int moveFrom(int amount) {
		int save = totalMinuteFrom;
		// The start may pass the end; the period then reports isEmpty and
		// ScheduleDay.adjustIntervals drops it.
		totalMinuteFrom += amount;
		if (totalMinuteFrom < 0) {
			totalMinuteFrom = 0;
		} else if (totalMinuteFrom > minutesPerDay)
			totalMinuteFrom = minutesPerDay;
		// Returns the shift actually applied, e.g. a start of 30 moved by -60 stops at 0 and
		// returns -30.
		return totalMinuteFrom - save;
	}

	// return int amount real translation applied.
	public int moveTo(int amount) {
		int save = totalMinuteTo;
		totalMinuteTo += amount;
		if (totalMinuteTo < 0) {
			totalMinuteTo = 0;
		} else if (totalMinuteTo > minutesPerDay)
			totalMinuteTo = minutesPerDay;
		// Returns the shift actually applied, e.g. an end of 1400 moved by +60 stops at 1440 and
		// returns 40.
		return totalMinuteTo - save;
	}

	public SchedulePeriod setInterval(int fromHour, int fromMinute, int toHour,
			int toMinute) {
		totalMinuteFrom = fromHour * 60 + fromMinute;
		totalMinuteTo = toHour * 60 + toMinute;
		return this;
	}

	public boolean overlaps(SchedulePeriod p2) {
		// Bounds are inclusive, so periods that only touch, such as 480-540 and 540-600, count as
		// overlapping and can be merged by handle.
		return (!(p2.totalMinuteTo < totalMinuteFrom || p2.totalMinuteFrom > totalMinuteTo));
	}

	public boolean contains(SchedulePeriod p2) {
		return (!(p2.totalMinuteFrom < totalMinuteFrom || p2.totalMinuteTo > totalMinuteTo));
	}

	public void makeEmpty() {
		// Both at -1 makes isEmpty true; handle uses this to mark a period absorbed by another so
		// mergeInterval removes it.
		totalMinuteTo = -1;
		totalMinuteFrom = -1;
	}

	public boolean isEmpty() {
		// A zero-length period also counts as empty.
		return (totalMinuteTo <= totalMinuteFrom);
	}

	public void ensureConsistency() {
		int from = totalMinuteTo;
		int to = totalMinuteFrom;
		// Reorders the bounds so the start is never above the end.
		totalMinuteTo = Math.max(from, to);
		totalMinuteFrom = Math.min(from, to);
	}

	/**
	 * Calculer l'interval après fusion de deux période. Retourner la seconde
	 * période si il reste une partie de celle ci après fusion.
	 * 
	 * @throws PlanningException
	 */
	public static SchedulePeriod handle(ScheduleDay owner,
			SchedulePeriod period, SchedulePeriod itr) throws PlanningException {
		// mergeInterval passes the list entry as period and the added period as itr. With the same
		// category, or when itr covers period, itr grows to the union and period is emptied;
		// otherwise period is cut back around itr.
		if (period.overlaps(itr)) {
			// ajustements
			if (period.getCategory().equals(itr.getCategory())
					|| itr.contains(period)) {
				itr.setFrom(Math.min(itr.getTotalMinuteFrom(), period
						.getTotalMinuteFrom()));
				itr.totalMinuteTo = Math.max(itr.totalMinuteTo, period
						.getTotalMinuteTo());
				period.makeEmpty();
			} else {
				if (period.totalMinuteFrom < itr.totalMinuteFrom) {
					if (period.totalMinuteTo > itr.totalMinuteTo) {
						// period sticks out on both sides of itr: with period 480-720 and itr
						// 540-600, period becomes 480-540 and a new 600-720 period of its category
						// is returned; building it also creates and registers a new backing
						// record.
						SchedulePeriod newSchedule = new SchedulePeriod(owner);
						newSchedule.setCategory(period.getCategory());
						newSchedule.totalMinuteFrom = itr.totalMinuteTo;
						newSchedule.totalMinuteTo = period.totalMinuteTo;
						period.totalMinuteTo = itr.totalMinuteFrom;
						return newSchedule;
					} else {
						// period starts before itr and ends inside it, so only its end is pulled
						// back to itr's start.
						period.totalMinuteTo = itr.totalMinuteFrom;
					}
				} else {
					// period starts at or after itr and, not being contained, ends after it, so
					// its start moves to itr's end.
					period.totalMinuteFrom = itr.totalMinuteTo;
				}
			}
		}
		// null means no extra period was produced.
		return null;
	}
}
