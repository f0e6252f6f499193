/*
 * Wraps a doleance-dossier bean as a business object. The bean is not given to the constructor;
 * setDoleanceDossierBean supplies it and then runs the initialization hooks. Identity, equality
 * and the creation-or-modification check read the bean, and each of them throws
 * NullPointerException while no bean is set.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DoleanceDossierRoles;
import com.telroren.logipol.model.bean.IDoleanceDossierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDoleanceDossierBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractDoleanceDossier extends BusinessObject {

	protected AbstractDoleanceDossier(IContext context) {
		super(context);
		initObject();
	}

	protected final IDoleanceDossierBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDoleanceDossierBeanAccessor();
	}

	protected final IDoleanceDossierBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		if (getBean().getOID() != null)
			checkAuthorization(DoleanceDossierRoles.MODIFICATION);
		else
			checkAuthorization(DoleanceDossierRoles.CREATION);
	}

	/**
	 * Order matters here. The bean is assigned first, then initBean runs, then initProcess, so
	 * each step can rely on the one before.
	 */
	public final void setDoleanceDossierBean(IDoleanceDossierBean bean) {
		m_bean = bean;
		initBean();
		try {
			// Failures wrapped as WrappedException are logged at SEVERE and swallowed, so a caller
			// cannot tell that process setup failed.
			initProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	public int hashCode() {
		return getBean().hashCode();
	}

	public boolean equals(Object other) {
		if (other instanceof AbstractDoleanceDossier) {
			AbstractDoleanceDossier abstractDoleanceDossierOther = (AbstractDoleanceDossier) other;
			return getBean().equals(abstractDoleanceDossierOther.getBean());
		} else
			return super.equals(other);
	}

	protected void initObject() {
	}

	protected void initBean() {
	}

	public OID getOID() {
		// A null OID is passed back as null. Otherwise the caller gets oid.copy() and not the
		// bean's own instance.
		final OID oid = this.getBean().getOID();
		return oid != null ? oid.copy() : null;
	}

	public boolean hasOID() {
		return this.getBean().hasOID();
	}

	private IDoleanceDossierBean m_bean;
}
