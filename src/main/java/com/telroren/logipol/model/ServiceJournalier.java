/*
 * Holds one day's service for a post with its assigned agents and its bulletins, loaded lazily and
 * tracked in SmartList instances so that additions and removals take effect only when the service
 * is saved or deleted. The post is cached like the lists and resolved through the
 * BusinessObjectManager found in the context. save writes the service bean first, then deletes
 * removed children and saves the remaining ones. delete removes the children before the service
 * bean. Each child is linked back to this instance when it is loaded, added or saved.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractServiceJournalier;
import com.telroren.logipol.model.oid.PosteOID;
import com.telroren.logipol.model.oid.ServiceJournalierOID;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * Classe metier qui definit le service journalier d'un poste : les agents affectes
 * (planton, radio, accueil) et les bulletins de service du jour.
 */
public class ServiceJournalier extends AbstractServiceJournalier {

	private Poste m_poste;
	private SmartList m_agentServiceJournalierList;
	private SmartList m_bulletinList;

	protected ServiceJournalier(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	private BusinessObjectManager getBusinessObjectManager() {
		return (BusinessObjectManager) getContext().get(BusinessObjectManager.class);
	}

	public Date getDateService() {
		return getBean().getDateService();
	}

	public void setDateService(Date dateService) {
		getBean().setDateService(dateService);
	}

	/**
	 * Poste du service, charge a la premiere demande.
	 */
	public Poste getPoste() throws DataAccessException, UnauthorizedOperationException {
		if (m_poste == null) {
			PosteOID oid = new PosteOID();
			oid.setIdPoste(getBean().getIdPoste());
			// An unset or invalid id leaves m_poste null, so the lookup is repeated on the next
			// call.
			if (oid.isValid()) {
				m_poste = getBusinessObjectManager().getPosteAccessor().get(oid);
			}
		}
		return m_poste;
	}

	public void setPoste(Poste poste) throws DataAccessException, UnauthorizedOperationException {
		m_poste = poste;
		if (m_poste != null) {
			// The post must carry a PosteOID; passing null clears the stored id.
			PosteOID oid = (PosteOID) m_poste.getOID();
			getBean().setIdPoste(oid.getIdPoste());
		} else {
			getBean().setIdPoste(null);
		}
	}

	// ----------------------------------------------------------------------------
	// Agents du service
	// ----------------------------------------------------------------------------

	public List getListAgentServiceJournalier() throws DataAccessException, UnauthorizedOperationException {
		// A read-only copy is returned, so callers change the assignments only through add and
		// remove, which go to the SmartList.
		return Collections.unmodifiableList(new ArrayList(listAgentServiceJournalier()));
	}

	protected List listAgentServiceJournalier() throws DataAccessException, UnauthorizedOperationException {
		if (m_agentServiceJournalierList == null) {
			ServiceJournalierOID oid = (ServiceJournalierOID) getBean().getOID();
			// A service that was never saved has no valid OID, so it starts with an empty list
			// instead of querying.
			if (oid != null && oid.isValid()) {
				List list = getBusinessObjectManager().getAgentServiceJournalierAccessor().getByServiceJournalier(oid);
				for (int i = 0; i < list.size(); i++) {
					((AgentServiceJournalier) list.get(i)).setServiceJournalier(this);
				}
				// The accessor's result is copied into a new list before wrapping, and each item
				// has already been linked to this instance.
				m_agentServiceJournalierList = new SmartList(new ArrayList(list));
			} else {
				m_agentServiceJournalierList = new SmartList();
			}
		}
		return m_agentServiceJournalierList;
	}

	/**
	 * L'affectation est enregistree avec le service.
	 */
	public void addAgentServiceJournalier(AgentServiceJournalier agent) throws DataAccessException, UnauthorizedOperationException {
		agent.setServiceJournalier(this);
		listAgentServiceJournalier().add(agent);
	}

	/**
	 * L'affectation est supprimee a l'enregistrement du service.
	 */
	public void removeAgentServiceJournalier(AgentServiceJournalier agent) throws DataAccessException, UnauthorizedOperationException {
		listAgentServiceJournalier().remove(agent);
	}

	// ----------------------------------------------------------------------------
	// Bulletins du service
	// ----------------------------------------------------------------------------

	public List getListBulletin() throws DataAccessException, UnauthorizedOperationException {
		return Collections.unmodifiableList(new ArrayList(listBulletin()));
	}

	protected List listBulletin() throws DataAccessException, UnauthorizedOperationException {
		if (m_bulletinList == null) {
			ServiceJournalierOID oid = (ServiceJournalierOID) getBean().getOID();
			if (oid != null && oid.isValid()) {
				// Loaded the same way as the agents: each bulletin is linked to this instance,
				// then the list is copied into a new SmartList.
				List list = getBusinessObjectManager().getBulletinAccessor().getByServiceJournalier(oid);
				for (int i = 0; i < list.size(); i++) {
					((Bulletin) list.get(i)).setServiceJournalier(this);
				}
				m_bulletinList = new SmartList(new ArrayList(list));
			} else {
				m_bulletinList = new SmartList();
			}
		}
		return m_bulletinList;
	}

	/**
	 * Le bulletin est enregistre avec le service.
	 */
	public void addBulletin(Bulletin bulletin) throws DataAccessException, UnauthorizedOperationException {
		bulletin.setServiceJournalier(this);
		listBulletin().add(bulletin);
	}

	/**
	 * Le bulletin est supprime a l'enregistrement du service, sauf s'il a ete rattache
	 * entre temps a un autre service.
	 */
	public void removeBulletin(Bulletin bulletin) throws DataAccessException, UnauthorizedOperationException {
		// Only recorded in the list; deleteRemovedBulletins acts on it at the next save or delete.
		listBulletin().remove(bulletin);
	}

	// ----------------------------------------------------------------------------
	// Persistance
	// ----------------------------------------------------------------------------

	/**
	 * Enregistre le service, puis ses agents et ses bulletins : les elements retires
	 * sont supprimes, les autres enregistres.
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		// The service bean is written before any child, the reverse of the order that delete uses.
		getBeanAccessor().save(getBean());

		if (m_agentServiceJournalierList != null) {
			List list = m_agentServiceJournalierList.getRemoved();
			for (int i = 0; i < list.size(); i++) {
				AgentServiceJournalier agent = (AgentServiceJournalier) list.get(i);
				// A removed agent without an OID was never stored, so there is nothing to delete.
				if (agent.getOID() != null) agent.delete();
			}
			list = m_agentServiceJournalierList.getContents();
			for (int i = 0; i < list.size(); i++) {
				AgentServiceJournalier agent = (AgentServiceJournalier) list.get(i);
				agent.setServiceJournalier(this);
				agent.save();
			}
			// Reached only when every delete and save above succeeded; an exception propagates and
			// leaves the list's recorded changes in place.
			m_agentServiceJournalierList.resetChange();
		}

		if (m_bulletinList != null) {
			deleteRemovedBulletins();
			List list = m_bulletinList.getContents();
			for (int i = 0; i < list.size(); i++) {
				Bulletin bulletin = (Bulletin) list.get(i);
				bulletin.setServiceJournalier(this);
				bulletin.save();
			}
			m_bulletinList.resetChange();
		}
	}

	/**
	 * Supprime le service avec ses agents et ses bulletins.
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();

		// Unlike save, this loads the lists even if they were never requested, so stored children
		// are deleted even when the caller never looked at them.
		SmartList agents = (SmartList) listAgentServiceJournalier();
		List list = agents.getRemoved();
		for (int i = 0; i < list.size(); i++) {
			AgentServiceJournalier agent = (AgentServiceJournalier) list.get(i);
			if (agent.getOID() != null) agent.delete();
		}
		list = agents.getContents();
		for (int i = 0; i < list.size(); i++) {
			AgentServiceJournalier agent = (AgentServiceJournalier) list.get(i);
			// Current agents with an OID are deleted too; agents that were never saved are simply
			// dropped.
			if (agent.getOID() != null) agent.delete();
		}
		agents.resetChange();

		// Called for its side effect: it ensures m_bulletinList is set before
		// deleteRemovedBulletins and the loop below read the field directly.
		listBulletin();
		deleteRemovedBulletins();
		list = m_bulletinList.getContents();
		for (int i = 0; i < list.size(); i++) {
			Bulletin bulletin = (Bulletin) list.get(i);
			if (bulletin.getOID() != null) bulletin.delete();
		}
		m_bulletinList.resetChange();

		// The processors and the service bean come last, after its agents and bulletins are gone.
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
		}
		getBeanAccessor().delete(getBean());
	}

	/**
	 * Un bulletin retire puis ajoute a un autre service appartient a ce dernier : il
	 * n'est pas supprime.
	 */
	private void deleteRemovedBulletins() throws DataAccessException, UnauthorizedOperationException {
		List list = m_bulletinList.getRemoved();
		for (int i = 0; i < list.size(); i++) {
			Bulletin bulletin = (Bulletin) list.get(i);
			// Because of the identity check, a bulletin removed here and then added to another
			// service, which relinks it, is kept for that service; a bulletin without an OID was
			// never stored.
			if (bulletin.getOID() != null && bulletin.getServiceJournalier() == this) bulletin.delete();
		}
	}
}
