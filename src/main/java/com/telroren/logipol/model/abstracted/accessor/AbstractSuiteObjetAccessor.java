package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.SuiteObjet;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.SuiteObjetRoles;
import com.telroren.logipol.model.bean.ISuiteObjetBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ISuiteObjetBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for SuiteObjet business objects: every public read first checks the CONSULTATION
 * role, and instances are shared through the OID cache so one OID maps to one object.
 */
public abstract class AbstractSuiteObjetAccessor extends AbstractAccessor {

	/**
	 * AbstractSuiteObjetAccessor constructor.
	 * 
	 * @param context
	 */
	public AbstractSuiteObjetAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns the bean accessor instance associated with this business object accessor.
	 * 
	 * @return The bean accessor instance.
	 * @throws DataAccessException
	 */
	protected ISuiteObjetBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createSuiteObjetBeanAccessor();
	}

	/**
	 * Creates a business object, or returns the cached instance for the bean's OID.
	 * 
	 * @param suiteObjetBean The bean used to construct the business object.
	 * @return The business object, or null if the bean is null.
	 * @throws DataAccessException
	 */
	protected SuiteObjet createSuiteObjet(ISuiteObjetBean suiteObjetBean) throws DataAccessException {
		if (suiteObjetBean == null) {
			return null;
		}

		// Looking up the cache by the bean's OID keeps a single business object per OID, so a
		// second bean for the same OID returns the object built from the first bean.
		SuiteObjet suiteObjet = (SuiteObjet) getFromCache(suiteObjetBean.getOID());

		if (suiteObjet == null) {
			// Create and populate the business object.
			suiteObjet = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createSuiteObjet();
			// The bean is attached before the object goes into the cache, so no cached instance is
			// ever left without its bean.
			suiteObjet.setSuiteObjetBean(suiteObjetBean);

			// Add the business object to the cache.
			putInCache(suiteObjetBean.getOID(), suiteObjet);
		}

		return suiteObjet;
	}

	/**
	 * Checks if the principal associated with this accessor is authorized to perform reading operations on the
	 * underlying business object.
	 * 
	 * @throws UnauthorizedOperationException
	 *             If this accessor doesn't allow reading operations to the current principal.
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(SuiteObjetRoles.CONSULTATION);
	}

	/**
	 * Creates the list of business objects based on their corresponding beans representations.
	 * 
	 * @param suiteObjetBeans The list of beans.
	 * @return The list of business objects.
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List suiteObjetBeans) throws DataAccessException {
		// Presized to the bean count; a null bean yields a null entry, so the result keeps the
		// input's size and order.
		List suiteObjets = new ArrayList(suiteObjetBeans.size());

		for (Iterator it = suiteObjetBeans.iterator(); it.hasNext();) {
			ISuiteObjetBean suiteObjetBean = (ISuiteObjetBean) it.next();
			suiteObjets.add(createSuiteObjet(suiteObjetBean));
		}

		return suiteObjets;
	}

	/**
	 * Retrieves the list of all SuiteObjet business objects.
	 * 
	 * @return The list of all SuiteObjet instances.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 *             If the principal cannot read SuiteObjet instances.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Validate that the current user is authorized to get SuiteObjets.
		checkConsultationAuthorization();

		// Convert bean list to business object list.
		List beans = getBeanAccessor().get();
		// Same conversion as getBeanListAsBusinessList, with each entry shared through the cache;
		// an empty bean list gives an empty list.
		List suiteObjets = new ArrayList(beans.size());

		for (Iterator it = beans.iterator(); it.hasNext();) {
			ISuiteObjetBean suiteObjetBean = (ISuiteObjetBean) it.next();
			suiteObjets.add(createSuiteObjet(suiteObjetBean));
		}

		return suiteObjets;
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
	 * Retrieves a SuiteObjet business object given its oid.
	 * 
	 * @param oid The SuiteObjet OID.
	 * @return The SuiteObjet instance corresponding to the specified OID.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 *             If the principal cannot read the specified SuiteObjet instance.
	 */
	public SuiteObjet get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		// The role check comes before the cache lookup, so a cached instance is never handed to a
		// principal without the CONSULTATION role.
		checkConsultationAuthorization();

		SuiteObjet suiteObjet = (SuiteObjet) getFromCache(oid);

		if (suiteObjet == null) {
			// Only reached on a cache miss; if the bean accessor finds no bean for this OID,
			// createSuiteObjet returns null and so does this method.
			suiteObjet = createSuiteObjet(getBeanAccessor().get(oid));
		}

		return suiteObjet;
	}
}
