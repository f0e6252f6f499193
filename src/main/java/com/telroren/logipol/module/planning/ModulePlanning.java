/*
 * Planning module API: it takes the BusinessObjectManager from the module context and uses it to
 * create and load planning objects (activities, activity types, schedule types, time slots,
 * special days, agents, brigades), turning DataAccessException and UnauthorizedOperationException
 * into PlanningException. Primary schedule types and time-slot categories are loaded once into
 * fields and are seeded with default rows when storage holds none. The inner ActivityTypeProvider
 * keeps an editable set of activity types, queues removals, and writes both back on save. patch
 * runs numbered database upgrade steps in order, each guarded by doWeDoPatch and recorded by
 * patchDone.
 */
package com.telroren.logipol.module.planning;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.module.DefaultModule;
import com.telroren.logipol.core.util.LoggerException;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.JourSpecial;
import com.telroren.logipol.model.PlaActivite;
import com.telroren.logipol.model.PlaActiviteType;
import com.telroren.logipol.model.PlaPlageHoraire;
import com.telroren.logipol.model.PlaTypeHoraire;
import com.telroren.logipol.model.PlaTypeHorairePrimaire;
import com.telroren.logipol.model.PlaTypePlageHoraire;
import com.telroren.logipol.model.PseudoQuery;
import com.telroren.logipol.model.Query;
import com.telroren.logipol.model.ResultSetPseudoQueryItem;

import java.awt.Color;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * API du module planning.
 */
public class ModulePlanning extends DefaultModule {

	public static final String MODULE_ID = "PLANNING";
	IActivityTypeProvider activityTypeProvider;
	/**
	 * Cache for getTypeHorairePrimaireList: null until the first call, then returned as is on
	 * every later call without reloading from storage.
	 */
	List schedulePrimaryTypeList;
	/**
	 * Cache for getTypePlageHoraireList, with the same lifecycle as schedulePrimaryTypeList.
	 */
	List schedulePeriodCategoryList;

	/** 
	 * @see com.telroren.logipol.core.module.DefaultModule#getModuleID()
	 */
	public String getModuleID() {
		return MODULE_ID;
	}

	/**
	 * Each call returns a fresh provider with its own type set and its own pending-removal list;
	 * the module keeps no reference to it.
	 */
	public IActivityTypeProvider createActivityTypeProvider() {
		return new ActivityTypeProvider();
	}

	protected BusinessObjectManager getBusinessObjectManager() {
		// Looked up by class in the module context on every call; the factories and list getters
		// of this class go through it.
		return (BusinessObjectManager) this.m_context.get(BusinessObjectManager.class);
	}

	public PlaActivite createActivite(PlaActiviteType type) {
		// The new activity gets its type but is not saved here; persisting it is left to the
		// caller.
		PlaActivite a = getBusinessObjectManager().createPlaActivite();
		a.setTypeActivite(type);
		return a;
	}

	public PlaTypeHoraire createTypeHoraire() {
		return getBusinessObjectManager().createPlaTypeHoraire();
	}

	public PlaActiviteType createActiviteType() {
		return getBusinessObjectManager().createPlaActiviteType();
	}

	public List getActiviteTypeList() throws PlanningException {
		try {
			// Only active activity types are returned, reloaded from storage on every call.
			return getBusinessObjectManager().getPlaActiviteTypeAccessor().getIfActif(true);
		} catch (DataAccessException e) {
			throw new PlanningException("Erreur lors de la récupération des jours spéciaux", e);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException("Erreur lors de la récupération des jours spéciaux", e);
		}
	}

	public PlaPlageHoraire createPlageHoraire() throws PlanningException {
		return getBusinessObjectManager().createPlaPlageHoraire();
	}

	public List getTypeHorairePrimaireList() throws PlanningException {
		// A non-null field short-circuits to the cached list, so types added or deactivated in
		// storage after the first call are not seen by this module instance.
		if (this.schedulePrimaryTypeList == null) {
			try {
				BusinessObjectManager bom = getBusinessObjectManager();
				this.schedulePrimaryTypeList = bom.getPlaTypeHorairePrimaireAccessor().get();
				// An empty table is treated as first use: six default primary types are created,
				// each saved and appended to the list that becomes the cache.
				if (this.schedulePrimaryTypeList.size() == 0) {
					// Création des types principaux par défaut.
					PlaTypeHorairePrimaire primaryTypeRef = bom.createPlaTypeHorairePrimaire();
					primaryTypeRef.setLibelle("Jour travaillé");
					primaryTypeRef.save();
					this.schedulePrimaryTypeList.add(primaryTypeRef);

					primaryTypeRef = bom.createPlaTypeHorairePrimaire();
					primaryTypeRef.setLibelle("R.T.T.");
					primaryTypeRef.save();
					this.schedulePrimaryTypeList.add(primaryTypeRef);

					primaryTypeRef = bom.createPlaTypeHorairePrimaire();
					primaryTypeRef.setLibelle("Congé payé");
					primaryTypeRef.save();
					this.schedulePrimaryTypeList.add(primaryTypeRef);

					primaryTypeRef = bom.createPlaTypeHorairePrimaire();
					primaryTypeRef.setLibelle("Congé sans solde");
					primaryTypeRef.save();
					this.schedulePrimaryTypeList.add(primaryTypeRef);

					primaryTypeRef = bom.createPlaTypeHorairePrimaire();
					primaryTypeRef.setLibelle("Formation");
					primaryTypeRef.save();
					this.schedulePrimaryTypeList.add(primaryTypeRef);

					primaryTypeRef = bom.createPlaTypeHorairePrimaire();
					primaryTypeRef.setLibelle("Maladie");
					primaryTypeRef.save();
					this.schedulePrimaryTypeList.add(primaryTypeRef);
				} else {
					// We must find only active types.
					for (int i = 0; i < this.schedulePrimaryTypeList.size(); i++) {
						// Removing at index i shifts the next element down, hence i-- before the
						// loop's i++: with [A active, B inactive, C], i=1 removes B, i drops to 0,
						// then i=1 reads C.
						PlaTypeHorairePrimaire primaryTypeRef = (PlaTypeHorairePrimaire) this.schedulePrimaryTypeList.get(i);
						if (!primaryTypeRef.getActif()) {
							this.schedulePrimaryTypeList.remove(i);
							i--;
						}
					}
				}
			} catch (DataAccessException e) {
				throw new PlanningException("Erreur lors de la récupération des types primaires d'horaire", e);
			} catch (UnauthorizedOperationException e) {
				throw new PlanningException("Erreur lors de la récupération des types primaires d'horaire", e);
			}
		}
		return this.schedulePrimaryTypeList;
	}

	public List getTypePlageHoraireList() throws PlanningException {
		// Same load-once, seed-if-empty, drop-inactive scheme as getTypeHorairePrimaireList, here
		// with four default categories, each saved with its own theme colour.
		if (this.schedulePeriodCategoryList == null) {
			try {
				BusinessObjectManager bom = getBusinessObjectManager();
				this.schedulePeriodCategoryList = bom.getPlaTypePlageHoraireAccessor().get();
				if (this.schedulePeriodCategoryList.size() == 0) {
					// Création des types de plage horaire par défaut.
					PlaTypePlageHoraire r = bom.createPlaTypePlageHoraire();
					r.setLibelle("Heures normales");
					r.setCouleurTheme(new Color(0x00, 0xcd, 0x00));
					r.save();
					this.schedulePeriodCategoryList.add(r);
					r = bom.createPlaTypePlageHoraire();
					r.setLibelle("Heures catégorie 1");
					r.setCouleurTheme(new Color(0xff, 0xff, 0x00));
					r.save();
					this.schedulePeriodCategoryList.add(r);
					r = bom.createPlaTypePlageHoraire();
					r.setLibelle("Heures catégorie 2");
					r.setCouleurTheme(new Color(0xff, 0x80, 0x34));
					r.save();
					this.schedulePeriodCategoryList.add(r);
					r = bom.createPlaTypePlageHoraire();
					r.setLibelle("Heures catégorie 3");
					r.setCouleurTheme(new Color(0xff, 0x00, 0x00));
					r.save();
					this.schedulePeriodCategoryList.add(r);
				} else {
					// We must find only active types.
					for (int i = 0; i < this.schedulePeriodCategoryList.size(); i++) {
						PlaTypePlageHoraire r = (PlaTypePlageHoraire) this.schedulePeriodCategoryList.get(i);
						if (!r.getActif()) {
							this.schedulePeriodCategoryList.remove(i);
							i--;
						}
					}
				}
			} catch (DataAccessException e) {
				throw new PlanningException("Erreur lors de la récupération des catégories de plages horaires", e);
			} catch (UnauthorizedOperationException e) {
				throw new PlanningException("Erreur lors de la récupération des catégories de plages horaires", e);
			}
		}
		return this.schedulePeriodCategoryList;

	}

	public List getJourSpecialList(int annee) throws PlanningException {
		try {
			// Special days of the given year as returned by the accessor; nothing is cached.
			return getBusinessObjectManager().getJourSpecialAccessor().getByYear(annee);
		} catch (DataAccessException e) {
			throw new PlanningException("Erreur lors de la récupération des jours spéciaux", e);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException("Erreur lors de la récupération des jours spéciaux", e);
		}
	}

	public JourSpecial createJourSpecial(String abreviation, String description, Date jourDeReference) throws PlanningException {
		// Built in memory from abbreviation, label and reference date; nothing is saved here.
		JourSpecial jourSpecial = getBusinessObjectManager().createJourSpecial();
		jourSpecial.setAbreviation(abreviation);
		jourSpecial.setLibelle(description);
		jourSpecial.setJourDeReference(jourDeReference);
		return jourSpecial;
	}

	public List getScheduleList() throws PlanningException {
		try {
			// Each active schedule type is wrapped in a new Schedule bound to this module, and the
			// list is rebuilt on every call.
			List typeHoraireList = getBusinessObjectManager().getPlaTypeHoraireAccessor().getIfActif(true);
			List scheduleList = new ArrayList(typeHoraireList.size());
			for (int i = 0; i < typeHoraireList.size(); i++) {
				PlaTypeHoraire ph = (PlaTypeHoraire) typeHoraireList.get(i);
				scheduleList.add(new Schedule(this, ph));
			}
			return scheduleList;
		} catch (DataAccessException e) {
			throw new PlanningException("Erreur lors de la récupération des types d'horaires", e);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException("Erreur lors de la récupération des types d'horaires", e);
		}
	}

	public void saveSchedule(Schedule schedule) throws PlanningException {
		schedule.save();
	}

	public void deleteSchedule(Schedule schedule) throws PlanningException {
		try {
			// Deleting a schedule means deleting its underlying schedule type.
			schedule.getTypeHoraire().delete();
		} catch (DataAccessException e) {
			throw new PlanningException("Erreur lors de la suppression du type d'horaire", e);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException("Erreur lors de la suppression du type d'horaire", e);
		}
	}

	public List getAgentList() throws PlanningException {
		try {
			return getBusinessObjectManager().getAgentAccessor().getIfActif(true);
		} catch (DataAccessException e) {
			throw new PlanningException("Erreur lors de la récupération de la liste des agents", e);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException("Erreur lors de la récupération de la liste des agents", e);
		}
	}

	public List getBrigadeList() throws PlanningException {
		try {
			return getBusinessObjectManager().getBrigadeAccessor().getIfActif(true);
		} catch (DataAccessException e) {
			throw new PlanningException("Erreur lors de la récupération de la liste des brigades", e);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException("Erreur lors de la récupération de la liste des brigades", e);
		}
	}

	public Planning newPlanning() {
		return new Planning(this);
	}

	//////////////////////////////////////////////////////////////////////////
	//
	// Specific implementation methods.
	//
	//////////////////////////////////////////////////////////////////////////

	public File getBaseDir() throws PlanningException {
		try {
			// Takes the BusinessObjectManager straight from the context, the same lookup
			// getBusinessObjectManager does.
			BusinessObjectManager bom = (BusinessObjectManager) this.m_context.get(BusinessObjectManager.class);
			String root = bom.getParametreSystemeAccessor().getValue("directory.root");
			// The value of the system parameter directory.root becomes the base directory;
			// File(String) throws NullPointerException on null, and that exception is not wrapped
			// into PlanningException.
			return new File(root);
		} catch (DataAccessException e) {
			throw new PlanningException("Erreur lors de la récupération du dossier contenant l'aide", e);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException("Erreur lors de la récupération du dossier contenant l'aide", e);
		}
	}

	public void setAgentParameterValue(String name, String value) throws PlanningException {
		try {
			BusinessObjectManager bom = (BusinessObjectManager) this.m_context.get(BusinessObjectManager.class);
			// Stores the value under the given name for the current agent; getAgentParameterValue
			// reads it back through the same accessor.
			bom.getParametreUtilisateurAccessor().setCurrentAgentValue(name, value);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException("Erreur lors de la récupération de paramaètre de l'utilisateur", e);
		} catch (DataAccessException e) {
			throw new PlanningException("Erreur lors de la récupération de paramaètre de l'utilisateur", e);
		}
	}

	public String getAgentParameterValue(String name) throws PlanningException {
		try {
			BusinessObjectManager bom = (BusinessObjectManager) this.m_context.get(BusinessObjectManager.class);
			return bom.getParametreUtilisateurAccessor().getCurrentAgentValue(name);
		} catch (UnauthorizedOperationException e) {
			throw new PlanningException("Erreur lors de la récupération de paramaètre de l'utilisateur", e);
		} catch (DataAccessException e) {
			throw new PlanningException("Erreur lors de la récupération de paramaètre de l'utilisateur", e);
		}
	}

	protected void patch() {
		// Module name passed to doWeDoPatch and patchDone so each numbered step is checked and
		// recorded for this module; step 1 always runs before step 2.
		final String MOD = "planning";
		doPatch1(MOD);
		doPatch2(MOD);
	}

	private void doPatch1(final String MOD) {
		final int NUM = 1;
		// Returns at once when doWeDoPatch reports that step 1 is not to run.
		if (!doWeDoPatch(MOD, NUM)) {
			return;
		}
		try {
			Query query = getBOManager().createQuery();
			PseudoQuery pq = new PseudoQuery();
			// Sets ACTIF to '1' on every row of PLA_ACTIVITE_TYPE.
			pq.setSql("update PLA_ACTIVITE_TYPE set ACTIF='1'");
			query.execute(pq);
			// Reached only after the update ran; an exception skips patchDone and is only printed.
			patchDone(MOD, NUM);
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			e.printStackTrace();
		}
	}

	private void doPatch2(final String MOD) {
		final int NUM = 2;
		if (!doWeDoPatch(MOD, NUM)) {
			return;
		}
		try {
			Query query = getBOManager().createQuery();
			PseudoQuery pq = new PseudoQuery();

			// Création château fort autour des types horaires primaire et action tout bidon.
			final String A = "_TYPE_PRIM_PATCH2_";
			final String B = "_TYPE_PATCH2_";

			try {
				// Inserts an inactive primary schedule type with id A, referenced by the activity
				// types added below; a DataAccessException here is ignored so the patch goes on.
				pq.setSql("insert into PLA_TYPE_HORAIRE_PRIMAIRE (ID_TYPE_HORAIRE_PRIM,LIBELLE,ACTIF) values " + "('" + A + "','Effacé','0')");
				query.execute(pq);
			} catch (DataAccessException e) {}
			try {
				// Same for an inactive schedule type with id B, also referenced by the rows added
				// below.
				pq.setSql("insert into PLA_TYPE_HORAIRE (ID_TYPE_HORAIRE,LIBELLE,ACTIF,COMPTAGE) values " + "('" + B + "','Effacé','0','0')");
				query.execute(pq);
			} catch (DataAccessException e) {}

			// Lists each distinct ID_TYPE_ACTIVITE used in PLA_ACTIVITE that has no row in
			// PLA_ACTIVITE_TYPE.
			pq.setSql("select 1,ID_TYPE_ACTIVITE from PLA_ACTIVITE where ID_TYPE_ACTIVITE not in (select ID_TYPE_ACTIVITE from PLA_ACTIVITE_TYPE) group by ID_TYPE_ACTIVITE");
			List l = query.submitQuery(pq).getItems();
			for (int i = 0; i < l.size(); i++) {
				ResultSetPseudoQueryItem it = (ResultSetPseudoQueryItem) l.get(i);
				journalize(10001L, "Patch 2 - ajout PLA_ACTIVITE_TYPE " + it.getLabel() + ".");
				// Adds one type row per missing id, taken from the item's label, linked to A and
				// B, spanning day 0 from 14:00 to 22:00 with zero rest and work minutes, and
				// active; the index keeps label and abbreviation distinct, e.g. i=0 gives LIBELLE
				// '0-EF' and ABREVIATION 'EF0'.
				pq.setSql("insert into PLA_ACTIVITE_TYPE (ID_TYPE_ACTIVITE,ID_TYPE_HORAIRE_PRIM,ID_TYPE_HORAIRE,DEBUT_JOUR,DEBUT_HEURE,DEBUT_MINUTE,FIN_JOUR,FIN_HEURE,FIN_MINUTE,LIBELLE,COULEUR_THEME,MINUTES_REPOS,MINUTES_TRAVAIL,ABREVIATION,ACTIF) values " + "('" + it.getLabel() + "'" + ",'" + A + "'" + ",'" + B + "'" + ",0,14,0" + //jour, heure début, minute début
																													",0,22,0" + //jour, heure fin, minute fin
																													",'" + i + "-EF'" + ",'ccccccff',0,0" + //couleur de thème, minutes de repos et de travail
																													",'EF" + i + "'" + ",'1'" + ")");
				query.execute(pq);
			}
			// Recorded only when the select and every insert in the loop succeeded; any exception
			// skips it.
			patchDone(MOD, NUM);
		} catch (UnauthorizedOperationException e) {
			e.printStackTrace();
		} catch (DataAccessException e) {
			e.printStackTrace();
		} catch (LoggerException e) {
			e.printStackTrace();
		}
	}

	//////////////////////////////////////////////////////////////////////
	//
	// Private implementation classes.
	//
	//////////////////////////////////////////////////////////////////////

	class ActivityTypeProvider extends PropertySupportImpl implements IActivityTypeProvider {

		/**
		 * Null until getActivityTypes loads it; addActivityType, getActivityTypeCount and
		 * removeActivityType use it directly, so getActivityTypes must be called first.
		 */
		Set types;
		/**
		 * Types removed since the last save, deleted at the start of save.
		 */
		List removed = new ArrayList();

		public boolean addActivityType(PlaActiviteType item) {
			// False when the set already holds an equal element, as Set.add reports.
			if (this.types.add(item)) {
				return true;
			}
			return false;
		}

		public int getActivityTypeCount() {
			return this.types.size();
		}

		public boolean removeActivityType(PlaActiviteType item) {
			// Le hachage d'un type suit ses valeurs (libellé, horaires, identifiant donné à
			// l'enregistrement) : l'ensemble est recalculé avant d'y chercher l'élément.
			this.types = new HashSet(this.types);
			if (this.types.remove(item)) {
				// The removed type is queued here so the next save deletes it from storage.
				this.removed.add(item);
				return true;
			}
			return false;
		}

		public Set getActivityTypes() throws PlanningException {
			// Loaded from getActiviteTypeList on the first call only; removeActivityType replaces
			// this field with a new set, so a Set obtained before a removal no longer tracks later
			// adds or removes.
			if (this.types == null) {
				List l = getActiviteTypeList();
				this.types = new HashSet(l);
			}
			return this.types;
		}

		public void save() throws PlanningException {
			try {
				while (this.removed.size() > 0) {
					// Always taken from index 0 and dropped only after delete returns, so when
					// delete throws, the item stays queued for the next save call.
					PlaActiviteType item = (PlaActiviteType) this.removed.get(0);
					item.delete();
					this.removed.remove(0);
					item.save();
				}

				// Then every type still in the set is saved; a provider whose types were never
				// loaded saves nothing here.
				if (this.types != null) {
					Iterator it = this.types.iterator();
					while (it.hasNext()) {
						PlaActiviteType item = (PlaActiviteType) it.next();
						item.save();
					}
				}
			} catch (DataAccessException e) {
				throw new PlanningException("Erreur lors de la sauvegarde des types de tâches", e);
			} catch (UnauthorizedOperationException e) {
				throw new PlanningException("Erreur lors de la sauvegarde des types de tâches", e);
			}

		}

	}
}
