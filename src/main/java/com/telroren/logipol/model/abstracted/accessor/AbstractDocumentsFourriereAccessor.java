/*
 * Serves DocumentsFourriere business objects, all of them or one by OID, once the caller passes
 * the consultation role check. Beans are read through an accessor that the context's
 * IBeanAccessorFactory creates. createDocumentsFourriere turns each bean into a business object:
 * it reuses the one cached under the bean's OID, or builds one with the context's
 * BusinessObjectManager, sets the bean and stores it in the inherited cache. That shared cache
 * makes repeated reads of one OID return the same instance.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentsFourriere;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DocumentsFourriereRoles;
import com.telroren.logipol.model.bean.IDocumentsFourriereBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentsFourriereBeanAccessor;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDocumentsFourriereAccessor extends AbstractAccessor {

	/**
	 * Constructeur
	 */
	public AbstractDocumentsFourriereAccessor(com.telroren.logipol.core.context.IContext pContext) {
		super(pContext);
	}

	/**
	 * DocumentsFourriere bean accessor builder
	 */
	protected IDocumentsFourriereBeanAccessor getBeanAccessor() throws DataAccessException {
		// The factory is fetched from the context on every call rather than held in a field.
		return ((IBeanAccessorFactory) this.getContext()
				.get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class)).createDocumentsFourriereBeanAccessor();
	}

	/**
	 * Internal business object builder
	 */
	protected DocumentsFourriere createDocumentsFourriere(IDocumentsFourriereBean pBean) throws DataAccessException {
		// A null bean maps to null, so a lookup that finds nothing returns null to the caller.
		if (pBean == null) {
			return null;
		}

    // A cache hit returns the existing object, and the given bean is not attached to it.
    DocumentsFourriere bus = (DocumentsFourriere) this.getFromCache(pBean.getOID());
		if (bus == null) {
      bus = ((BusinessObjectManager) this.getContext()
          .get(com.telroren.logipol.model.BusinessObjectManager.class))
          .createDocumentsFourriere();
			// The bean is set before caching, so a later hit never sees an empty object.
			bus.setDocumentsFourriereBean(pBean);
			this.putInCache(pBean.getOID(), bus);
		}

    return bus;
	}

	/**
	 * Consultation permission checker
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		// Throws UnauthorizedOperationException when the CONSULTATION role is refused; both public
		// getters call this first.
		this.checkAuthorization(DocumentsFourriereRoles.CONSULTATION);
	}

	/**
	 * Bean to business list transformer
	 */
	protected List getBeanListAsBusinessList(List pBeanList) throws DataAccessException {
		// This method does not check authorization. It preserves order, maps null beans to null
		// entries, and requires a non-null list.
		List busList = new ArrayList(pBeanList.size());
		for (IDocumentsFourriereBean srcBean : (List<IDocumentsFourriereBean>) pBeanList) {
  		busList.add(this.createDocumentsFourriere(srcBean));
		}
		return busList;
	}

	/**
	 * DocumentsFourriere list getter
	 */
	public java.util.List get() throws DataAccessException, com.telroren.logipol.core.auth.UnauthorizedOperationException {
		// Permission is verified before anything is read.
		this.checkConsultationAuthorization();

		// Bean accessor call
		List beanList = this.getBeanAccessor().get();

		// Conversion into business list
    List busList = new ArrayList(beanList.size());
		// This is the same per-bean conversion as getBeanListAsBusinessList: order kept, cached
		// instances reused, and an empty source giving an empty list.
		for (IDocumentsFourriereBean bean : (List<IDocumentsFourriereBean>) beanList) {
      busList.add(this.createDocumentsFourriere(bean));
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
	 * DocumentsFourriere getter
	 */
	public DocumentsFourriere get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
		// Checked before the cache, so a cached hit still needs consultation rights.
		this.checkConsultationAuthorization();

		DocumentsFourriere bus = (DocumentsFourriere) this.getFromCache(pOID);

		// Only a cache miss reads the bean accessor; a null bean there leads to a null return.
		if (bus == null) {
			// Bean accessor call
			IDocumentsFourriereBean bean = this.getBeanAccessor().get(pOID);

			// Conversion into business object
      bus = this.createDocumentsFourriere(bean);
		}

    return bus;
	}

}
