/*
 * Wraps a documents-fourriere bean in a business object. The context arrives through the
 * constructor and the bean arrives later through setDocumentsFourriereBean. Identity, equality and
 * hashing all delegate to that bean. Until the setter has run, the bean is null, so those methods
 * throw NullPointerException.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DocumentsFourriereRoles;
import com.telroren.logipol.model.bean.IDocumentsFourriereBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentsFourriereBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDocumentsFourriere extends BusinessObject {

	/**
	 * initObject runs right after super(context), which is before subclass field initializers and
	 * before any bean is attached.
	 */
	protected AbstractDocumentsFourriere(IContext context) {
		super(context);
		initObject();
	}

	protected final IDocumentsFourriereBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDocumentsFourriereBeanAccessor();
	}

	protected final IDocumentsFourriereBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// A bean with an OID is an existing record, so saving it needs MODIFICATION. A null OID
		// means a new record, which needs CREATION.
		if (getBean().getOID() != null)
			checkAuthorization(DocumentsFourriereRoles.MODIFICATION);
		else
			checkAuthorization(DocumentsFourriereRoles.CREATION);
	}

	public final void setDocumentsFourriereBean(IDocumentsFourriereBean bean) {
		m_bean = bean;
		initBean();
		// A WrappedException from initProcess is logged at SEVERE and not rethrown, so the caller
		// never learns of it. Other runtime exceptions still propagate.
		try {
			initProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	public int hashCode() {
		return getBean().hashCode();
	}

	public boolean equals(Object other) {
		if (other instanceof AbstractDocumentsFourriere) {
			AbstractDocumentsFourriere abstractDocumentsFourriereOther = (AbstractDocumentsFourriere) other;
			return getBean().equals(abstractDocumentsFourriereOther.getBean());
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

	private IDocumentsFourriereBean m_bean;
}
