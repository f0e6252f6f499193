/*
 * Lists Service records filtered on their Actif flag after a consultation-rights check, and
 * disposes of the select query once it has run.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.UtilToolkit;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractServiceAccessor;
import com.telroren.logipol.model.bean.IServiceBean;
import com.telroren.logipol.model.bean.accessor.IServiceBeanAccessor;
import com.telroren.logipol.model.query.ISelectQuery;
import com.telroren.logipol.model.query.QueryException;

import java.util.List;

public class ServiceAccessor extends AbstractServiceAccessor
{
	public ServiceAccessor(IContext ctx) 
	{
		super(ctx);
	}
	public List getActif(boolean actif)throws UnauthorizedOperationException, DataAccessException
	{
		checkConsultationAuthorization();
		// Declared before the try so that finally can dispose of it. It stays null if
		// getBeanAccessor or createSelectQuery throws, and the null check then skips disposal.
		ISelectQuery query = null;
		List list;
		try 
		{
			IServiceBeanAccessor accessor = getBeanAccessor();
			query = accessor.createSelectQuery();
			query.addCriteria(accessor.createMatch(IServiceBean.Actif,actif));
			list = query.executeQuery();
		} 
		catch (QueryException e)
		{
			throw new DataAccessException("Erreur dans la requête",e);
		} 
		finally
		{
			if(query != null)
			{
				UtilToolkit.dispose(query);
			}		
		}
		// Conversion happens after the query has been disposed of in finally, using the list that
		// executeQuery already returned.
		return getBeanListAsBusinessList(list);
	}

}
