/*
 * Business object that holds a documents-objets bean and forwards identity questions to it. The
 * bean is supplied after construction by setDocumentsObjetsBean, which also triggers the initBean
 * hook and then initProcess. Save authorization picks a role from whether the bean already has an
 * OID. Equality and hashing both use the bean.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DocumentsObjetsRoles;
import com.telroren.logipol.model.bean.IDocumentsObjetsBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentsObjetsBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDocumentsObjets extends BusinessObject {

	protected AbstractDocumentsObjets(IContext context) {
		super(context);
		initObject();
	}

	protected final IDocumentsObjetsBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDocumentsObjetsBeanAccessor();
	}

	protected final IDocumentsObjetsBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// A non-null OID marks a stored record, so saving it checks MODIFICATION. A null OID marks
		// a new record, so saving it checks CREATION.
		if (getBean().getOID() != null)
			checkAuthorization(DocumentsObjetsRoles.MODIFICATION);
		else
			checkAuthorization(DocumentsObjetsRoles.CREATION);
	}

	public final void setDocumentsObjetsBean(IDocumentsObjetsBean bean) {
		m_bean = bean;
		initBean();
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
		// Two instances of any subclass are equal when their beans are equal. Other types go to
		// super.equals.
		if (other instanceof AbstractDocumentsObjets) {
			AbstractDocumentsObjets abstractDocumentsObjetsOther = (AbstractDocumentsObjets) other;
			return getBean().equals(abstractDocumentsObjetsOther.getBean());
		} else
			return super.equals(other);
	}

	protected void initObject() {
	}

	protected void initBean() {
	}

	public OID getOID() {
		// Returns copy() of the bean's OID instead of the bean's own object, or null when the bean
		// carries no OID.
		final OID oid = this.getBean().getOID();
		return oid != null ? oid.copy() : null;
	}

	public boolean hasOID() {
		return this.getBean().hasOID();
	}

	private IDocumentsObjetsBean m_bean;
}
