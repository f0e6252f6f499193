/*
 * Binds an Etablissement bean to a business object that takes its hash, equality and save
 * permission from that bean. Construction runs initObject; setEtablissementBean later stores the
 * bean, then runs initBean and initProcess in that order.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.EtablissementRoles;
import com.telroren.logipol.model.bean.IEtablissementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IEtablissementBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractEtablissement extends BusinessObject {

	/** Le Bean associé à cette objet */
	private IEtablissementBean m_bean;

	/**
	 * Constructeur du BO
	 */
	protected AbstractEtablissement(IContext context) {
		super(context);
		// Runs inside the constructor, so a subclass override executes before that subclass's own
		// field initializers.
		this.initObject();
	}
	
	/**
	 * @return L'accesseur de Bean Etablissement par défaut
	 */
	protected final IEtablissementBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) this.getContext().get(
				IBeanAccessorFactory.class)).createEtablissementBeanAccessor();
	}

	/**
	 * @return L'accès au bean
	 */
	protected final IEtablissementBean getBean() {
		return m_bean;
	}

	@Override
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// A null OID counts as a new object and needs CREATION; any non-null OID needs
		// MODIFICATION.
		if (getBean().getOID() != null) this.checkAuthorization(EtablissementRoles.MODIFICATION);
		else this.checkAuthorization(EtablissementRoles.CREATION);
	}
	
	/**
	 * Positionne le bean du BO
	 * 
	 * @param bean
	 */
	public final void setEtablissementBean(IEtablissementBean bean) {
		// Until this first runs the bean is null, so hashCode, equals, the save check and the OID
		// methods need this call first.
		m_bean = bean;
		this.initBean();
		try {
			// Processor failures are logged and swallowed, so the bean stays set and the caller
			// gets no exception.
			this.initProcess();
		}
		catch (WrappedException e) {
			this.defaultLogger().log(Level.SEVERE,"Erreur de processeurs ? l'intialisation",e);
		}
	}

	/**
	 * @see com.telroren.logipol.model.BusinessObject#hashCode()
	 */
	@Override
	public int hashCode() {
		return getBean().hashCode();
	}

	/**
	 * @see com.telroren.logipol.model.BusinessObject#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Equal beans make two such objects equal; any other argument, null included, gets the
		// inherited test.
		if (obj instanceof AbstractEtablissement) {
			AbstractEtablissement other = (AbstractEtablissement) obj;
			return this.getBean().equals(other.getBean());
		}
		return super.equals(obj);
	}

	protected void initObject() {

	}

	protected void initBean() {

	}

	public OID getOID() {
		OID result = getBean().getOID();
		if (result != null) {
			// Returns the copy() result, never the bean's own OID instance; a null OID stays null.
			result = result.copy();
		}
		return result;
	}
	
	public boolean hasOID() {
		return this.getBean().hasOID();
	}
}
