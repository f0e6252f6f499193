/*
 * Declares the data-access contract for IWebDoleancesBean. It saves and deletes single beans,
 * fetches one by OID, and returns a list through get(). Every operation signals failure with
 * DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor.abstracted;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBeanAccessor;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.IWebDoleancesBean;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQueryFactory;

import java.util.List;

public interface IAbstractWebDoleancesBeanAccessor extends IBeanAccessor, IQueryFactory, ICriteriaFactory
{
	public abstract void save(IWebDoleancesBean item)
        throws DataAccessException;

    public abstract void delete(IWebDoleancesBean item)
        throws DataAccessException;

    public abstract IWebDoleancesBean get(OID oid)
        throws DataAccessException;

    /**
     * Raw List return type: element types are not checked by the compiler, so callers must cast.
     */
    public abstract List get()
        throws DataAccessException;
}
