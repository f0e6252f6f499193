/*
 * Business object over a doleance-identite bean. The context is fixed at construction, and the
 * bean is attached later by setDoleanceIdentiteBean, which then runs initBean and initProcess.
 * Hash code and equality are taken from the bean. The save check chooses CREATION or MODIFICATION
 * from the bean's OID.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DoleanceIdentiteRoles;
import com.telroren.logipol.model.bean.IDoleanceIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceIdentiteBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDoleanceIdentite extends BusinessObject {

	/**
	 * The initObject hook fires immediately after super(context), so an override runs before the
	 * subclass's own fields are initialized and with no bean yet.
	 */
	protected AbstractDoleanceIdentite(IContext context) {
		super(context);
		initObject();
	}

	protected final IDoleanceIdentiteBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDoleanceIdentiteBeanAccessor();
	}

	protected final IDoleanceIdentiteBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// An existing OID means the record is already stored, so saving needs MODIFICATION. A null
		// OID needs CREATION instead.
		if (getBean().getOID() != null)
			checkAuthorization(DoleanceIdentiteRoles.MODIFICATION);
		else
			checkAuthorization(DoleanceIdentiteRoles.CREATION);
	}

	public final void setDoleanceIdentiteBean(IDoleanceIdentiteBean bean) {
		m_bean = bean;
		initBean();
		try {
			initProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	/**
	 * Hashes the bean so that it agrees with equals, which compares beans. Both throw
	 * NullPointerException before a bean is set.
	 */
	public int hashCode() {
		return getBean().hashCode();
	}

	public boolean equals(Object other) {
		if (other instanceof AbstractDoleanceIdentite) {
			AbstractDoleanceIdentite abstractDoleanceIdentiteOther = (AbstractDoleanceIdentite) other;
			return getBean().equals(abstractDoleanceIdentiteOther.getBean());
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

	private IDoleanceIdentiteBean m_bean;
}
