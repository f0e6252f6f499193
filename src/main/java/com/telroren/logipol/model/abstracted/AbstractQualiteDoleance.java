/*
 * Holds a single IQualiteDoleanceBean that supplies this business object's identity: hashCode,
 * equals, getOID and hasOID all read it. After the constructor's initObject hook,
 * setQualiteDoleanceBean must install the bean, and it then runs initBean and initProcess in that
 * order.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.QualiteDoleanceRoles;
import com.telroren.logipol.model.bean.IQualiteDoleanceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IQualiteDoleanceBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractQualiteDoleance extends BusinessObject {
	private IQualiteDoleanceBean m_bean;
	
	protected AbstractQualiteDoleance(IContext ctx) {
		super(ctx);
		// Executes inside construction, so a subclass override sees its own fields still
		// uninitialized.
		this.initObject();
	}

	final protected IQualiteDoleanceBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createQualiteDoleanceBeanAccessor();
	}
	
	final protected IQualiteDoleanceBean getBean() {
		return this.m_bean;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// Saving an object whose bean carries an OID needs MODIFICATION; without one it needs
		// CREATION.
		if (this.getBean().getOID() != null) {
			this.checkAuthorization(QualiteDoleanceRoles.MODIFICATION);
		} else {
			this.checkAuthorization(QualiteDoleanceRoles.CREATION);
		}
	}	
	
	final public void setQualiteDoleanceBean(IQualiteDoleanceBean bean) {
		this.m_bean = bean;
		// initBean runs first so any subclass bean setup is in place before the processors start.
		this.initBean();
		try {
			this.initProcess();
		} catch (WrappedException e) {
			this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	@Override
	public int hashCode() {
		return this.getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractQualiteDoleance) {
			AbstractQualiteDoleance bo = (AbstractQualiteDoleance) obj;
			return this.getBean().equals(bo.getBean());
		}
		// Non-matching types use the inherited equals.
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
		return null;
	}

	public boolean hasOID() {
		return this.getBean().hasOID();
	}
}
