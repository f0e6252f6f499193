package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Surveillance;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.SurveillanceRoles;
import com.telroren.logipol.model.bean.ISurveillanceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ISurveillanceBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for Surveillance business objects: every public read first checks the CONSULTATION
 * role, and instances are shared through the OID cache so one OID maps to one object.
 */
public abstract class AbstractSurveillanceAccessor extends AbstractAccessor {

	/**
	 * AbstractSurveillanceAccessor constructor.
	 * 
	 * @param context
	 */
	public AbstractSurveillanceAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns the bean accessor instance associated with this business object accessor.
	 * 
	 * @return The bean accessor instance.
	 * @throws DataAccessException
	 */
	protected ISurveillanceBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createSurveillanceBeanAccessor();
	}

	/**
	 * Creates a business object, or returns the cached instance for the bean's OID.
	 * 
	 * @param surveillanceBean The bean used to construct the business object.
	 * @return The business object, or null if the bean is null.
	 * @throws DataAccessException
	 */
	protected Surveillance createSurveillance(ISurveillanceBean surveillanceBean) throws DataAccessException {
		if (surveillanceBean == null) {
			return null;
		}

		// Looking up the cache by the bean's OID keeps a single business object per OID, so a
		// second bean for the same OID returns the object built from the first bean.
		Surveillance surveillance = (Surveillance) getFromCache(surveillanceBean.getOID());

		if (surveillance == null) {
			// Create and populate the business object.
			surveillance = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createSurveillance();
			// The bean is attached before the object goes into the cache, so no cached instance is
			// ever left without its bean.
			surveillance.setSurveillanceBean(surveillanceBean);

			// Add the business object to the cache.
			putInCache(surveillanceBean.getOID(), surveillance);
		}

		return surveillance;
	}

	/**
	 * Checks if the principal associated with this accessor is authorized to perform reading operations on the
	 * underlying business object.
	 * 
	 * @throws UnauthorizedOperationException
	 *             If this accessor doesn't allow reading operations to the current principal.
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(SurveillanceRoles.CONSULTATION);
	}

	/**
	 * Creates the list of business objects based on their corresponding beans representations.
	 * 
	 * @param surveillanceBeans The list of beans.
	 * @return The list of business objects.
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List surveillanceBeans) throws DataAccessException {
		// Presized to the bean count; a null bean yields a null entry, so the result always has
		// the same size and order as the input.
		List surveillances = new ArrayList(surveillanceBeans.size());

		for (Iterator it = surveillanceBeans.iterator(); it.hasNext();) {
			ISurveillanceBean surveillanceBean = (ISurveillanceBean) it.next();
			surveillances.add(createSurveillance(surveillanceBean));
		}

		return surveillances;
	}

	/**
	 * Retrieves the list of all Surveillance business objects.
	 * 
	 * @return The list of all Surveillance instances.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 *             If the principal cannot read Surveillance instances.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Validate that the current user is authorized to get Surveillances.
		checkConsultationAuthorization();

		// Convert bean list to business object list.
		List beans = getBeanAccessor().get();
		// Same conversion as getBeanListAsBusinessList, with each entry shared through the cache;
		// an empty bean list gives an empty list.
		List surveillances = new ArrayList(beans.size());

		for (Iterator it = beans.iterator(); it.hasNext();) {
			ISurveillanceBean surveillanceBean = (ISurveillanceBean) it.next();
			surveillances.add(createSurveillance(surveillanceBean));
		}

		return surveillances;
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
	 * Retrieves a Surveillance business object given its oid.
	 * 
	 * @param oid The Surveillance OID.
	 * @return The Surveillance instance corresponding to the specified OID.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 *             If the principal cannot read the specified Surveillance instance.
	 */
	public Surveillance get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		// The role check comes before the cache lookup, so a cached instance is never handed to a
		// principal without the CONSULTATION role.
		checkConsultationAuthorization();

		Surveillance surveillance = (Surveillance) getFromCache(oid);

		if (surveillance == null) {
			// Only reached on a cache miss; if the bean accessor finds no bean for this OID,
			// createSurveillance returns null and so does this method.
			surveillance = createSurveillance(getBeanAccessor().get(oid));
		}

		return surveillance;
	}
}
