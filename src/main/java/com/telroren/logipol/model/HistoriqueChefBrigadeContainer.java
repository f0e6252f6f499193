/*
 * Keeps the dated history of brigade chiefs for one brigade in a SmartList, which is loaded when
 * the container is built. Lookups and insertions both go through getItemAt. It sorts the entries
 * by start date and finds the entry just before a given instant, the one exactly at it and the one
 * just after it. setChefBrigadeAt closes the previous period if it is open or overlaps the new
 * date, and it bounds the new period by the next start. Changes stay in memory until save writes
 * the current entries and deletes the removed ones.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.model.accessor.HistoriqueChefBrigadeAccessor;
import com.telroren.logipol.model.oid.BrigadeOID;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

public class HistoriqueChefBrigadeContainer {
	/**
	 * Holds HistoriqueChefBrigade entries, and each one needs a non-null start date because both
	 * the comparator and getItemAt call compareTo on it.
	 */
	SmartList m_historiqueList;
	Brigade m_brigade;
	IContext m_context;

	HistoriqueChefBrigadeContainer(Brigade brigade, IContext context) throws DataAccessException, UnauthorizedOperationException {
		m_brigade = brigade;
		m_context = context;
		resetContent();
	}

	public List getContents() {
		return m_historiqueList.getContents();
	}

	/**
	 * Replaces the whole list, so unsaved additions are discarded; a brigade that has no OID yet
	 * gets an empty list and no query is made.
	 */
	public void resetContent() throws DataAccessException, UnauthorizedOperationException {
		BrigadeOID ido = (BrigadeOID) m_brigade.getOID();
		if (ido != null) {
			BusinessObjectManager bom = getBOM();
			HistoriqueChefBrigadeAccessor chefDeBrigadeAccessor = bom.getHistoriqueChefBrigadeAccessor();
			List contents = chefDeBrigadeAccessor.getByBrigade(ido);
			m_historiqueList = new SmartList(contents);
		} else {
			m_historiqueList = new SmartList();
		}
	}
	
	/**
	 * An entry that starts exactly at the date wins. Otherwise the latest earlier entry counts if
	 * its end is null (treated as open) or not before the date. For example, a chief from 08:00 to
	 * 12:00 is returned for 12:00 but not for 12:01.
	 */
	public Agent getChefBrigadeAt(Date date) throws DataAccessException, UnauthorizedOperationException {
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
	 * Refuses only when an entry already starts at exactly this instant; the agent argument does
	 * not affect the answer.
	 */
	public boolean canSetChefBrigadeAt(Date date, Agent agent) {
		InsertItem insertItem = getItemAt(date);
		boolean result = insertItem.current == null;
		return result;
	}

	/**
	 * Example: the previous chief started at 06:00 with no end, the next entry starts at 14:00,
	 * and a new chief is set at 10:00. The previous end becomes 09:59 and the new entry runs from
	 * 10:00 to 13:59. The method returns false and changes nothing when an entry already starts at
	 * that date.
	 */
	public boolean setChefBrigadeAt(Date date, Agent agent) {
		boolean result = canSetChefBrigadeAt(date, agent);
		if (result) {
			InsertItem insertItem = getItemAt(date);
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

			// Stays null, meaning the period is open-ended, when there is no later entry.
			Date dateFin = null;
			if (insertItem.after != null) {
				Date debut = insertItem.after.getDateDebut();
				Calendar calendar = Calendar.getInstance();
				calendar.setTime(debut);
				calendar.add(Calendar.MINUTE, -1);
				dateFin = calendar.getTime();
			}
			HistoriqueChefBrigade chef = createHistoriqueChefBrigade(agent, date, dateFin);
			m_historiqueList.add(chef);
		}
		return result;
	}
	
	protected InsertItem getItemAt(Date date) {
		InsertItem insertItem = new InsertItem();
		insertItem.date = (Date) date.clone();
		List l = m_historiqueList.getContents();
		// Sorting first lets the scan stop at the first later entry, so before ends up as the last
		// earlier entry and current as the one equal to the date.
		Collections.sort(l, new HistoriqueComparator());
		for (int i = 0; i < l.size(); i++) {
			HistoriqueChefBrigade item = (HistoriqueChefBrigade) l.get(i);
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
	 * Saves each current entry, then deletes the entries SmartList reports as removed, then resets
	 * change tracking so the next save does not repeat them.
	 */
	void save() throws DataAccessException, UnauthorizedOperationException {
		List contents = m_historiqueList.getContents();
		for (int i = 0; i < contents.size(); i++) {
			((HistoriqueChefBrigade)contents.get(i)).save();
		}
		List supprs = m_historiqueList.getRemoved();
		for (int i = 0; i < supprs.size(); i++) {
			((HistoriqueChefBrigade)supprs.get(i)).delete();
		}
		m_historiqueList.resetChange();
	}

	BusinessObjectManager getBOM() {
		return (BusinessObjectManager) m_context.get(BusinessObjectManager.class);
	}

	HistoriqueChefBrigade createHistoriqueChefBrigade(Agent agent, Date dateDebut, Date dateFin) {
		BusinessObjectManager bom = getBOM();
		HistoriqueChefBrigade item = bom.createHistoriqueChefBrigade();
		item.setBrigade(m_brigade);
		item.setAgent(agent);
		item.setDateDebut(dateDebut);
		item.setDateFin(dateFin);
		return item;
	}

	class InsertItem {
		Date date;
		HistoriqueChefBrigade before;
		HistoriqueChefBrigade current;
		HistoriqueChefBrigade after;
	}
	
	class HistoriqueComparator implements Comparator {
		public int compare(Object d1, Object d2) {
			HistoriqueChefBrigade x = (HistoriqueChefBrigade) d1;
			HistoriqueChefBrigade y = (HistoriqueChefBrigade) d2;
			return x.getDateDebut().compareTo(y.getDateDebut());
		}
	}
}
