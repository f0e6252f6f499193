/*
 * Keeps one IQualiteObjetBean as the state of a business object and routes hashing, equality and
 * OID queries to it. The constructor runs initObject. setQualiteObjetBean stores the bean and runs
 * initBean before initProcess, and it must precede any call that reads the bean.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.QualiteObjetRoles;
import com.telroren.logipol.model.bean.IQualiteObjetBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IQualiteObjetBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractQualiteObjet extends BusinessObject {
	private IQualiteObjetBean m_bean;
	
	protected AbstractQualiteObjet(IContext ctx) {
		super(ctx);
		this.initObject();
	}

	final protected IQualiteObjetBeanAccessor getBeanAccessor() {
		// Resolves IBeanAccessorFactory from the context on every call.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createQualiteObjetBeanAccessor();
	}
	
	final protected IQualiteObjetBean getBean() {
		return this.m_bean;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// A present OID marks a stored bean and checks MODIFICATION; a null one checks CREATION.
		if (this.getBean().getOID() != null) {
			this.checkAuthorization(QualiteObjetRoles.MODIFICATION);
		} else {
			this.checkAuthorization(QualiteObjetRoles.CREATION);
		}
	}	
	
	final public void setQualiteObjetBean(IQualiteObjetBean bean) {
		this.m_bean = bean;
		// Called after the field is assigned, so overrides can read the new bean.
		this.initBean();
		try {
			this.initProcess();
		} catch (WrappedException e) {
			this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	@Override
	public int hashCode() {
		// Agrees with equals, which compares beans.
		return this.getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractQualiteObjet) {
			AbstractQualiteObjet bo = (AbstractQualiteObjet) obj;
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
			return oid.copy();
		}
		// No OID on the bean gives null.
		return null;
	}

	public boolean hasOID() {
		return this.getBean().hasOID();
	}
}
