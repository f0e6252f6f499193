/*
 * Adds a per-agent lookup to the generated AgentRegistreCartePro accessor. After the consultation
 * check, the beans stored for the agent's OID are wrapped as business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Agent;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractAgentRegistreCarteProAccessor;
import com.telroren.logipol.model.oid.AgentOID;

import java.util.List;

public class AgentRegistreCarteProAccessor extends AbstractAgentRegistreCarteProAccessor {

	public AgentRegistreCarteProAccessor(IContext context) {
		super(context);
	}

	/**
	 * The agent's OID is cast to AgentOID, so an agent whose getOID returns another OID type
	 * throws ClassCastException. A null agent fails before any read.
	 */
	public List getByAgent(Agent agent) throws UnauthorizedOperationException, DataAccessException
	{
		checkConsultationAuthorization();
		
		return getBeanListAsBusinessList(getBeanAccessor().getByAgent((AgentOID)agent.getOID()));
	}
	
}
