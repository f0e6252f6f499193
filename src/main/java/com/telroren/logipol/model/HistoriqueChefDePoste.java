/*
 * Persistent record of one agent's period as chief of a poste, wrapping a bean that holds raw ids
 * and dates. The agent and the poste are resolved lazily from those ids through the
 * BusinessObjectManager in the context, then cached in fields. setAgent pushes the agent id into
 * the bean straight away, while the poste id is copied only at save time. Both save and delete
 * check authorization and run processors before they touch the bean accessor.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractHistoriqueChefDePoste;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.PosteOID;

import java.util.Date;
import java.util.logging.Level;

public class HistoriqueChefDePoste extends AbstractHistoriqueChefDePoste {
	/**
	 * Filled by getAgent or setAgent; once set, it is not reloaded from the bean.
	 */
	private Agent m_agent;
	private Poste m_poste;

	protected HistoriqueChefDePoste(IContext context) {
		super(context);
	}

	protected void initObject() {
	}
	
	public Date getDateDebut() {
		return getBean().getDateDebut();
	}

	public Date getDateFin() {
		return getBean().getDateFin();
	}

	/**
	 * The bean stores only the creator's id; if AgentOID rejects that id as invalid, the method
	 * returns null without a lookup.
	 */
	public Agent getHoroAgentCreation() throws DataAccessException, UnauthorizedOperationException {
	    AgentOID ido = new AgentOID();
	    ido.setIdAgent(getBean().getHoroAgentCreation());
		if (ido.isValid()) {
			BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
					BusinessObjectManager.class);
			return bom.getAgentAccessor().get(ido);
		}
	    return null;
	}

	public Agent getHoroAgentModification() throws DataAccessException, UnauthorizedOperationException {
	    AgentOID ido = new AgentOID();
	    ido.setIdAgent(getBean().getHoroAgentModification());
		if (ido.isValid()) {
			BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
					BusinessObjectManager.class);
			return bom.getAgentAccessor().get(ido);
		}
	    return null;
	}

	public Date getHoroDateCreation() {
		return getBean().getHoroDateCreation();
	}

	public Date getHoroDateModification() {
		return getBean().getHoroDateModification();
	}

	public void setDateDebut(Date dateDebut) {
		getBean().setDateDebut(dateDebut);
	}

	public void setDateFin(Date dateFin) {
		getBean().setDateFin(dateFin);
	}

	public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
		if (m_agent == null) {
		    AgentOID ido = new AgentOID();
		    ido.setIdAgent(getBean().getIdAgent());
			if (ido.isValid()) {
				BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
						BusinessObjectManager.class);
				m_agent = bom.getAgentAccessor().get(ido);
			}
		}
		return m_agent;
	}

	public void setAgent(Agent agent) throws DataAccessException, UnauthorizedOperationException {
		m_agent = agent;
		// Needs a non-null agent whose OID is an AgentOID; the id is written to the bean here, so
		// save does not have to do it.
		AgentOID oid = (AgentOID) m_agent.getOID();
		getBean().setIdAgent(oid.getIdAgent());
	}

	/**
	 * Only caches the poste; save copies its id into the bean.
	 */
	void setPoste(Poste poste) throws DataAccessException, UnauthorizedOperationException {
		m_poste = poste;
	}

	public Poste getPoste() throws DataAccessException, UnauthorizedOperationException {
		if (m_poste == null) {
		    PosteOID ido = new PosteOID();
		    ido.setIdPoste(getBean().getIdPoste());
			if (ido.isValid()) {
				BusinessObjectManager bom = (BusinessObjectManager) getContext().get(
						BusinessObjectManager.class);
				m_poste = bom.getPosteAccessor().get(ido);
			}
		}
		return m_poste;
	}

	/**
	 * A record given a poste through setPoste gets the poste id here, while a record loaded from
	 * storage already has it in the bean. With neither, save fails with DataAccessException before
	 * any processor runs.
	 */
	void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		if (m_poste != null) {
			PosteOID ido = (PosteOID) m_poste.getOID();
			getBean().setIdPoste(ido.getIdPoste());
		}
		if (getBean().getIdPoste() == null) {
			throw new DataAccessException("Poste OID manquant");
		}

		// Processor failures are logged and swallowed, so the bean is still saved.
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la sauvegarde", e);
		}

		getBeanAccessor().save(getBean());
	}

	void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la supression", e);
		}

		// A bean with no id has never been stored, so for it only the processors run.
		if (getBean().getIdHistoriqueChefDePoste() != null) {
			getBeanAccessor().delete(getBean());
		}
	}
}
