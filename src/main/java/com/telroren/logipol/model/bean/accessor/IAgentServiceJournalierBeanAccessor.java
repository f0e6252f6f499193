/*
 * Extends the abstract daily agent-service accessor with one query that lists the entries linked
 * to the given ServiceJournalier OID.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAgentServiceJournalierBeanAccessor;
import com.telroren.logipol.model.oid.ServiceJournalierOID;

import java.util.List;

public interface IAgentServiceJournalierBeanAccessor
extends IAbstractAgentServiceJournalierBeanAccessor
{
	
	
//	ServiceJournalier
	public List getByServiceJournalier(ServiceJournalierOID serviceJournalier) throws DataAccessException;
	
	
}
