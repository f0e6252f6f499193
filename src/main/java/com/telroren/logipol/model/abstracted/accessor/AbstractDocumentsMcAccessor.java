/*
 * Reads DocumentsMc business objects, one by OID or the full list, after a consultation role
 * check. Beans come from an accessor produced by the context's IBeanAccessorFactory.
 * createDocumentsMc maps each bean to a business object, reusing one cached under the bean's OID
 * or creating one via the context's BusinessObjectManager, then caching it. The inherited cache is
 * shared, so one OID read twice yields the same instance.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.DocumentsMc;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.DocumentsMcRoles;
import com.telroren.logipol.model.bean.IDocumentsMcBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentsMcBeanAccessor;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractDocumentsMcAccessor extends AbstractAccessor {

	/**
	 * Constructeur
	 */
	public AbstractDocumentsMcAccessor(com.telroren.logipol.core.context.IContext pContext) {
		super(pContext);
	}

	/**
	 * DocumentsMc bean accessor builder
	 */
	protected IDocumentsMcBeanAccessor getBeanAccessor() throws DataAccessException {
		// The factory lookup runs on every call; no accessor is kept.
		return ((IBeanAccessorFactory) this.getContext()
				.get(com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class)).createDocumentsMcBeanAccessor();
	}

	/**
	 * Internal business object builder
	 */
	protected DocumentsMc createDocumentsMc(IDocumentsMcBean pBean) throws DataAccessException {
		// A null bean gives null, so an OID without data returns null.
		if (pBean == null) {
			return null;
		}

    // A cached object takes precedence; pBean is not attached to it.
    DocumentsMc bus = (DocumentsMc) this.getFromCache(pBean.getOID());
		if (bus == null) {
      bus = ((BusinessObjectManager) this.getContext()
          .get(com.telroren.logipol.model.BusinessObjectManager.class))
          .createDocumentsMc();
			// The bean is attached before caching, so cached entries always carry data.
			bus.setDocumentsMcBean(pBean);
			this.putInCache(pBean.getOID(), bus);
		}

    return bus;
	}

	/**
	 * Consultation permission checker
	 */
	protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
		// Throws UnauthorizedOperationException when the CONSULTATION role is refused; both public
		// getters call it first.
		this.checkAuthorization(DocumentsMcRoles.CONSULTATION);
	}

	/**
	 * Bean to business list transformer
	 */
	protected List getBeanListAsBusinessList(List pBeanList) throws DataAccessException {
		// No authorization check is done here. Order is kept, null beans give null entries, and
		// pBeanList must not be null.
		List busList = new ArrayList(pBeanList.size());
		for (IDocumentsMcBean srcBean : (List<IDocumentsMcBean>) pBeanList) {
  		busList.add(this.createDocumentsMc(srcBean));
		}
		return busList;
	}

	/**
	 * DocumentsMc list getter
	 */
	public java.util.List get() throws DataAccessException, com.telroren.logipol.core.auth.UnauthorizedOperationException {
		// The check precedes loading, so a refused caller triggers no read.
		this.checkConsultationAuthorization();

		// Bean accessor call
		List beanList = this.getBeanAccessor().get();

		// Conversion into business list
    List busList = new ArrayList(beanList.size());
		// This is the same conversion as getBeanListAsBusinessList: in order, reusing cached
		// objects, with an empty source giving an empty list.
		for (IDocumentsMcBean bean : (List<IDocumentsMcBean>) beanList) {
      busList.add(this.createDocumentsMc(bean));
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
	 * DocumentsMc getter
	 */
	public DocumentsMc get(OID pOID) throws DataAccessException, UnauthorizedOperationException {
		// The role is required even for cached objects.
		this.checkConsultationAuthorization();

		DocumentsMc bus = (DocumentsMc) this.getFromCache(pOID);

		// On a miss the bean is loaded; a null bean makes this method return null.
		if (bus == null) {
			// Bean accessor call
			IDocumentsMcBean bean = this.getBeanAccessor().get(pOID);

			// Conversion into business object
      bus = this.createDocumentsMc(bean);
		}

    return bus;
	}

}
