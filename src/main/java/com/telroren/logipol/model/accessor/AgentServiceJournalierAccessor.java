/*
 * Adds a lookup by ServiceJournalierOID to the generated accessor. The consultation check runs
 * first, then the matching beans are wrapped as business objects, one per OID when caching is on.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractAgentServiceJournalierAccessor;
import com.telroren.logipol.model.oid.ServiceJournalierOID;

import java.util.List;

public class AgentServiceJournalierAccessor extends AbstractAgentServiceJournalierAccessor {

	public AgentServiceJournalierAccessor(IContext context) {
		super(context);
	}

	/**
	 * The OID is passed through unchanged, so any selection, including for null, is left to the
	 * bean accessor.
	 */
	public List getByServiceJournalier(ServiceJournalierOID oid)
			throws UnauthorizedOperationException, DataAccessException {
		checkConsultationAuthorization();
		return getBeanListAsBusinessList(getBeanAccessor().getByServiceJournalier(oid));
	}

}
