/*
 * Declares the data-access contract for ITypeSortieFourriereBean. It saves or deletes one bean at
 * a time, fetches one bean by OID, and lists beans through get(). Each method may throw
 * DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor.abstracted;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.IBeanAccessor;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.bean.ITypeSortieFourriereBean;
import com.telroren.logipol.model.query.ICriteriaFactory;
import com.telroren.logipol.model.query.IQueryFactory;

import java.util.List;

public interface IAbstractTypeSortieFourriereBeanAccessor extends IBeanAccessor, IQueryFactory, ICriteriaFactory
{
	public abstract void save(ITypeSortieFourriereBean item)
        throws DataAccessException;

    public abstract void delete(ITypeSortieFourriereBean item)
        throws DataAccessException;

    public abstract ITypeSortieFourriereBean get(OID oid)
        throws DataAccessException;

    /**
     * Raw List return type: element types are unchecked at compile time, so callers must cast what
     * they read.
     */
    public abstract List get()
        throws DataAccessException;
}
