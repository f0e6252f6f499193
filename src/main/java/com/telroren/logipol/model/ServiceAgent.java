/*
 * Links one agent to one service through the two ids held in its bean, and caches the Agent and
 * Service objects those ids point to. The getters load each object once through the
 * BusinessObjectManager taken from the context. The setters keep the cache and the bean id in
 * step. save and delete run the authorization check first, then the processors, and finally write
 * or remove the bean; a processor failure wrapped in WrappedException is logged rather than
 * rethrown.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractServiceAgent;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ServiceOID;

import java.util.logging.Level;

/**
 * Classe metier qui definit l'appartenance d'un agent a un service.
 */
public class ServiceAgent extends AbstractServiceAgent {

	private Agent m_agent;
	private Service m_service;

	protected ServiceAgent(IContext context) {
		super(context);
	}

	protected void initObject() {
	}

	/**
	 * Agent du lien, charge a la premiere demande.
	 */
	public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
		// When the bean id does not form a valid OID, nothing is loaded and the field stays null,
		// so the lookup is tried again on the next call.
		if (m_agent == null) {
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getIdAgent());
			if (oid.isValid()) {
				m_agent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
			}
		}
		return m_agent;
	}

	public void setAgent(Agent agent) {
		m_agent = agent;
		if (m_agent != null) {
			// The agent must carry an AgentOID; the null branch below clears the id so the link
			// points to no agent.
			AgentOID oid = (AgentOID) m_agent.getOID();
			getBean().setIdAgent(oid.getIdAgent());
		} else {
			getBean().setIdAgent(null);
		}
	}

	/**
	 * Service du lien, charge a la premiere demande.
	 */
	public Service getService() throws DataAccessException, UnauthorizedOperationException {
		// Same lazy lookup as getAgent: an invalid id leaves m_service null and the next call
		// retries.
		if (m_service == null) {
			ServiceOID oid = new ServiceOID();
			oid.setIdService(getBean().getIdService());
			if (oid.isValid()) {
				m_service = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getServiceAccessor().get(oid);
			}
		}
		return m_service;
	}

	public void setService(Service service) {
		m_service = service;
		if (m_service != null) {
			ServiceOID oid = (ServiceOID) m_service.getOID();
			getBean().setIdService(oid.getIdService());
		} else {
			getBean().setIdService(null);
		}
	}

	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		getBeanAccessor().save(getBean());
	}

	public void delete() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			deleteProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
		}
		getBeanAccessor().delete(getBean());
	}
}
