package com.telroren.logipol.module.agent;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.util.IDisposable;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.AgentInvalidStateException;
import com.telroren.logipol.model.Brigade;
import com.telroren.logipol.model.BrigadeInvalidStateException;
import com.telroren.logipol.model.BusinessObjectLoadingContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Equipage;
import com.telroren.logipol.model.HistoriqueAgent;
import com.telroren.logipol.model.oid.EquipageOID;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 * Helper de l'historique des brigades du module <code>Agent</code>.
 * </p>
 */
public class HistoriqueHelper implements IDisposable {
	
	/**
	 * Liste des brigades courantes.
	 */
	List m_listBrigades;	
	
	/**
	 * Liste des agents.
	 */
	List m_listAgents;
	
	/**
	 * Contexte de chargement de données.
	 */
	BusinessObjectLoadingContext loadingContext;
	/**
	 * Constructeur de visibilité paquetage.
	 * 
	 * @param loadingContext
	 *            contexte de chargement des données
	 */
	HistoriqueHelper(BusinessObjectLoadingContext loadingContext) {
		// The helper owns this loading context. Every lazy load goes through it, so loads must
		// happen before dispose().
		this.loadingContext = loadingContext;
	}
	/**
	 * Détruit le contexte de chargement.
	 */
	public void dispose() {
		// Call this only once. After it, the context field is null, so a second call or any load
		// that is not yet cached will fail.
		loadingContext.dispose();
		loadingContext = null;
	}
	/**
	 * Retourne la liste des agents.
	 * 
	 * @return liste des agents
	 * @throws AgentException
	 *             erreur lors de la récupération des agents
	 */
	public List getListAgents() throws AgentException {
		// The list is loaded once and reused. save() writes exactly these instances, so edits made
		// to them are what get saved. If the load fails, the field stays null and the next call
		// tries again.
		if (m_listAgents == null) {
			try {
				m_listAgents = loadingContext.getBusinessObjectManager().getAgentAccessor().getIfActif(true);
			} catch (DataAccessException e) {
				throw new AgentException("Erreur à la lecture de la liste des agents", e);
			} catch (UnauthorizedOperationException e) {
				throw new AgentException("Erreur à la lecture de la liste des agents", e);
			}
		}
		
		
		
		return m_listAgents;
	}
	
	/**
	 * Same lazy, cached load as the agents, limited to active brigades. save() writes these
	 * instances.
	 */
	public List getListBrigades() throws AgentException {
		if (m_listBrigades == null) {
			try {
				m_listBrigades = loadingContext.getBusinessObjectManager().getBrigadeAccessor().getIfActif(true);
			} catch (DataAccessException e) {
				throw new AgentException("Erreur à la lecture de la liste des brigades", e);
			} catch (UnauthorizedOperationException e) {
				throw new AgentException("Erreur à la lecture de la liste des brigades", e);
			}
		}
		return m_listBrigades;
	}
	
	
	/**
	 * Retourne la liste des agents d'un équipage.
	 * 
	 * @param brigade
	 *            brigade
	 * @param equipage
	 *            équipage (optionnel)
	 * @param date
	 *            date de l'historique
	 * @return <code>List</code> des agents de la brigade et de l'équipage
	 * @throws AgentException
	 *             erreur lors de la récupération des agents historiques
	 */
	public List getListAgentByEquipage(Brigade brigade, Equipage equipage, Date date) throws AgentException {
		List list = new ArrayList();
		try {
			
			// Recherche du chef d'équipage
			Agent chef = equipage != null ? equipage.getChefDeEquipageAt(date) : null;
			
			// Liste des agents de la brigade
			// pour chacun, on herche la correspondance :
			// - brigade
			// - equipage
			List listAgents = getListAgents();
			for (int i = 0; i < listAgents.size(); i++) {
				Agent agent = (Agent) listAgents.get(i);
				// When equipage is null, this matches the brigade's agents that had no equipage at
				// that date, because two nulls compare equal.
				if (equals(agent.getBrigadeAtDate(date), brigade) && !equals(chef, agent) && equals(agent.getEquipageAtDate(date), equipage)) {
					list.add(agent);
				}
			}
		} catch (DataAccessException e) {
			throw new AgentException("Erreur à la lecture de l'historique des agents", e);
		} catch (UnauthorizedOperationException e) {
			throw new AgentException("Erreur à la lecture de l'historique des agents", e);
		}
		return list;
	}
	
	/**
	 * Retourne la liste des agents d'une brigade.
	 * 
	 * @param brigade
	 *            brigade
	 * @param date
	 *            date de l'historique
	 * @return <code>List</code> des agents de la brigade
	 * @throws AgentException
	 *             erreur lors de la récupération des agents historiques
	 */
	public List getListAgentByBrigade(Brigade brigade, Date date) throws AgentException {
		List list = new ArrayList();
		try {
			// Liste des agents de la brigade
			// pour chacun, on herche la correspondance :
			// - brigade
			List listAgents = getListAgents();
			for (int i = 0; i < listAgents.size(); i++) {
				Agent agent = (Agent) listAgents.get(i);
				if (equals(agent.getBrigadeAtDate(date), brigade)) {
					list.add(agent);
				}
			}
		} catch (DataAccessException e) {
			throw new AgentException("Erreur à la lecture de l'historique des agents", e);
		} catch (UnauthorizedOperationException e) {
			throw new AgentException("Erreur à la lecture de l'historique des agents", e);
		}
		return list;
	}
	/**
	 * Null-tolerant equality: two nulls are equal, one null against a value is not.
	 */
	private boolean equals(Object o1, Object o2) {
		if (o1 == o2) return true;
		if (o1 == null || o2 == null) return false;
		return o1.equals(o2);
	}
	/**
	 * Retourne la liste de l'historique des mutations de l'agent dans les
	 * équipages.
	 * 
	 * @param equipage
	 *            equipage recherche
	 * @return <code>List</code> des historiques de l'agent et de l'équipage
	 * @throws AgentException
	 */
	public List getListHistoriqueAgentByEquipage(Equipage equipage) throws AgentException {
		// The equipage must not be null. History entries are matched by OID, not by object
		// identity.
		EquipageOID oidEquipage = (EquipageOID) equipage.getOID();
		List listAgents = getListAgents();
		List listHistorique = new ArrayList();
		for (int i = 0; i < listAgents.size(); i++) {
			Agent agent = (Agent) listAgents.get(i);
			try {
				List listHis = agent.getAgentEquipageHistorique().getContents();
				for (int j = 0; j < listHis.size(); j++) {
					HistoriqueAgent histo = (HistoriqueAgent) listHis.get(j);
					if (histo.getEquipageOID().equals(oidEquipage)) {
						listHistorique.add(histo);
					}
				}
			} catch (DataAccessException e) {
				// A failure on one agent skips that agent's history and the loop goes on, so the
				// result may be partial.
				e.printStackTrace();
			} catch (UnauthorizedOperationException e) {
				e.printStackTrace();
			}
		}
		return listHistorique;
	}
	
	/**
	 * Sauvegarde les objets métier.
	 * 
	 * @throws AgentException
	 */
	public void save() throws AgentException {
		
		// Brigades are saved before agents. A brigade failure stops before any agent is saved.
		// Saves already done in a loop are not rolled back. Lists that were never loaded are not
		// saved.
		try {
			// sauvegarde des brigades
			if (m_listBrigades != null) {
				for (int i = 0; i < m_listBrigades.size(); i++)
					((Brigade) m_listBrigades.get(i)).save();
			}
		} catch (BrigadeInvalidStateException e) {
			throw new AgentException("Erreur lors de la sauvegarde des brigades", e);
		} catch (DataAccessException e) {
			throw new AgentException("Erreur lors de la sauvegarde des brigades", e);
		} catch (UnauthorizedOperationException e) {
			throw new AgentException("Erreur lors de la sauvegarde des brigades", e);
		}
		
		try {
			// sauvegarde des agents
			if (m_listAgents != null) {
				for (int i = 0; i < m_listAgents.size(); i++)
					((Agent) m_listAgents.get(i)).save();
			}
		} catch (AgentInvalidStateException e) {
			throw new AgentException("Erreur lors de la sauvegarde des agents", e);
		} catch (DataAccessException e) {
			throw new AgentException("Erreur lors de la sauvegarde des agents", e);
		} catch (UnauthorizedOperationException e) {
			throw new AgentException("Erreur lors de la sauvegarde des agents", e);
		}

		
	}
}
