package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.SuiteMainCourante;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.SuiteMainCouranteRoles;
import com.telroren.logipol.model.bean.ISuiteMainCouranteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ISuiteMainCouranteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for SuiteMainCourante business objects: every public read first checks the
 * CONSULTATION role, and instances are shared through the OID cache so one OID maps to one object.
 */
public abstract class AbstractSuiteMainCouranteAccessor extends AbstractAccessor {

	/**
	 * AbstractSuiteMainCouranteAccessor constructor.
	 * 
	 * @param context
	 */
	public AbstractSuiteMainCouranteAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns the bean accessor instance associated with this business object accessor.
	 * 
	 * @return The bean accessor instance.
	 * @throws DataAccessException
	 */
	protected ISuiteMainCouranteBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createSuiteMainCouranteBeanAccessor();
	}

	/**
	 * Creates a business object, or returns the cached instance for the bean's OID.
	 * 
	 * @param suiteMainCouranteBean The bean used to construct the business object.
	 * @return The business object, or null if the bean is null.
	 * @throws DataAccessException
	 */
	protected SuiteMainCourante createSuiteMainCourante(ISuiteMainCouranteBean suiteMainCouranteBean) throws DataAccessException {
		if (suiteMainCouranteBean == null) {
			return null;
		}

		// Looking up the cache by the bean's OID keeps a single business object per OID, so a
		// second bean for the same OID returns the object built from the first bean rather than
		// the new one.
		SuiteMainCourante suiteMainCourante = (SuiteMainCourante) getFromCache(suiteMainCouranteBean.getOID());

		if (suiteMainCourante == null) {
			// Create and populate the business object.
			suiteMainCourante = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createSuiteMainCourante();
			// The bean is attached before the object goes into the cache, so no cached instance is
			// ever left without its bean.
			suiteMainCourante.setSuiteMainCouranteBean(suiteMainCouranteBean);

			// Add the business object to the cache.
			putInCache(suiteMainCouranteBean.getOID(), suiteMainCourante);
		}

		return suiteMainCourante;
	}

	/**
	 * Checks if the principal associated with this accessor is authorized to perform reading operations on the
	 * underlying business object.
	 * 
	 * @throws UnauthorizedOperationException
	 *             If this accessor doesn't allow reading operations to the current principal.
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(SuiteMainCouranteRoles.CONSULTATION);
	}

	/**
	 * Creates the list of business objects based on their corresponding beans representations.
	 * 
	 * @param suiteMainCouranteBeans The list of beans.
	 * @return The list of business objects.
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List suiteMainCouranteBeans) throws DataAccessException {
		// Presized to the bean count; a null bean yields a null entry, so the result always has
		// the same size and order as the input list.
		List suiteMainCouranteList = new ArrayList(suiteMainCouranteBeans.size());

		for (Iterator it = suiteMainCouranteBeans.iterator(); it.hasNext();) {
			ISuiteMainCouranteBean suiteMainCouranteBean = (ISuiteMainCouranteBean) it.next();
			suiteMainCouranteList.add(createSuiteMainCourante(suiteMainCouranteBean));
		}

		return suiteMainCouranteList;
	}

	/**
	 * Retrieves the list of all SuiteMainCourante business objects.
	 * 
	 * @return The list of all SuiteMainCourante instances.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 *             If the principal cannot read SuiteMainCourante instances.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Validate that the current user is authorized to get SuiteMainCourantes.
		checkConsultationAuthorization();

		// Convert bean list to business object list.
		List beans = getBeanAccessor().get();
		// Same conversion as getBeanListAsBusinessList, with each entry shared through the cache;
		// an empty bean list gives an empty list.
		List suiteMainCouranteList = new ArrayList(beans.size());

		for (Iterator it = beans.iterator(); it.hasNext();) {
			ISuiteMainCouranteBean suiteMainCouranteBean = (ISuiteMainCouranteBean) it.next();
			suiteMainCouranteList.add(createSuiteMainCourante(suiteMainCouranteBean));
		}

		return suiteMainCouranteList;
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
	 * Retrieves a SuiteMainCourante business object given its oid.
	 * 
	 * @param oid The SuiteMainCourante OID.
	 * @return The SuiteMainCourante instance corresponding to the specified OID.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 *             If the principal cannot read the specified SuiteMainCourante instance.
	 */
	public SuiteMainCourante get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		// The role check comes before the cache lookup, so a cached instance is never handed to a
		// principal without the CONSULTATION role.
		checkConsultationAuthorization();

		SuiteMainCourante suiteMainCourante = (SuiteMainCourante) getFromCache(oid);

		if (suiteMainCourante == null) {
			// Only reached on a cache miss; if the bean accessor finds no bean for this OID,
			// createSuiteMainCourante returns null and so does this method.
			suiteMainCourante = createSuiteMainCourante(getBeanAccessor().get(oid));
		}

		return suiteMainCourante;
	}
}
