/*
 * Domain object for an item issued to an agent, with a designation, a count, a date received, a
 * date returned and observations, all stored in the bean. The agent is cached in m_agent and
 * loaded lazily from the bean's agent id. save and delete check authorization and run the save or
 * delete processors. A processor failure is only logged, so the bean is still saved or, unlike the
 * soft deletes of other model classes, removed outright.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractDotation;
import com.telroren.logipol.model.oid.AgentOID;

import java.util.Date;
import java.util.logging.Level;

public class Dotation extends AbstractDotation {

	/**
	 * Cached owner agent; stays null while the bean's agent id does not form a valid OID.
	 */
	protected Agent m_agent;
	
	/**
	 * Constructeur
	 */
	protected Dotation(IContext a_context) {
		super(a_context);
	}

	protected void initObject() {
	}
	
	public String getDesignation() {
		return getBean().getDesignation();
	}

	public void setDesignation(String a_designation) {
	    getBean().setDesignation(a_designation);
	}

	public long getNombre() {
	    return getBean().getNombre();
	}

	public void setNombre(long a_nombre) {
	    getBean().setNombre(a_nombre);
	}

	public Date getDateDePerception() {
	    return getBean().getDateDePerception();
	}

	public void setDateDePerception(Date a_dateDePerception) {
	    getBean().setDateDePerception(a_dateDePerception);
	}

	public Date getDateDeReversement() {
	    return getBean().getDateDeReversement();
	}

	public void setDateDeReversement(Date dateDeReversement) {
	    getBean().setDateDeReversement(dateDeReversement);
	}

	public String getObservations() {
	    return getBean().getObservations();
	}

	public void setObservations(String observations) {
	    getBean().setObservations(observations);
	}

	public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
	    if (m_agent == null) {
	        AgentOID oid = new AgentOID();
	        oid.setIdAgent(getBean().getIdAgent());
	        // An invalid id skips the lookup, so the method returns null and tries again on the
	        // next call.
	        if (oid.isValid()){
	            m_agent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
	        }
	    }
	    return m_agent;
	}

	/**
	 * Set l'agent pour cette dotation
	 * @param agent
	 */
	public void setAgent(Agent agent) {
	    m_agent = agent;
	    // The agent must be non-null and already carry an OID, since its id is read at once.
	    AgentOID oid = (AgentOID) m_agent.getOID();
	    getBean().setIdAgent(oid.getIdAgent());
	}

	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		// A WrappedException from the processors is logged and swallowed; the bean is written
		// anyway.
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde",e);
		}
		getBeanAccessor().save(getBean());
	}

	public void delete() throws DataAccessException, UnauthorizedOperationException {
	    checkSaveAuthorization();
	    try {
	        deleteProcess();
	    } catch (WrappedException e) {
	        defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la suppression",e);
	    }
	    // Deletes the bean itself instead of setting an inactive flag.
	    getBeanAccessor().delete(getBean());
	}
	
}
