/*
 * Business object wrapping a doleance bean. setDoleanceBean attaches the bean and then runs the
 * initBean and initProcess hooks. Save authorization, OID access, equality and hashing all go
 * through that bean, so it must be set before any of them is called.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DoleanceRoles;
import com.telroren.logipol.model.bean.IDoleanceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDoleance extends BusinessObject {

	protected AbstractDoleance(IContext context) {
		super(context);
		initObject();
	}

	/**
	 * The accessor factory is fetched from the context on every call, so a change to the context's
	 * factory applies to the next call.
	 */
	protected final IDoleanceBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDoleanceBeanAccessor();
	}

	protected final IDoleanceBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// Role choice: with an OID present, saving needs MODIFICATION. Without one, the record is
		// new and needs CREATION.
		if (getBean().getOID() != null)
			checkAuthorization(DoleanceRoles.MODIFICATION);
		else
			checkAuthorization(DoleanceRoles.CREATION);
	}

	public final void setDoleanceBean(IDoleanceBean bean) {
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
		// Any AbstractDoleance subclass compares by bean, in step with hashCode. Other objects use
		// super.equals.
		if (other instanceof AbstractDoleance) {
			AbstractDoleance abstractDoleanceOther = (AbstractDoleance) other;
			return getBean().equals(abstractDoleanceOther.getBean());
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

	private IDoleanceBean m_bean;
}
