/*
 * Declares the data-access contract for ITypeServiceJournalierBean. save and delete take one bean,
 * get(OID) looks one up by identifier, and get() returns a list. Every operation signals failure
 * with the checked DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor.abstracted;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBeanAccessor;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITypeServiceJournalierBean;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQueryFactory;

import java.util.List;

public interface IAbstractTypeServiceJournalierBeanAccessor extends IBeanAccessor, IQueryFactory, ICriteriaFactory
{
	public abstract void save(ITypeServiceJournalierBean item)
        throws DataAccessException;

    public abstract void delete(ITypeServiceJournalierBean item)
        throws DataAccessException;

    public abstract ITypeServiceJournalierBean get(OID oid)
        throws DataAccessException;

    /**
     * The list is raw, so callers cast each element and receive no compile-time type check.
     */
    public abstract List get()
        throws DataAccessException;
}
