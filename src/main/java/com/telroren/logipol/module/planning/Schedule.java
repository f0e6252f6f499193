package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.PlaPlageHoraire;
import com.telroren.logipol.model.PlaTypeHoraire;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Représente un type d'horaires soumis à planification.
 * Par défaut, il contient les jours standards.
 */
public class Schedule {
	/**
	 * A schedule type whose days are built lazily, per day type, by getScheduleDayList.
	 */
	SchedulePrimaryType schedulePrimaryType;
	/**
	 * Les périodes types de l'horaire
	 */
	List 
		scheduleTypePeriods;
	
	ModulePlanning module;
	
	PlaTypeHoraire plaTypeHoraire;
	
	/**
	 * Une liste des horaires par défaut
	 */
	List stdScheduleDayList;
	
	/**
	 * Permet de connaître l'horaire associé à un jour
	 * Jour      -         Horaire
	 */
	Map scheduleDayMap = new HashMap();
	/**
	 * Retourne les horaires associés aux jours par type de jours
	 * Type jour                     Horaires (s)
	 */
	Map scheduleDayListMap = new HashMap();
	
	public  Schedule(ModulePlanning module, PlaTypeHoraire plaTypeHoraire) {
		this.module = module;
		this.plaTypeHoraire = plaTypeHoraire;
	}
	
	public ModulePlanning getModule() {
		return module;
	}
	
	public PlaTypeHoraire getTypeHoraire() {
		return plaTypeHoraire;
	}
		
	public String getLibelle() {
		return plaTypeHoraire.getLibelle();
	}
	
	public void setLibelle(String libelle) {
		plaTypeHoraire.setLibelle(libelle);
	}
	
	public SchedulePrimaryType getSchedulePrimaryType() {
		return schedulePrimaryType;
	}
	
	public void setSchedulePrimaryType(SchedulePrimaryType schedulePrimaryType) {
		this.schedulePrimaryType = schedulePrimaryType;
	}
	
	/**
	 * Retourne les informations horaires associées à un type de jour
	 * @param jourType
	 * @return 
	 * @throws PlanningException
	 */
	public List getScheduleDayList(int jourType) 
	throws PlanningException {
		// Lists are cached per day type on first call; later calls never reread storage.
		Integer key = new Integer(jourType);
		List 
			l = (List) scheduleDayListMap.get(key),
			incoming;
		
		if (l == null) {
			// Construit la liste des tranches horaires
			l = new ArrayList();
			try {
				List plageHoraireList = plaTypeHoraire.getPlageHoraireList(jourType);
				// The default days are built once, on the first call of any day type, and shared
				// by every cached list afterwards.
				if (stdScheduleDayList == null) {
					stdScheduleDayList = new ArrayList();
					
					// Créé les schedulesDay non vide qui seront par défaut par type de jour
					for (int i = 0; i < PlaPlageHoraire.ALL_TYPES.length; i++) {
						int type = PlaPlageHoraire.ALL_TYPES[i];
						// Only default day types get a ScheduleDay here; a non-default range below
						// looks up its day in the same map, so a type missing from it raises
						// NullPointerException.
						if (PlaPlageHoraire.isDefaultJourType(type)) {
							ScheduleDay scheduleDay = new ScheduleDay(this, type);
							stdScheduleDayList.add(scheduleDay);
							scheduleDayMap.put(new Integer(type), scheduleDay);
						}
					}
					
					// Ajout des plages aux schedules
					for (int i = 0; i < plageHoraireList.size(); i++) {
						PlaPlageHoraire plaPlageHoraire = (PlaPlageHoraire)plageHoraireList.get(i);
						if (plaPlageHoraire.isDefaultJourType()) {
							ScheduleDay scheduleDay = (ScheduleDay) scheduleDayMap.get(new Integer
									(plaPlageHoraire.getJourType()));
							scheduleDay.mergeInterval(new SchedulePeriod(scheduleDay, plaPlageHoraire));
							// Removes the handled range from the list returned by
							// getPlageHoraireList, and decrements the index so the element that
							// moves into slot i is not skipped.
							plageHoraireList.remove(i--);
						}
					}
				}
				// Default days come first, then the specific days in HashSet order, so that part
				// of the order is not stable.
				l.addAll(stdScheduleDayList);
				
				// Récupère les plages horaires particulières. 
				// Le Set évite d'ajouter plusieurs fois le même jour.
				Set incomingScheduleDayList = new HashSet();
				for (int i = 0; i < plageHoraireList.size(); i++) {
					PlaPlageHoraire plaPlageHoraire = (PlaPlageHoraire)plageHoraireList.get(i);
					if (!plaPlageHoraire.isDefaultJourType()) {
						ScheduleDay scheduleDay = (ScheduleDay) scheduleDayMap.get(new Integer(plaPlageHoraire.getJourType()));
						scheduleDay.mergeInterval(new SchedulePeriod(scheduleDay, plaPlageHoraire));						
						incomingScheduleDayList.add(scheduleDay);
					}
				}
				l.addAll(incomingScheduleDayList);
				incomingScheduleDayList.clear();
				incoming = null;
			} catch (DataAccessException e) {
				throw new PlanningException("Erreur lors de la récupération des informations sur les tranches horaires", e);
			} catch (UnauthorizedOperationException e) {
				throw new PlanningException("Erreur lors de la récupération des informations sur les tranches horaires", e);
			}
			
			scheduleDayListMap.put(key, l);
		}
		
		// Read-only view; the ScheduleDay objects in it can still be modified.
		return Collections.unmodifiableList(l);
	}
	

	/**
	 * Enregistre les informations de planification du type d'horaires
	 * @throws PlanningException
	 */
	public void save() throws PlanningException {
		try {
			getTypeHoraire().save();
			for (Iterator i = scheduleDayMap.values().iterator(); i.hasNext();) {
				ScheduleDay scheduleDay = (ScheduleDay)i.next();
				scheduleDay.save();
			}
			
		} catch (DataAccessException e) {
			throw new PlanningException("Erreur lors de l'enregistrement du type d'horaire", e);			
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException("Erreur lors de l'enregistrement du type d'horaire", e);
		}
	}
}
