/*
 * Declares the accessor for external objects, extending the abstract external accessor with
 * operations that may throw DataAccessException or ExternalException. updateParameters and
 * checkValidity return nothing and write their outcome into a caller-supplied IValidationResult.
 * loadAll, load, insert and update work on External and ExternalInstance values, and delete takes
 * an ExternalRootObject rather than an ExternalInstance.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IValidationResult;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.External;
import com.telroren.logipol.model.ExternalException;
import com.telroren.logipol.model.ExternalInstance;
import com.telroren.logipol.model.ExternalInstanceOID;
import com.telroren.logipol.model.ExternalRootObject;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractExternalBeanAccessor;
import com.telroren.orm.query.IQuery;
import com.telroren.orm.query.IQueryConfiguration;
import com.telroren.orm.query.QueryException;

import java.util.List;

/**
 * classe d'accès aux objets de type external.
 * 
 *
 */
public interface IExternalBeanAccessor extends IAbstractExternalBeanAccessor {

	/**
	 * The caller must pass a result object, since this method has no return value to report
	 * through.
	 */
	public void updateParameters(External external, IValidationResult result) throws DataAccessException, ExternalException;
	
	public void checkValidity(External external, IValidationResult result) throws DataAccessException, ExternalException;
	
	public List loadAll(External external) throws DataAccessException, ExternalException;
	
	public ExternalInstance load(ExternalInstanceOID oid) throws DataAccessException, ExternalException;
	
	public void insert(ExternalInstance instance) throws DataAccessException, ExternalException;
	
	public void update(ExternalInstance instance) throws DataAccessException, ExternalException;
	
	public void delete(ExternalRootObject instance) throws DataAccessException,ExternalException;
	
	/**
	 * Builds an IQuery from a context and a query configuration, and can also throw the ORM's
	 * QueryException alongside the two data exceptions.
	 */
	public IQuery createQuery(IContext context, IQueryConfiguration queryConfig)
	throws DataAccessException, ExternalException, QueryException;
}
