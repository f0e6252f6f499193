package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.ServiceAgent;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ServiceAgentRoles;
import com.telroren.logipol.model.bean.IServiceAgentBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IServiceAgentBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * This class is an abstract implementation of {@link IServiceAgentAccessor}.
 * It is realized using injection, relying on {@link IBeanAccessorFactory} and
 * {@link BusinessObjectManager} to both create beans and business object. This
 * implementation is capable of caching instances : this is enabled in the
 * context where this implementation is used (like in a fat client).
 * 
 */
public abstract class AbstractServiceAgentAccessor extends AbstractAccessor {

	/**
	 * Create {@link IServiceAgentAccessor} for the given {@link IContext}.
	 * Here context must be capable of providing instance of
	 * {@link IBeanAccessorFactory}.
	 * 
	 * @param context
	 */
	public AbstractServiceAgentAccessor(IContext context) {
		super(context);
	}

	/**
	 * Get the {@link IServiceAgentBeanAccessor} to use for the given
	 * deployement context.
	 * 
	 * @return
	 * @throws DataAccessException
	 */
	protected IServiceAgentBeanAccessor getBeanAccessor() throws DataAccessException {
		// A new bean accessor is requested from the factory on every call, so nothing here keeps
		// one between calls.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createServiceAgentBeanAccessor();
	}

	/**
	 * Create {@link ServiceAgent} for the given {@link IServiceAgentBean}. Note
	 * that a cache lookup is made based on the {@link OID}. A new instance is
	 * created if no one was found in cache.
	 * 
	 * @param bean
	 * @return
	 * @throws DataAccessException
	 */
	protected ServiceAgent createServiceAgent(IServiceAgentBean bean) throws DataAccessException {
		// A null bean gives a null ServiceAgent rather than an exception, so lists built from
		// beans may hold null entries.
		if (bean == null) {
			return null;
		} else {
			// Looking up by the bean's OID first means two beans with the same OID yield the one
			// cached ServiceAgent, and the later bean is not attached to it.
			ServiceAgent ServiceAgent = (ServiceAgent) getFromCache(bean.getOID());
			if (ServiceAgent == null) {
				// Only on a cache miss is a fresh ServiceAgent made through the manager and bound
				// to this bean.
				ServiceAgent = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createServiceAgent();
				ServiceAgent.setServiceAgentBean(bean);
				// Stored under the bean's OID so that later lookups, including get(OID), return
				// this same instance.
				putInCache(bean.getOID(), ServiceAgent);
			}
			return ServiceAgent;
		}
	}

	/**
	 * A consultation authorization check
	 * 
	 * @throws UnauthorizedOperationException
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(ServiceAgentRoles.CONSULTATION);
	}

	/**
	 * Create a list of {@link ServiceAgent} based on given list of
	 * {@link IServiceAgentBean}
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
			result.add(createServiceAgent((IServiceAgentBean) it.next()));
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
			result.add(createServiceAgent((IServiceAgentBean) it.next()));
		}
		return result;
	}

	/**
	 * Always return true for a service accessor.
	 * 
	 * @return
	 */
	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Base implementation of get.
	 */
	public ServiceAgent get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		checkConsultationAuthorization();
		// A cache hit skips the bean accessor entirely; only a miss goes to storage.
		ServiceAgent ServiceAgent = (ServiceAgent) getFromCache(oid);
		if (ServiceAgent == null) {
			// If no bean exists for the OID, the result is null.
			ServiceAgent = createServiceAgent(getBeanAccessor().get(oid));
		}
		return ServiceAgent;
	}
}
