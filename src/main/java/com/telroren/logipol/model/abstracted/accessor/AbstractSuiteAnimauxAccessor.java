package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.SuiteAnimaux;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.SuiteAnimauxRoles;
import com.telroren.logipol.model.bean.ISuiteAnimauxBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ISuiteAnimauxBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for SuiteAnimaux business objects: every public read first checks the CONSULTATION
 * role, and instances are shared through the OID cache so one OID maps to one object.
 */
public abstract class AbstractSuiteAnimauxAccessor extends AbstractAccessor {

	/**
	 * AbstractSuiteAnimauxAccessor constructor.
	 * 
	 * @param context
	 */
	public AbstractSuiteAnimauxAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns the bean accessor instance associated with this business object accessor.
	 * 
	 * @return The bean accessor instance.
	 * @throws DataAccessException
	 */
	protected ISuiteAnimauxBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createSuiteAnimauxBeanAccessor();
	}

	/**
	 * Creates a business object, or returns the cached instance for the bean's OID.
	 * 
	 * @param suiteAnimauxBean The bean used to construct the business object.
	 * @return The business object, or null if the bean is null.
	 * @throws DataAccessException
	 */
	protected SuiteAnimaux createSuiteAnimaux(ISuiteAnimauxBean suiteAnimauxBean) throws DataAccessException {
		if (suiteAnimauxBean == null) {
			return null;
		}

		// Looking up the cache by the bean's OID keeps a single business object per OID, so a
		// second bean for the same OID returns the object built from the first bean.
		SuiteAnimaux suiteAnimaux = (SuiteAnimaux) getFromCache(suiteAnimauxBean.getOID());

		if (suiteAnimaux == null) {
			// Create and populate the business object.
			suiteAnimaux = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createSuiteAnimaux();
			// The bean is attached before the object goes into the cache, so no cached instance is
			// ever left without its bean.
			suiteAnimaux.setSuiteAnimauxBean(suiteAnimauxBean);

			// Add the business object to the cache.
			putInCache(suiteAnimauxBean.getOID(), suiteAnimaux);
		}

		return suiteAnimaux;
	}

	/**
	 * Checks if the principal associated with this accessor is authorized to perform reading operations on the
	 * underlying business object.
	 * 
	 * @throws UnauthorizedOperationException
	 *             If this accessor doesn't allow reading operations to the current principal.
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(SuiteAnimauxRoles.CONSULTATION);
	}

	/**
	 * Creates the list of business objects based on their corresponding beans representations.
	 * 
	 * @param suiteAnimauxBeans The list of beans.
	 * @return The list of business objects.
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List suiteAnimauxBeans) throws DataAccessException {
		// Presized to the bean count; a null bean yields a null entry, so the result always has
		// the same size and order as the input.
		List suiteAnimauxs = new ArrayList(suiteAnimauxBeans.size());

		for (Iterator it = suiteAnimauxBeans.iterator(); it.hasNext();) {
			ISuiteAnimauxBean suiteAnimauxBean = (ISuiteAnimauxBean) it.next();
			suiteAnimauxs.add(createSuiteAnimaux(suiteAnimauxBean));
		}

		return suiteAnimauxs;
	}

	/**
	 * Retrieves the list of all SuiteAnimaux business objects.
	 * 
	 * @return The list of all SuiteAnimaux instances.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 *             If the principal cannot read SuiteAnimaux instances.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Validate that the current user is authorized to get SuiteAnimauxs.
		checkConsultationAuthorization();

		// Convert bean list to business object list.
		List beans = getBeanAccessor().get();
		// Same conversion as getBeanListAsBusinessList, with each entry shared through the cache;
		// an empty bean list gives an empty list.
		List suiteAnimauxs = new ArrayList(beans.size());

		for (Iterator it = beans.iterator(); it.hasNext();) {
			ISuiteAnimauxBean suiteAnimauxBean = (ISuiteAnimauxBean) it.next();
			suiteAnimauxs.add(createSuiteAnimaux(suiteAnimauxBean));
		}

		return suiteAnimauxs;
	}

	/**
	 * Indicates whether this accessor caches its business objects.
	 * 
	 * @return Always true.
	 */
	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * Retrieves a SuiteAnimaux business object given its oid.
	 * 
	 * @param oid The SuiteAnimaux OID.
	 * @return The SuiteAnimaux instance corresponding to the specified OID.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 *             If the principal cannot read the specified SuiteAnimaux instance.
	 */
	public SuiteAnimaux get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		// The role check comes before the cache lookup, so a cached instance is never handed to a
		// principal without the CONSULTATION role.
		checkConsultationAuthorization();

		SuiteAnimaux suiteAnimaux = (SuiteAnimaux) getFromCache(oid);

		if (suiteAnimaux == null) {
			// Only reached on a cache miss; if the bean accessor finds no bean for this OID,
			// createSuiteAnimaux returns null and so does this method.
			suiteAnimaux = createSuiteAnimaux(getBeanAccessor().get(oid));
		}

		return suiteAnimaux;
	}
}
