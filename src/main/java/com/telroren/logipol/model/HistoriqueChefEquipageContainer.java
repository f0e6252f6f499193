/*
 * Keeps the dated history of chiefs for one equipage in a SmartList loaded at construction. Its
 * editing rules can also replace or remove a chief. getItemAt sorts the entries by start date and
 * finds the entries before, at and after a date, and both getChefEquipageAt and setChefEquipageAt
 * build on it. After each change, packList drops entries that have no start or that last under
 * four minutes. Nothing is persisted until save writes the current entries and deletes the removed
 * ones.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.model.accessor.HistoriqueChefEquipageAccessor;
import com.telroren.logipol.model.oid.EquipageOID;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HistoriqueChefEquipageContainer {
	SmartList m_historiqueList;
	Equipage m_equipage;
	IContext m_context;

	HistoriqueChefEquipageContainer(Equipage equipage, IContext context) throws DataAccessException, UnauthorizedOperationException {
		m_equipage = equipage;
		m_context = context;
		resetContent();
	}

	public List getContents() {
		return m_historiqueList.getContents();
	}

	/**
	 * Called from the constructor, and can also be used to discard unsaved edits; an equipage
	 * without an OID starts with an empty list.
	 */
	public void resetContent() throws DataAccessException, UnauthorizedOperationException {
		EquipageOID ido = (EquipageOID) m_equipage.getOID();
		if (ido != null) {
			BusinessObjectManager bom = getBOM();
			HistoriqueChefEquipageAccessor chefDEquipageAccessor = bom.getHistoriqueChefEquipageAccessor();
			List contents = chefDEquipageAccessor.getByEquipage(ido);
			m_historiqueList = new SmartList(contents);
		} else {
			m_historiqueList = new SmartList();
		}
	}
	
	/**
	 * Example: an entry from 08:00 that ends at 12:00 answers for 11:00 and for 12:00. At 12:01
	 * the result is null unless another entry starts exactly then.
	 */
	public Agent getChefEquipageAt(Date date) throws DataAccessException, UnauthorizedOperationException {
		InsertItem insertItem = getItemAt(date);
		if (insertItem.current != null) {
			return insertItem.current.getAgent();
		}
		if (insertItem.before != null ) {
			Date fin = insertItem.before.getDateFin();
			int compareTo = (fin == null ? 0 : fin.compareTo(date));
			if (compareTo >= 0) { // Toujours actif
				return insertItem.before.getAgent();
			}
		}
		return null;
		
	}

	/**
	 * Always returns true, so setChefEquipageAt never refuses a date.
	 */
	public boolean canSetChefEquipageAt(Date date, Agent agent) {
		return true;
	}

	/**
	 * At an existing start date, a null agent removes that entry and a non-null agent replaces its
	 * agent. At a new date, a non-null agent adds an entry ending one minute before the next
	 * start. A null agent at a new date only truncates the previous period.
	 */
	public boolean setChefEquipageAt(Date date, Agent agent) {
		boolean result = canSetChefEquipageAt(date, agent);
		if (result) {
			InsertItem insertItem = getItemAt(date);
			// Example: the previous chief has been open since 06:00 and the change is at 10:00, so
			// its end becomes 09:59 and the periods never overlap.
			if (insertItem.before != null ) {
				Date fin = insertItem.before.getDateFin();
				if ((fin == null ? 0 : fin.compareTo(date)) >= 0) {
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(date);
					calendar.add(Calendar.MINUTE, -1);
					fin = calendar.getTime();
					insertItem.before.setDateFin(fin);
				}
			}

			HistoriqueChefEquipage current = insertItem.current;
			if (current != null) {
				if (agent == null) {
					m_historiqueList.remove(current);
				} else {
					current.setAgent(agent);
				}
			} else if (agent != null) {
				Date dateFin = null;
				if (insertItem.after != null) {
					Date debut = insertItem.after.getDateDebut();
					Calendar calendar = Calendar.getInstance();
					calendar.setTime(debut);
					calendar.add(Calendar.MINUTE, -1);
					dateFin = calendar.getTime();
				}
				HistoriqueChefEquipage chef = createHistoriqueChefEquipage(agent, date, dateFin);
				m_historiqueList.add(chef);
			}
			
			// Truncation can leave a period only a few minutes long, for example 09:57 to 09:59
			// after a change at 10:00, and packing removes it.
			packList();
		}
		return result;
	}
	
	// Supprime les entrées sans date de début ou d'une durée inférieure à 4 minutes
	protected void packList() {
		// Durations are whole minutes truncated toward zero. 10:00 to 10:03:59 gives 3 and is
		// removed, while 10:00 to 10:04 gives 4 and stays. Open-ended entries are never removed by
		// the duration test.
		if (m_historiqueList.size()>0) {
			boolean first = true;
			while (first) {
				first = false;
				for (int i = 0; i < m_historiqueList.size(); i++) {
					HistoriqueChefEquipage historique = (HistoriqueChefEquipage) m_historiqueList.get(i);
					Date debut = historique.getDateDebut();
					Date fin = historique.getDateFin();
					if (debut == null) {
						m_historiqueList.remove(i);
						// Stepping back after a removal keeps the entry that shifted into slot i
						// from being skipped.
						i--;
						continue;
					} else if (fin != null) {
						// Math.abs gives the same result whichever of the two dates is later.
						long delta = Math.abs ((debut.getTime() - fin.getTime()) / 60000L);
						if (delta < 4) {
							m_historiqueList.remove(i);
							i--;
							continue;
						}
					}
				}
			}
		}
	}

	protected InsertItem getItemAt(Date date) {
		InsertItem insertItem = new InsertItem();
		insertItem.date = (Date) date.clone();
		List l = m_historiqueList.getContents();
		Collections.sort(l, new HistoriqueComparator());
		for (int i = 0; i < l.size(); i++) {
			HistoriqueChefEquipage item = (HistoriqueChefEquipage) l.get(i);
			int result = item.getDateDebut().compareTo(date);
			if (result < 0) {
				insertItem.before = item;
			} else if (result > 0) {
				insertItem.after = item;
				return insertItem;
			} else {
				insertItem.current = item;
			}
		}
		return insertItem;
	}

	/**
	 * Saves the current entries first, then deletes those SmartList reports as removed, then
	 * resets change tracking so a second save does not repeat them.
	 */
	void save() throws DataAccessException, UnauthorizedOperationException {
		List contents = m_historiqueList.getContents();
		for (int i = 0; i < contents.size(); i++) {
			((HistoriqueChefEquipage)contents.get(i)).save();
		}
		List supprs = m_historiqueList.getRemoved();
		for (int i = 0; i < supprs.size(); i++) {
			((HistoriqueChefEquipage)supprs.get(i)).delete();
		}
		m_historiqueList.resetChange();
	}

	BusinessObjectManager getBOM() {
		return (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
	}

	/**
	 * The new entry holds the agent and the equipage only in its cache fields; their ids reach the
	 * bean when the entry is saved.
	 */
	HistoriqueChefEquipage createHistoriqueChefEquipage(Agent agent, Date dateDebut, Date dateFin) {
		BusinessObjectManager bom = getBOM();
		HistoriqueChefEquipage item = bom.createHistoriqueChefEquipage();
		item.setEquipage(m_equipage);
		item.setAgent(agent);
		item.setDateDebut(dateDebut);
		item.setDateFin(dateFin);
		return item;
	}

	class InsertItem {
		Date date;
		HistoriqueChefEquipage before;
		HistoriqueChefEquipage current;
		HistoriqueChefEquipage after;
	}
	
	class HistoriqueComparator implements Comparator {
		public int compare(Object d1, Object d2) {
			HistoriqueChefEquipage x = (HistoriqueChefEquipage) d1;
			HistoriqueChefEquipage y = (HistoriqueChefEquipage) d2;
			return x.getDateDebut().compareTo(y.getDateDebut());
		}
	}
}
