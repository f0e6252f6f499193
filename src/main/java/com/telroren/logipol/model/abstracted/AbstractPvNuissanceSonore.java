/*
 * Keeps one IPvNuissanceSonoreBean as the state of a business object and delegates equality,
 * hashing and OID access to it. Construction runs initObject. setPvNuissanceSonoreBean then stores
 * the bean and runs initBean before initProcess, and it must come before any call that reads the
 * bean.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.PvNuissanceSonoreRoles;
import com.telroren.logipol.model.bean.IPvNuissanceSonoreBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPvNuissanceSonoreBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractPvNuissanceSonore extends BusinessObject {
	private IPvNuissanceSonoreBean m_bean;
	
	protected AbstractPvNuissanceSonore(IContext ctx) {
		super(ctx);
		// Runs during construction, before any subclass field initializer has executed.
		this.initObject();
	}

	final protected IPvNuissanceSonoreBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createPvNuissanceSonoreBeanAccessor();
	}
	
	final protected IPvNuissanceSonoreBean getBean() {
		return this.m_bean;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// An existing OID means the bean was stored before, so MODIFICATION is checked; a null
		// OID, as on a new bean, checks CREATION.
		if (this.getBean().getOID() != null) {
			this.checkAuthorization(PvNuissanceSonoreRoles.MODIFICATION);
		} else {
			this.checkAuthorization(PvNuissanceSonoreRoles.CREATION);
		}
	}	
	
	final public void setPvNuissanceSonoreBean(IPvNuissanceSonoreBean bean) {
		this.m_bean = bean;
		this.initBean();
		try {
			this.initProcess();
		} catch (WrappedException e) {
			this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	@Override
	public int hashCode() {
		// Consistent with equals, which compares the beans.
		return this.getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractPvNuissanceSonore) {
			AbstractPvNuissanceSonore bo = (AbstractPvNuissanceSonore) obj;
			return this.getBean().equals(bo.getBean());
		}
		return super.equals(obj);
	}

	
	protected void initObject() {
		;
	}
	
	protected void initBean() {
		;
	}

	public OID getOID() {
		OID oid = this.getBean().getOID();
		if (oid != null) {
			// Hands out what copy() returns, not the bean's own OID.
			return oid.copy();
		}
		return null;
	}

	public boolean hasOID() {
		return this.getBean().hasOID();
	}
}
