/*
 * Wraps one IPvVacationFuneraireBean as the state of a business object, deriving hashing, equality
 * and the OID from that bean. The constructor calls the initObject hook.
 * setPvVacationFuneraireBean stores the bean, then calls initBean and initProcess, and has to run
 * before anything reads the bean.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.PvVacationFuneraireRoles;
import com.telroren.logipol.model.bean.IPvVacationFuneraireBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPvVacationFuneraireBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractPvVacationFuneraire extends BusinessObject {
	/**
	 * Stays null until the setter runs.
	 */
	private IPvVacationFuneraireBean m_bean;
	
	protected AbstractPvVacationFuneraire(IContext ctx) {
		super(ctx);
		// Overrides run before the subclass's own field initializers.
		this.initObject();
	}

	final protected IPvVacationFuneraireBeanAccessor getBeanAccessor() {
		// Asks the context's IBeanAccessorFactory for an accessor on every call.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createPvVacationFuneraireBeanAccessor();
	}
	
	final protected IPvVacationFuneraireBean getBean() {
		return this.m_bean;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// Chooses the role from the OID: present means MODIFICATION, null means CREATION.
		if (this.getBean().getOID() != null) {
			this.checkAuthorization(PvVacationFuneraireRoles.MODIFICATION);
		} else {
			this.checkAuthorization(PvVacationFuneraireRoles.CREATION);
		}
	}	
	
	final public void setPvVacationFuneraireBean(IPvVacationFuneraireBean bean) {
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
		if (obj instanceof AbstractPvVacationFuneraire) {
			AbstractPvVacationFuneraire bo = (AbstractPvVacationFuneraire) obj;
			// Beans decide equality, matching hashCode.
			return this.getBean().equals(bo.getBean());
		}
		// Any other type falls back to the inherited equals.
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
