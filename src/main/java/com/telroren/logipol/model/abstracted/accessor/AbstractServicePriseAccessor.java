package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.ServicePrise;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ServicePriseRoles;
import com.telroren.logipol.model.bean.IServicePriseBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IServicePriseBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is an abstract implementation of {@link IServicePriseAccessor}.
 * It is realized using injection, relying on {@link IBeanAccessorFactory} and
 * {@link BusinessObjectManager} to both create beans and business object. This
 * implementation is capable of caching instances : this is enabled in the
 * context where this implementation is used (like in a fat client).
 * 
 */
public abstract class AbstractServicePriseAccessor extends AbstractAccessor {

	/**
	 * Create {@link IServicePriseAccessor} for the given {@link IContext}.
	 * Here context must be capable of providing instance of
	 * {@link IBeanAccessorFactory}.
	 * 
	 * @param context
	 */
	public AbstractServicePriseAccessor(IContext context) {
		super(context);
	}

	/**
	 * Get the {@link IServicePriseBeanAccessor} to use for the given
	 * deployement context.
	 * 
	 * @return
	 * @throws DataAccessException
	 */
	protected IServicePriseBeanAccessor getBeanAccessor() throws DataAccessException {
		// A new bean accessor is requested from the factory on every call, so nothing here keeps
		// one between calls.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createServicePriseBeanAccessor();
	}

	/**
	 * Create {@link ServicePrise} for the given {@link IServicePriseBean}.
	 * Note that a cache lookup is made based on the {@link OID}. A new
	 * instance is created if no one was found in cache.
	 * 
	 * @param bean
	 * @return
	 * @throws DataAccessException
	 */
	protected ServicePrise createServicePrise(IServicePriseBean bean) throws DataAccessException {
		// A null bean gives a null ServicePrise rather than an exception, so lists built from
		// beans may hold null entries.
		if (bean == null) {
			return null;
		} else {
			// Looking up by the bean's OID first means two beans with the same OID yield the one
			// cached ServicePrise, and the later bean is not attached to it.
			ServicePrise ServicePrise = (ServicePrise) getFromCache(bean.getOID());
			if (ServicePrise == null) {
				// Only on a cache miss is a fresh ServicePrise made through the manager and bound
				// to this bean.
				ServicePrise = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createServicePrise();
				ServicePrise.setServicePriseBean(bean);
				// Stored under the bean's OID so later calls with a bean of that OID get back this
				// same instance.
				putInCache(bean.getOID(), ServicePrise);
			}
			return ServicePrise;
		}
	}

	/**
	 * A consultation authorization check
	 * 
	 * @throws UnauthorizedOperationException
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(ServicePriseRoles.CONSULTATION);
	}

	/**
	 * Create a list of {@link ServicePrise} based on given list of
	 * {@link IServicePriseBean}
	 * 
	 * @param beans
	 * @return
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List beans) throws DataAccessException {
		// The result keeps the input order and size, one entry per bean, including nulls for null
		// beans.
		List result = new ArrayList(beans.size());
		for (Iterator it = beans.iterator(); it.hasNext();) {
			result.add(createServicePrise((IServicePriseBean) it.next()));
		}
		return result;
	}

	/**
	 * Base implementation of get.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// The role check runs before any data access, so a refused caller never reaches the bean
		// accessor.
		checkConsultationAuthorization();
		List beans = getBeanAccessor().get();
		List result = new ArrayList(beans.size());
		for (Iterator it = beans.iterator(); it.hasNext();) {
			result.add(createServicePrise((IServicePriseBean) it.next()));
		}
		return result;
	}

	/**
	 * Never return true for a service accessor.
	 * 
	 * @return
	 */
	public boolean isCacheSupported() {
		// This accessor reports no cache support, unlike its sibling accessors, and it offers no
		// lookup by OID.
		return false;
	}
}
