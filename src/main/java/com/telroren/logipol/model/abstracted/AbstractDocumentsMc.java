/*
 * Business object around a documents-mc bean. The constructor takes the context and runs the
 * initObject hook. setDocumentsMcBean attaches the bean and then runs initBean and initProcess.
 * The OID, equality and hash code are read from the attached bean, so a bean must be set before
 * any of them is used.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DocumentsMcRoles;
import com.telroren.logipol.model.bean.IDocumentsMcBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentsMcBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDocumentsMc extends BusinessObject {

	protected AbstractDocumentsMc(IContext context) {
		super(context);
		initObject();
	}

	/**
	 * Looks the factory up in the context on each call and asks it for an accessor. No accessor is
	 * cached in this class.
	 */
	protected final IDocumentsMcBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDocumentsMcBeanAccessor();
	}

	protected final IDocumentsMcBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		if (getBean().getOID() != null)
			checkAuthorization(DocumentsMcRoles.MODIFICATION);
		else
			checkAuthorization(DocumentsMcRoles.CREATION);
	}

	public final void setDocumentsMcBean(IDocumentsMcBean bean) {
		m_bean = bean;
		// The bean is stored before initBean and initProcess run, so both hooks can already read
		// it through getBean.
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
		// Equality spans every subclass of AbstractDocumentsMc and compares beans, which keeps it
		// consistent with hashCode. Anything else falls back to super.equals.
		if (other instanceof AbstractDocumentsMc) {
			AbstractDocumentsMc abstractDocumentsMcOther = (AbstractDocumentsMc) other;
			return getBean().equals(abstractDocumentsMcOther.getBean());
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

	private IDocumentsMcBean m_bean;
}
