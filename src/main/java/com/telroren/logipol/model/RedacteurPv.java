/*
 * Links an agent to a registre PV entry. The agent and the registre are loaded lazily from the
 * record's OID through accessors taken from the context's BusinessObjectManager, then cached in
 * fields that initObject clears. Save and delete both check authorization first, then run the
 * processors, whose failures are only logged, before the bean accessor writes the change. A new
 * record takes its PV id from the registre set through setRegistrePv.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractRedacteurPv;
import com.telroren.logipol.model.accessor.AgentAccessor;
import com.telroren.logipol.model.accessor.RegistrePvAccessor;
import com.telroren.logipol.model.bean.IRedacteurPvBean;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.RedacteurPvOID;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.logging.Level;

/**
 * @see AbstractRedacteurPv for more documentation.<br>
 * 
 * Main RedacteurPv class.
 */
public class RedacteurPv extends AbstractRedacteurPv {
	/** @see RedacteurPv(IContext) */
	protected RedacteurPv(IContext context) {
		super(context);
	}

	// Overriden methods

	/** @see com.telroren.logipol.model.BusinessObject#initObject() */
	protected void initObject() {
		this.m_agent = null;
		this.m_registrePv = null;
	}

	// Custom methods

	protected Agent m_agent;

	protected RegistrePv m_registrePv;

	/**
	 * The agent's id is copied into the bean as well, so the cached agent and the stored id stay
	 * in step; a must not be null because its OID is read.
	 */
	public void setAgent(Agent a) {
		this.m_agent = a;
		this.getBean().setIdAgent(
				((AgentOID) this.m_agent.getOID()).getIdAgent());
	}

	public Agent getAgent() throws DataAccessException,
			UnauthorizedOperationException {
		// Loaded once, and later calls return the cached agent; when the OID carries no agent id
		// the result is null and the lookup is tried again on the next call.
		if (this.m_agent == null) {
			RedacteurPvOID oid = (RedacteurPvOID) this.getBean().getOID();
			
			String agentId = oid.getIdAgent();

			if (agentId != null) {
				AgentAccessor accessor = ((BusinessObjectManager) this
						.getContext().get(BusinessObjectManager.class))
						.getAgentAccessor();
				
				AgentOID agentOID = new AgentOID();
				agentOID.setIdAgent(agentId);
				this.m_agent = accessor.get(agentOID);
			}
		}

		return this.m_agent;
	}
	
	/**
	 * Built from the id stored in the bean rather than from the cached agent, so no lookup
	 * happens.
	 */
	public AgentOID getAgentOID() {
		AgentOID oid = new AgentOID();
		oid.setIdAgent(this.getBean().getIdAgent());
		
		return oid;
	}

	/**
	 * Only the cache is set here; for a record with no OID yet, save copies the registre's PV id
	 * into the bean.
	 */
	public void setRegistrePv(RegistrePv rpv) {
		this.m_registrePv = rpv;
	}

	public RegistrePv getRegistrePv() throws DataAccessException,
			UnauthorizedOperationException {
		if (this.m_registrePv == null) {
			RedacteurPvOID oid = (RedacteurPvOID) this.getBean().getOID();
			
			String rpvId = oid.getIdPv();

			if (rpvId != null) {
				RegistrePvAccessor accessor = ((BusinessObjectManager) this
						.getContext().get(BusinessObjectManager.class))
						.getRegistrePvAccessor();
				
				RegistrePvOID rpvOID = new RegistrePvOID();
				rpvOID.setIdPv(rpvId);
				this.m_registrePv = accessor.get(rpvOID);
			}
		}

		return this.m_registrePv;
	}
	
	public void save() throws DataAccessException, UnauthorizedOperationException {
		this.checkSaveAuthorization();
		
		IRedacteurPvBean bean = this.getBean();
		// For a new record, the registre must be set beforehand with setRegistrePv, because
		// getRegistrePv would otherwise read the OID that is still missing.
		if (bean.getOID() == null) { // need to set rpv id
			RegistrePvOID rpvOID = (RegistrePvOID) this.getRegistrePv().getOID();
			
			bean.setIdPv(rpvOID.getIdPv());
		}

		try {
			this.saveProcess();
		} catch (WrappedException e) {
			this.defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la sauvegarde", e);
		}

		this.getBeanAccessor().save(bean);
	}
	
	public void delete() throws DataAccessException, UnauthorizedOperationException {
		this.checkSaveAuthorization();

		try {
			this.deleteProcess();
		} catch (WrappedException e) {
			this.defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs à la supression", e);
		}

		IRedacteurPvBean bean = this.getBean();
		
		// A record that was never stored has no OID and is not sent to the accessor, though the
		// delete processors have still run.
		if (bean.getOID() != null) {
			this.getBeanAccessor().delete(bean);
		}
	}
	
	/**
	 * Reads only the cached agent and never loads it, so the result shows "agent null" until the
	 * agent is set or fetched.
	 */
	public String toString() {
		return "RedacteurPv [" + (this.m_agent != null ?
			this.m_agent.getNom() + " " + this.m_agent.getPrenom()
				: "agent null") + "]";
	}
}
