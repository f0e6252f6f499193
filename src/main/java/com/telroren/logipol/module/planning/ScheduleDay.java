package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.model.JourSpecial;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Encpasule une journée de <code>Schedule</code>.
 * 
 *
 */
public class ScheduleDay {
	SmartList scheduleIntervals = new SmartList();
	Schedule schedule;
	/**
	 * 1 to 7 are weekdays from Sunday, 100 is the shared special-days row, 101 marks a day bound
	 * to one JourSpecial.
	 */
	int type;
	JourSpecial specialDay;

	/**
	 * Création d'une journée de cadence pour un des jours de la semaine.
	 * 
	 * @param schedule
	 *            L'horaire associé.
	 * @param type
	 *            Le type de jour : 1 (dimanche) à 7 (samedi), ou 100 (jours spéciaux).
	 */
	public ScheduleDay(Schedule schedule, int type) {
		// Type 101 is refused here on purpose; it is only reachable through the JourSpecial
		// constructor so that specialDay is never null for it.
		switch (type) {
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
		case 100:
			this.type = type;
			this.schedule = schedule;
			specialDay = null;
			break;
		default:
			throw new IllegalArgumentException("Type "+type+" invalide");
		}
	}

	/**
	 * Création d'une journée de cadence pour un jour speciale.
	 * 
	 * @param schedule
	 *            L'horaire associé.
	 * @param specialDay
	 *            Le jour spécial associé.
	 */
	public ScheduleDay(Schedule schedule, JourSpecial specialDay) {
		this.schedule = schedule;
		// 101 is what isJourSpecial() tests, so it must stay distinct from the weekday and 100
		// codes.
		this.type = 101;
		this.specialDay = specialDay;
	}
	
	public ModulePlanning getModule() {
		return schedule.getModule();
	}
	
	/**
	 * Retourne l'horaire associé.
	 * 
	 * @return
	 */
	public Schedule getSchedule() {
		return schedule;
	}

	/**
	 * Détermine si l'intervalle correspond à un jour éxeptionnel<br>
	 * 
	 * @return <b>true</b> : l'intervalle correspond à un jour éxeptionnel<br>
	 *         <b>false</b> : le jour est réccurent.
	 */
	public boolean isJourSpecial() {
		return type == 101;
	}

	/**
	 * Retourne le jour exeptionnel associé à la journée.
	 * 
	 * @return Retourne le jour exeptionnel associé à la journée ou <b>null</b>
	 *         si elle n'est pas associée à ce type de jour.
	 */
	public JourSpecial getJourSpecial() {
		return specialDay;
	}

	/**
	 * Retourne le type de jour.
	 * 
	 * @return Le type de jour : 1 à 7 pour les jours de la semaine, 100 pour
	 *         les jours spéciaux, 101 pour un jour spécial donné.
	 */
	public int getJourType() {
		return type;
	}

	/**
	 * Ajouter une période et fusionne si nécessaire avec les autre existante.
	 * 
	 * @param period
	 *            La période à ajouter.
	 * @throws PlanningException 
	 */
	public void mergeInterval(SchedulePeriod period) throws PlanningException {
		// verification de la cohérence des intervals
		List additionalInterval = new ArrayList();
		for (int f = 0; f < scheduleIntervals.size(); f++) {
			SchedulePeriod itr = (SchedulePeriod) scheduleIntervals.get(f);
			// handle() clips or absorbs the new period against each existing one; a non-null
			// result is the tail left over when the new period straddles an existing one.
			SchedulePeriod newPeriod = SchedulePeriod.handle(this, itr, period);
			if (newPeriod != null) {
				additionalInterval.add(newPeriod);
			}
			// An existing period emptied by the merge is dropped, and f steps back so the element
			// shifted into slot f is not skipped.
			if (itr.isEmpty()) {
				scheduleIntervals.remove(f);
				f--;
			}
		}
		// New pieces are added only after the loop so the loop never visits them.
		scheduleIntervals.addAll(additionalInterval);
		scheduleIntervals.add(period);
		// Sorting restores the start-then-end order that adjustIntervals relies on for its left
		// and right neighbours.
		Collections.sort(scheduleIntervals, SchedulePeriod.naturalComparator);
	}

	/**
	 * Déplacer une période (changer l'heure de début et la durée).
	 * 
	 * @param period
	 *            La période à déplacer parmi celle existantes.
	 * @param minuteLength
	 *            interval à déplacer en minutes.
	 * @return L'interval effectivement déplacé.
	 * @throws PlanningException 
	 */
	public int moveIntervalTo(SchedulePeriod period, int minuteLength)
			throws PlanningException {
		int rminuteLength = minuteLength;
		for (int f = 0; f < scheduleIntervals.size(); f++) {
			SchedulePeriod interval = (SchedulePeriod) scheduleIntervals.get(f);
			// Matching uses equals, so every equal entry is moved and readjusted; the last move's
			// result is returned.
			if (interval.equals(period)) {
				rminuteLength = interval.moveTo(minuteLength);
				adjustIntervals(f);
			}
		}
		return rminuteLength;
	}

	/**
	 * Déplacer une période début.
	 * 
	 * @param period
	 *            La période à déplacer parmi celle existantes.
	 * @param minuteLength
	 *            interval de déplacement en minutes.
	 * @return L'interval effectivement déplacé.
	 * @throws PlanningException 
	 */
	public int moveIntervalFrom(SchedulePeriod period, int minuteLength)
			throws PlanningException {
		int rminuteLength = minuteLength;
		for (int f = 0; f < scheduleIntervals.size(); f++) {
			SchedulePeriod interval = (SchedulePeriod) scheduleIntervals.get(f);
			if (interval.equals(period)) {
				rminuteLength = interval.moveFrom(minuteLength);
				adjustIntervals(f);
			}
		}
		return rminuteLength;
	}

	/**
	 * Cette méthode est appellée quand une période vient d'être déplacée dans
	 * la liste et entraine des changements sur les autres tranches horaires.
	 * @throws PlanningException 
	 */
	private void adjustIntervals(int changedIntervalIndex) throws PlanningException {
		// Precondition: the list is sorted and the period at this index has just changed bounds.
		SchedulePeriod changedInterval = (SchedulePeriod) scheduleIntervals.get(changedIntervalIndex);
		// vérification si les tranches ne sont pas devenues vides
		while (changedInterval.isEmpty() && changedIntervalIndex >= 0) {
			scheduleIntervals.remove(changedIntervalIndex);
			if (--changedIntervalIndex >= 0) {
				changedInterval = (SchedulePeriod) scheduleIntervals.get(changedIntervalIndex);
			}
		}
			
			// réajuster les périodes à gauche
		int startingIndex = changedIntervalIndex;
		if (startingIndex > 0) {
			// Left neighbours are cut to end where the changed period starts; each one emptied by
			// the cut is removed and the next one to the left is cut too.
			SchedulePeriod secondInterval = (SchedulePeriod) scheduleIntervals.get(--startingIndex);
			secondInterval.setTo(changedInterval.getTotalMinuteFrom());
			if (secondInterval.isEmpty()) {
				scheduleIntervals.remove(startingIndex);
			}
			while (secondInterval.isEmpty() && startingIndex > 0) {
				secondInterval = (SchedulePeriod) scheduleIntervals.get(--startingIndex);
				secondInterval.setTo(changedInterval.getTotalMinuteFrom());
				if (secondInterval.isEmpty()) {
					scheduleIntervals.remove(startingIndex);
				}				
			}
		}
		startingIndex++;
		// réajuster les périodes à droite
		startingIndex = scheduleIntervals.indexOf(changedInterval)+1;
		if (changedIntervalIndex >= 0 && startingIndex < scheduleIntervals.size()) {			
			SchedulePeriod secondInterval = (SchedulePeriod) scheduleIntervals.get(startingIndex);
			// Right neighbours are pushed to start where the changed period ends, removing those
			// swallowed whole. Example: changed 08:00–12:00, next 10:00–11:00 becomes 12:00–11:00,
			// empty, removed.
			secondInterval.setFrom(changedInterval.getTotalMinuteTo());
			if (secondInterval.isEmpty()) {
				scheduleIntervals.remove(secondInterval);
			}
			while (secondInterval.isEmpty() && startingIndex < scheduleIntervals.size()) {			
				secondInterval = (SchedulePeriod) scheduleIntervals.get(startingIndex);
				secondInterval.setFrom(changedInterval.getTotalMinuteTo());
				if (secondInterval.isEmpty()) {
					scheduleIntervals.remove(startingIndex);
				}
			}
		}
		// Fusion des périodes identiques et disposant d'un intervalle commun ou directement contigüe.
		if (scheduleIntervals.size() > 0) {
			SchedulePeriod previousScheduleInterval = (SchedulePeriod) scheduleIntervals.get(0);
			for (int f=1; f<scheduleIntervals.size(); f++) {
				SchedulePeriod curScheduleInterval = (SchedulePeriod) scheduleIntervals.get(f);
				if (curScheduleInterval.isEmpty()) {
					scheduleIntervals.remove(f);
					f--;
				} else {
					// Adjacent periods of the same category are fused into the earlier one, e.g.
					// two 'A' periods 08:00–10:00 and 10:00–12:00 give 08:00–12:00.
					if (previousScheduleInterval.getCategory().equals(curScheduleInterval.getCategory())
							&& previousScheduleInterval.getTotalMinuteTo() >= curScheduleInterval.getTotalMinuteFrom()) {
						previousScheduleInterval.setTo(curScheduleInterval.getTotalMinuteTo());
						scheduleIntervals.remove(f);
						f--;
					} else {
						previousScheduleInterval = curScheduleInterval;
					}
				}
			}
		}
	}
	
	/**
	 * Translater une période dans le temps, cela modifie la position dans la liste.
	 * 
	 * @param period
	 *            La période à translater parmi celle existantes.
	 * @param minuteLength
	 *            Intervalle de translation en minutes.
	 * @return L'interval de translation effectivement appliqué.
	 * @throws PlanningException 
	 */
	public int translateInterval(SchedulePeriod period, int minuteLength) throws PlanningException {
		int rminuteLength = minuteLength;
		for (int f = 0; f < scheduleIntervals.size(); f++) {
			SchedulePeriod interval = (SchedulePeriod) scheduleIntervals.get(f);
			if (interval.equals(period)) {
				rminuteLength = interval.translate(minuteLength);
				adjustIntervals(f);
			}
		}
		return rminuteLength;
	}

	/**
	 * Supprimer une période
	 * 
	 * @param period
	 *            La période à supprimer
	 * @return <b>true</b>: la période a été supprimée avec succès,<br>
	 *         <b>false</b> une erreur est survenue pendant la suppression de la
	 *         période.
	 */
	public boolean removeInterval(SchedulePeriod period) {
		// Removal goes through SmartList so save() can later delete it from the database.
		return scheduleIntervals.remove(period);
	}

	/**
	 * Retourner une copie de la liste des périodes.
	 * 
	 * @return
	 */
	public List getIntervalList() {
		// A copy, so callers cannot alter the day's list or its removal tracking.
		return new ArrayList(scheduleIntervals);
	}

	/**
	 * Retourner le label de l'intervalle associé
	 */
	public String getLabel() {
		if (specialDay != null) {
			return specialDay.getLabel();
		}
		switch (type) {
		case 1:
			return "Dimanche";
		case 2:
			return "Lundi";
		case 3:
			return "Mardi";
		case 4:
			return "Mercredi";
		case 5:
			return "Jeudi";
		case 6:
			return "Vendredi";
		case 7:
			return "Samedi";
		case 100:
			return "Jours spéciaux";
		}
		return "???";
	}

	/**
	 * Sauvegarder la journée dans la bd.
	 * @throws PlanningException 
	 */
	public void save() throws PlanningException {
		// Deletions are applied before saves so removed periods are gone from the database before
		// the remaining ones are written.
		List splist = scheduleIntervals.getRemoved();
		for (int f = 0; f < splist.size(); f++) {
			SchedulePeriod sp = (SchedulePeriod) splist.get(f);
			sp.delete();
		}
		splist = scheduleIntervals.getContents();
		for (int f = 0; f < splist.size(); f++) {
			SchedulePeriod sp = (SchedulePeriod) splist.get(f);
			sp.save();
		}
	}
}
