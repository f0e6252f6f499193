/*
 * Represents one agent's access to one registre. RegistreMc sets both sides and calls the
 * package-private save and delete. The key combining the registre and agent ids is built on the
 * first save.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractRegistreMcAcces;
import com.telroren.logipol.model.accessor.AgentAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.RegistreMcAccesOID;
import com.telroren.logipol.model.oid.RegistreMcOID;

public class RegistreMcAcces extends AbstractRegistreMcAcces {

    private RegistreMc registre;
    private Agent agent;
	
	protected RegistreMcAcces(IContext context) {
		super(context);
	}

	/**
     * @see com.telroren.logipol.model.BusinessObject#initObject()
     */
    protected void initObject() {
    }
    
    //custom methods
    
	void save() throws DataAccessException, UnauthorizedOperationException {
		this.checkSaveAuthorization();
		
		// On first save the agent and the registre must already be set, as authoriseAgent does;
		// the new OID is flagged as new.
		if ( (RegistreMcAccesOID)getOID() == null) {
			RegistreMcAccesOID oid = new RegistreMcAccesOID();

			oid.setNew( true );
			oid.setIdRegistreMc( ((RegistreMcOID)registre.getOID()).getIdRegistreMc());
			oid.setIdAgent( ((AgentOID)agent.getOID()).getIdAgent());

			this.getBean().setOID( oid );
			
		}
		this.getBeanAccessor().save(this.getBean());
	}
	
	void delete() throws DataAccessException, UnauthorizedOperationException {
		this.checkSaveAuthorization();
		// A record never saved, for instance granted and then revoked before the registre was
		// saved, has nothing to delete.
		if (this.getOID() == null)
			return;
		
		this.getBeanAccessor().delete(this.getBean());
	}

	public Agent getAgent() throws DataAccessException, UnauthorizedOperationException {
		if (agent == null) {
			AgentOID oid = new AgentOID();
			
			oid.setIdAgent(this.getBean().getIdAgent());
			
			// The agent is looked up only for a valid id and then cached; otherwise null is
			// returned and the lookup is tried again on the next call.
			if (oid.isValid()) {
				AgentAccessor accessor = ((BusinessObjectManager) this
						.getContext().get(BusinessObjectManager.class)).getAgentAccessor();
	
				agent = accessor.get(oid);
			}
		}
		
		return agent;
	}

	/**
	 * The bean is not touched here; the agent id enters the key on first save.
	 */
	public void setAgent(Agent agent) {
		this.agent = agent;
	}

	public void setRegistreMC(RegistreMc registre) {
		this.registre = registre;
	}
}
