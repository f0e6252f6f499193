/*
 * Wraps a bean that links one ArmArme to one Agent, together with a perception date and a return
 * date. The arm and the agent are loaded on first read through the BusinessObjectManager accessors
 * and then cached. Their setters update the cache and the bean id together. save needs both ids to
 * be present before it persists the bean.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractArmRegistreArmes;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ArmArmeOID;

import java.util.Date;
import java.util.logging.Level;

public class ArmRegistreArmes extends AbstractArmRegistreArmes {
	
	private ArmArme m_arme;
	private Agent m_agent;

	protected ArmRegistreArmes(IContext context) {
		super(context);
	}

	@Override
	protected void initObject() {		
	}
	
	public ArmArme getArme() throws DataAccessException, UnauthorizedOperationException {
		if(m_arme == null) {
			ArmArmeOID oid = new ArmArmeOID();
			oid.setIdArme(getBean().getIdArme());
			
			// An invalid arm id returns null and leaves the cache empty, so the next call tries
			// the lookup again.
			if(oid.isValid()) {
				m_arme = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getArmArmeAccessor().get(oid);
			}
		}
		return m_arme;
	}
	
	/**
	 * The arme argument must be non-null because its OID is read at once; the bean's arm id is
	 * always replaced.
	 */
	public void setArme(ArmArme arme){
		m_arme = arme;
		ArmArmeOID oid = (ArmArmeOID)m_arme.getOID();
		getBean().setIdArme(oid.getIdArme());
	}

	public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
		if(m_agent == null) {
			AgentOID oid = new AgentOID();
			oid.setIdAgent(getBean().getIdAgent());
			
			if(oid.isValid()) {
				m_agent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).getAgentAccessor().get(oid);
			}
		}
		return m_agent;
	}

	/**
	 * A null agent clears the bean's agent id, and the next save then fails its check for a
	 * missing agent.
	 */
	public void setAgent(Agent agent) throws DataAccessException, UnauthorizedOperationException{
		m_agent = agent;
		if(m_agent != null) {
			AgentOID oid = (AgentOID) m_agent.getOID();
			getBean().setIdAgent(oid.getIdAgent());
		}
		else {
			getBean().setIdAgent(null);
		}
	}

	public Date getDateRetour() {
		return getBean().getDateRetour();
	}
	
	public void setDateRetour(Date dateRetour) {
		getBean().setDateRetour(dateRetour);
	}

	public Date getDatePerception() {
		return getBean().getDatePerception();
	}
	
	public void setDatePerception(Date datePerception) {
		getBean().setDatePerception(datePerception);
	}
	
	public void save() throws DataAccessException, UnauthorizedOperationException {
		checkSaveAuthorization();
		try {
			saveProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
		}
		// These checks run after the processors, so a missing agent or arm id throws
		// DataAccessException once processing is done but before anything is persisted.
		if(getBean().getIdAgent()==null){
			throw new DataAccessException("Erreur, agent manquant.");
		}
		if(getBean().getIdArme()==null){
			throw new DataAccessException("Erreur, arme manquante.");
		}
		getBeanAccessor().save(getBean());
	}
}
