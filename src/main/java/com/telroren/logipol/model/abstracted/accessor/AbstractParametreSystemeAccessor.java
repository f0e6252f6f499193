/*
 * Maps ParametreSysteme beans from a bean accessor onto ParametreSysteme business objects and
 * keeps them in the accessor cache by OID. get() and get(OID) check the
 * ParametreSystemeRoles.CONSULTATION role before any lookup. On a cache miss they fetch beans
 * through getBeanAccessor, then pass each bean to createParametreSysteme. That method reuses a
 * cached object or builds one through the business object manager and caches it. Both
 * collaborators come from the context, keyed by a Class that is loaded by name on first use.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.ParametreSysteme;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ParametreSystemeRoles;
import com.telroren.logipol.model.bean.IParametreSystemeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IParametreSystemeBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractParametreSystemeAccessor extends AbstractAccessor
{
	/**
	 * Shared by every instance; it holds the factory's Class once loaded so later calls skip the
	 * by-name lookup.
	 */
	static Class beanAccessorFactoryClass;
	/**
	 * Same lazy pattern as above, for the business object manager's Class.
	 */
	static Class businessObjectManagerClass;

	public AbstractParametreSystemeAccessor(IContext context)
	{
		super(context);
	}

	protected IParametreSystemeBeanAccessor getBeanAccessor() throws DataAccessException
	{
		// A ParametreSysteme bean accessor is requested fresh on every call.
		return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass == null ? beanAccessorFactoryClass = AbstractParametreSystemeAccessor.loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") : beanAccessorFactoryClass)).createParametreSystemeBeanAccessor();
	}

	protected ParametreSysteme createParametreSysteme(IParametreSystemeBean parametreSystemeBean) throws DataAccessException
	{
		// Returning null here lets both get(OID) and the list conversions accept null beans
		// without failing.
		if (parametreSystemeBean == null)
		{
			return null;
		}

		// The check is repeated here, by the bean's OID, because list reads reach this method
		// without a prior cache lookup.
		ParametreSysteme parametreSysteme =(ParametreSysteme) getFromCache(parametreSystemeBean.getOID());
		if (parametreSysteme == null)
		{
			parametreSysteme = ((BusinessObjectManager) getContext().get(businessObjectManagerClass == null ? businessObjectManagerClass = AbstractParametreSystemeAccessor.loadClass("com.telroren.logipol.model.BusinessObjectManager") : businessObjectManagerClass)).createParametreSysteme();
			parametreSysteme.setParametreSystemeBean(parametreSystemeBean);

			// From here on, get(OID) with this OID is served from the cache without calling the
			// bean accessor.
			putInCache(parametreSystemeBean.getOID(), parametreSysteme);
		}

		return parametreSysteme;
	}

	protected void checkConsultationAuthorization() throws UnauthorizedOperationException
	{
		checkAuthorization(ParametreSystemeRoles.CONSULTATION);
	}

	protected List getBeanListAsBusinessList(List beanList) throws DataAccessException
	{
		// Sized to the input. Each bean is mapped one to one, so a list of four beans gives four
		// entries, nulls included.
		List businessList = new ArrayList(beanList.size());
		Iterator it = beanList.iterator();
		while (it.hasNext())
		{
			IParametreSystemeBean parametreSystemeBean = (IParametreSystemeBean) it.next();
			businessList.add(createParametreSysteme(parametreSystemeBean));
		}

		return businessList;
	}

	public List get() throws DataAccessException, UnauthorizedOperationException
	{
		// Authorization is checked before the bean accessor is created, so a refused caller
		// triggers no data access.
		checkConsultationAuthorization();

		List beanList = getBeanAccessor().get();
		List list = new ArrayList(beanList.size());
		Iterator it = beanList.iterator();
		while (it.hasNext())
		{
			IParametreSystemeBean parametreSystemeBean = (IParametreSystemeBean) it.next();
			list.add(createParametreSysteme(parametreSystemeBean));
		}

		return list;
	}

	public boolean isCacheSupported()
	{
		return true;
	}

	public ParametreSysteme get(OID oid) throws DataAccessException, UnauthorizedOperationException
	{
		checkConsultationAuthorization();

		ParametreSysteme parametreSysteme = (ParametreSysteme) getFromCache(oid);
		if (parametreSysteme == null)
		{
			// Only reached on a cache miss. When the bean accessor returns null, the result is
			// null.
			parametreSysteme = createParametreSysteme(getBeanAccessor().get(oid));
		}

		return parametreSysteme;
	}

	// Loads a class by name; a missing class surfaces as NoClassDefFoundError.
	static Class loadClass(java.lang.String className)
	{
		try
		{
			try
			{
				return (java.lang.Class.forName(className));
			}
			catch (java.lang.ClassNotFoundException ex)
			{
				// The error keeps the ClassNotFoundException as its cause, so the missing class
				// name stays visible.
				throw new java.lang.NoClassDefFoundError().initCause(ex);
			}
		}
		catch (Throwable throwable)
		{
			throw rethrowUnchecked(throwable);
		}
	}

	// Rethrows any throwable without declaring it as checked.
	private static <T extends java.lang.Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T
	{
		// T is inferred as unchecked at the call site, so checked throwables pass through without
		// a throws clause.
		throw ((T) e);
	}
}
