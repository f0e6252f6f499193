package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Soussegment;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.SoussegmentRoles;
import com.telroren.logipol.model.bean.ISoussegmentBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ISoussegmentBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for Soussegment business objects: every public read first checks the CONSULTATION
 * role, and instances are shared through the OID cache so one OID maps to one object.
 */
public abstract class AbstractSoussegmentAccessor extends AbstractAccessor {

	/**
	 * AbstractSoussegmentAccessor constructor.
	 * 
	 * @param context
	 */
	public AbstractSoussegmentAccessor(IContext context) {
		super(context);
	}

	/**
	 * Returns the bean accessor instance associated with this business object accessor.
	 * 
	 * @return The bean accessor instance.
	 * @throws DataAccessException
	 */
	protected ISoussegmentBeanAccessor getBeanAccessor() throws DataAccessException {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createSoussegmentBeanAccessor();
	}

	/**
	 * Creates a business object, or returns the cached instance for the bean's OID.
	 * 
	 * @param soussegmentBean The bean used to construct the business object.
	 * @return The business object, or null if the bean is null.
	 * @throws DataAccessException
	 */
	protected Soussegment createSoussegment(ISoussegmentBean soussegmentBean) throws DataAccessException {
		if (soussegmentBean == null) {
			return null;
		}

		// Looking up the cache by the bean's OID keeps a single business object per OID, so a
		// second bean for the same OID returns the object built from the first bean.
		Soussegment soussegment = (Soussegment) getFromCache(soussegmentBean.getOID());

		if (soussegment == null) {
			// Create and populate the business object.
			soussegment = ((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createSoussegment();
			// The bean is attached before the object goes into the cache, so no cached instance is
			// ever left without its bean.
			soussegment.setSoussegmentBean(soussegmentBean);

			// Add the business object to the cache.
			putInCache(soussegmentBean.getOID(), soussegment);
		}

		return soussegment;
	}

	/**
	 * Checks if the principal associated with this accessor is authorized to perform reading operations on the
	 * underlying business object.
	 * 
	 * @throws UnauthorizedOperationException
	 *             If this accessor doesn't allow reading operations to the current principal.
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		checkAuthorization(SoussegmentRoles.CONSULTATION);
	}

	/**
	 * Creates the list of business objects based on their corresponding beans representations.
	 * 
	 * @param soussegmentBeans The list of beans.
	 * @return The list of business objects.
	 * @throws DataAccessException
	 */
	protected List getBeanListAsBusinessList(List soussegmentBeans) throws DataAccessException {
		// Presized to the bean count; a null bean yields a null entry, so the result always has
		// the same size and order as the input.
		List soussegments = new ArrayList(soussegmentBeans.size());

		for (Iterator it = soussegmentBeans.iterator(); it.hasNext();) {
			ISoussegmentBean soussegmentBean = (ISoussegmentBean) it.next();
			soussegments.add(createSoussegment(soussegmentBean));
		}

		return soussegments;
	}

	/**
	 * Retrieves the list of all Soussegment business objects.
	 * 
	 * @return The list of all Soussegment instances.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 *             If the principal cannot read Soussegment instances.
	 */
	public List get() throws DataAccessException, UnauthorizedOperationException {
		// Validate that the current user is authorized to get Soussegments.
		checkConsultationAuthorization();

		// Convert bean list to business object list.
		List beans = getBeanAccessor().get();
		// Same conversion as getBeanListAsBusinessList, with each entry shared through the cache;
		// an empty bean list gives an empty list.
		List soussegments = new ArrayList(beans.size());

		for (Iterator it = beans.iterator(); it.hasNext();) {
			ISoussegmentBean soussegmentBean = (ISoussegmentBean) it.next();
			soussegments.add(createSoussegment(soussegmentBean));
		}

		return soussegments;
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
	 * Retrieves a Soussegment business object given its oid.
	 * 
	 * @param oid The Soussegment OID.
	 * @return The Soussegment instance corresponding to the specified OID.
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 *             If the principal cannot read the specified Soussegment instance.
	 */
	public Soussegment get(OID oid) throws DataAccessException, UnauthorizedOperationException {
		// The role check comes before the cache lookup, so a cached instance is never handed to a
		// principal without the CONSULTATION role.
		checkConsultationAuthorization();

		Soussegment soussegment = (Soussegment) getFromCache(oid);

		if (soussegment == null) {
			// Only reached on a cache miss; if the bean accessor finds no bean for this OID,
			// createSoussegment returns null and so does this method.
			soussegment = createSoussegment(getBeanAccessor().get(oid));
		}

		return soussegment;
	}
}
