/*
 * Adds one query to the abstract CartePro register accessor, which lists the register entries
 * recorded for the agent identified by the given OID.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAgentRegistreCarteProBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;

import java.util.List;

public interface IAgentRegistreCarteProBeanAccessor
extends IAbstractAgentRegistreCarteProBeanAccessor
{
//	Registre par agent
	public List getByAgent(AgentOID agentOid) throws DataAccessException;
}
