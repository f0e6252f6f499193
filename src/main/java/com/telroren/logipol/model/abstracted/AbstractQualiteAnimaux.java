/*
 * Binds one IQualiteAnimauxBean to a business object and lets that bean supply its hash, equality,
 * OID and hasOID answer. Construction triggers initObject. setQualiteAnimauxBean stores the bean
 * and calls initBean, then initProcess, whose WrappedException is logged rather than thrown.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.QualiteAnimauxRoles;
import com.telroren.logipol.model.bean.IQualiteAnimauxBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IQualiteAnimauxBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractQualiteAnimaux extends BusinessObject {
	/**
	 * Every bean-reading method assumes setQualiteAnimauxBean has already stored a value here.
	 */
	private IQualiteAnimauxBean m_bean;
	
	protected AbstractQualiteAnimaux(IContext ctx) {
		super(ctx);
		this.initObject();
	}

	final protected IQualiteAnimauxBeanAccessor getBeanAccessor() {
		// The factory is fetched from the context each time and cast from the lookup result.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createQualiteAnimauxBeanAccessor();
	}
	
	final protected IQualiteAnimauxBean getBean() {
		return this.m_bean;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// Example: a freshly built bean with no OID is checked against CREATION; once it has one,
		// it is checked against MODIFICATION.
		if (this.getBean().getOID() != null) {
			this.checkAuthorization(QualiteAnimauxRoles.MODIFICATION);
		} else {
			this.checkAuthorization(QualiteAnimauxRoles.CREATION);
		}
	}	
	
	final public void setQualiteAnimauxBean(IQualiteAnimauxBean bean) {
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
		if (obj instanceof AbstractQualiteAnimaux) {
			AbstractQualiteAnimaux bo = (AbstractQualiteAnimaux) obj;
			// Two objects are equal when their beans are, which keeps hashCode consistent.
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
			// A missing OID yields null instead of a copy.
			return oid.copy();
		}
		return null;
	}

	public boolean hasOID() {
		return this.getBean().hasOID();
	}
}
