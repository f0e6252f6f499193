/*
 * Reads DocumentsChiens business objects, one by OID or all of them, once the consultation role
 * has been checked. Beans come from a bean accessor built by the context's IBeanAccessorFactory.
 * createDocumentsChiens then maps each bean to a business object: it reuses the one cached under
 * the bean's OID, or creates one through the context's BusinessObjectManager, attaches the bean
 * and caches it. Because the inherited cache is shared across calls, fetching one OID twice gives
 * the same instance.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentsChiens;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DocumentsChiensRoles;
import com.telroren.logipol.model.bean.IDocumentsChiensBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentsChiensBeanAccessor;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDocumentsChiensAccessor extends AbstractAccessor {

	/**
	 * Constructeur
	 */
	public AbstractDocumentsChiensAccessor(com.telroren.logipol.core.context.IContext pContext) {
		super(pContext);
	}

	/**
	 * DocumentsChiens bean accessor builder
	 */
	protected IDocumentsChiensBeanAccessor getBeanAccessor() throws DataAccessException {
		// A fresh factory lookup happens on each call; the resulting accessor is not stored.
		return ((IBeanAccessorFactory) this.getContext()
				.get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class)).createDocumentsChiensBeanAccessor();
	}

	/**
	 * Internal business object builder
	 */
	protected DocumentsChiens createDocumentsChiens(IDocumentsChiensBean pBean) throws DataAccessException {
		// A null bean gives a null result, which is how an OID with no data comes back as null.
		if (pBean == null) {
			return null;
		}

    // When an object is already cached for this OID it wins, and the bean passed in is ignored.
    DocumentsChiens bus = (DocumentsChiens) this.getFromCache(pBean.getOID());
		if (bus == null) {
      bus = ((BusinessObjectManager) this.getContext()
          .get(com.telroren.logipol.model.BusinessObjectManager.class))
          .createDocumentsChiens();
			// The bean is attached before putInCache, so no cache entry ever lacks its data.
			bus.setDocumentsChiensBean(pBean);
			this.putInCache(pBean.getOID(), bus);
		}

    return bus;
	}

	/**
	 * Consultation permission checker
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		// Throws UnauthorizedOperationException when the CONSULTATION role is not granted; both
		// public get methods rely on this.
		this.checkAuthorization(DocumentsChiensRoles.CONSULTATION);
	}

	/**
	 * Bean to business list transformer
	 */
	protected List getBeanListAsBusinessList(List pBeanList) throws DataAccessException {
		// No permission check is made here. The output list has one entry per input bean in the
		// same order, a null bean gives a null entry, and a null list is not accepted.
		List busList = new ArrayList(pBeanList.size());
		for (IDocumentsChiensBean srcBean : (List<IDocumentsChiensBean>) pBeanList) {
  		busList.add(this.createDocumentsChiens(srcBean));
		}
		return busList;
	}

	/**
	 * DocumentsChiens list getter
	 */
	public java.util.List get() throws DataAccessException, com.telroren.logipol.core.auth.UnauthorizedOperationException {
		// Authorization comes before the bean accessor call, so a refusal loads no data.
		this.checkConsultationAuthorization();

		// Bean accessor call
		List beanList = this.getBeanAccessor().get();

		// Conversion into business list
    List busList = new ArrayList(beanList.size());
		// Each bean goes through createDocumentsChiens, so cached instances are reused. Order is
		// preserved, and an empty bean list gives an empty result.
		for (IDocumentsChiensBean bean : (List<IDocumentsChiensBean>) beanList) {
      busList.add(this.createDocumentsChiens(bean));
		}

		return busList;
	}

	/**
	 * Cache testing
	 */
	public boolean isCacheSupported() {
		return true;
	}

	/**
	 * DocumentsChiens getter
	 */
	public DocumentsChiens get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
		// Checked ahead of the cache, so cached objects are also protected by the consultation
		// role.
		this.checkConsultationAuthorization();

		DocumentsChiens bus = (DocumentsChiens) this.getFromCache(pOID);

		// Only a cache miss reaches the bean accessor; a null bean from it turns into a null
		// return.
		if (bus == null) {
			// Bean accessor call
			IDocumentsChiensBean bean = this.getBeanAccessor().get(pOID);

			// Conversion into business object
      bus = this.createDocumentsChiens(bean);
		}

    return bus;
	}

}
