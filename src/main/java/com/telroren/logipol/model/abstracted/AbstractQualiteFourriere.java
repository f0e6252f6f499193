/*
 * Uses one IQualiteFourriereBean as the state behind a business object, and derives hashing,
 * equality and the OID from it. initObject runs during construction. setQualiteFourriereBean
 * installs the bean and runs initBean then initProcess, and it must be called before any
 * bean-reading method.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.QualiteFourriereRoles;
import com.telroren.logipol.model.bean.IQualiteFourriereBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IQualiteFourriereBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractQualiteFourriere extends BusinessObject {
	/**
	 * Replaced wholesale by the setter; null beforehand.
	 */
	private IQualiteFourriereBean m_bean;
	
	protected AbstractQualiteFourriere(IContext ctx) {
		super(ctx);
		this.initObject();
	}

	final protected IQualiteFourriereBeanAccessor getBeanAccessor() {
		// Each call resolves IBeanAccessorFactory from the context and asks it for a
		// QualiteFourriere accessor.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createQualiteFourriereBeanAccessor();
	}
	
	final protected IQualiteFourriereBean getBean() {
		return this.m_bean;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// The OID tells new from stored: non-null checks MODIFICATION, null checks CREATION.
		if (this.getBean().getOID() != null) {
			this.checkAuthorization(QualiteFourriereRoles.MODIFICATION);
		} else {
			this.checkAuthorization(QualiteFourriereRoles.CREATION);
		}
	}	
	
	final public void setQualiteFourriereBean(IQualiteFourriereBean bean) {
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
		// Delegated to the bean so it agrees with equals.
		return this.getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractQualiteFourriere) {
			AbstractQualiteFourriere bo = (AbstractQualiteFourriere) obj;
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
		// Copies the OID only when one is present.
		if (oid != null) {
			return oid.copy();
		}
		return null;
	}

	public boolean hasOID() {
		return this.getBean().hasOID();
	}
}
