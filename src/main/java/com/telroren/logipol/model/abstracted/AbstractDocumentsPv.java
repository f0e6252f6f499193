/*
 * Business object backed by a documents-pv bean. The constructor takes only the context. The bean
 * comes later through setDocumentsPvBean, after which initBean and initProcess run in that order.
 * OID lookup, equality and hashing read the bean, so they need it attached first.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DocumentsPvRoles;
import com.telroren.logipol.model.bean.IDocumentsPvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentsPvBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDocumentsPv extends BusinessObject {

	/**
	 * initObject is called straight after super(context), before any subclass field initializer
	 * and while the bean is still null.
	 */
	protected AbstractDocumentsPv(IContext context) {
		super(context);
		initObject();
	}

	protected final IDocumentsPvBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDocumentsPvBeanAccessor();
	}

	protected final IDocumentsPvBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		if (getBean().getOID() != null)
			checkAuthorization(DocumentsPvRoles.MODIFICATION);
		else
			checkAuthorization(DocumentsPvRoles.CREATION);
	}

	public final void setDocumentsPvBean(IDocumentsPvBean bean) {
		m_bean = bean;
		initBean();
		try {
			// Only WrappedException is caught here. It is logged at SEVERE and setDocumentsPvBean
			// returns normally, while any other runtime exception reaches the caller.
			initProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	public int hashCode() {
		return getBean().hashCode();
	}

	public boolean equals(Object other) {
		if (other instanceof AbstractDocumentsPv) {
			AbstractDocumentsPv abstractDocumentsPvOther = (AbstractDocumentsPv) other;
			return getBean().equals(abstractDocumentsPvOther.getBean());
		} else
			return super.equals(other);
	}

	protected void initObject() {
	}

	protected void initBean() {
	}

	public OID getOID() {
		final OID oid = this.getBean().getOID();
		return oid != null ? oid.copy() : null;
	}

	public boolean hasOID() {
		return this.getBean().hasOID();
	}

	/**
	 * Null from construction until setDocumentsPvBean; getBean hands out this reference directly.
	 */
	private IDocumentsPvBean m_bean;
}
