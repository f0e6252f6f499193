/*
 * Declares history lookups for agents keyed by AgentOID or EquipageOID, with dates passed as long
 * values rather than Date objects. The before and after lookups take a service number and return a
 * single IHistoriqueAgentBean, while the other lookups return untyped Lists or a String.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IHistoriqueAgentBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractHistoriqueAgentBeanAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.EquipageOID;

import java.util.List;

/**
 * classe d'accès aux objets de type historique agent.
 * 
 *
 */
public interface IHistoriqueAgentBeanAccessor extends IAbstractHistoriqueAgentBeanAccessor {
	
	/**
	 * Returns a String rather than a bean for the given agent and date.
	 */
	public String getDataByAgentAndDateInEquipage(AgentOID id, long date) throws DataAccessException;

	public List getAgentsByEquipageAndDate(EquipageOID equipage, long dateRef) throws DataAccessException;

	public IHistoriqueAgentBean getByAgentAndAfter(AgentOID agent, long date, int service) throws DataAccessException;

	public IHistoriqueAgentBean getByAgentAndBefore(AgentOID agent, long date, int service) throws DataAccessException;

	/**
	 * Filters by an int array of types instead of a single value.
	 */
	public List getByAgent(AgentOID agent, int[] types) throws DataAccessException;
}
