/*
 * Attaches one IQualiteMcBean to a business object, which bases its hash, equality, OID and hasOID
 * result on that bean. The constructor calls initObject. setQualiteMcBean stores the bean and
 * calls initBean, then initProcess, and logs any WrappedException from the latter.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.QualiteMcRoles;
import com.telroren.logipol.model.bean.IQualiteMcBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IQualiteMcBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractQualiteMc extends BusinessObject {
	/**
	 * Must be set through setQualiteMcBean before any method that reads it.
	 */
	private IQualiteMcBean m_bean;
	
	protected AbstractQualiteMc(IContext ctx) {
		super(ctx);
		// Subclass overrides run here before their own fields are initialized.
		this.initObject();
	}

	final protected IQualiteMcBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createQualiteMcBeanAccessor();
	}
	
	final protected IQualiteMcBean getBean() {
		return this.m_bean;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// New beans, with a null OID, need CREATION; stored ones, with an OID, need MODIFICATION.
		if (this.getBean().getOID() != null) {
			this.checkAuthorization(QualiteMcRoles.MODIFICATION);
		} else {
			this.checkAuthorization(QualiteMcRoles.CREATION);
		}
	}	
	
	final public void setQualiteMcBean(IQualiteMcBean bean) {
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
		return this.getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractQualiteMc) {
			AbstractQualiteMc bo = (AbstractQualiteMc) obj;
			// Equality is the beans' equality, in step with hashCode.
			return this.getBean().equals(bo.getBean());
		}
		// Other types fall back to the inherited check.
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
			// The caller gets copy()'s result, not the bean's OID instance.
			return oid.copy();
		}
		return null;
	}

	public boolean hasOID() {
		return this.getBean().hasOID();
	}
}
