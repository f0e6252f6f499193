/*
 * Wraps an IContratsAssuranceBean received through setContratsAssuranceBean and delegates to it
 * for hashing, equality, OID access and choosing the save role. initObject runs when the object is
 * built. initBean and then initProcess run when a bean is assigned. Because the bean starts null,
 * setContratsAssuranceBean must run before hashCode, equals, getOID, hasOID or
 * checkSaveAuthorization.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ContratsAssuranceRoles;
import com.telroren.logipol.model.bean.IContratsAssuranceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IContratsAssuranceBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractContratsAssurance
    extends BusinessObject
{

	private IContratsAssuranceBean m_bean;

	/**
	 * Constructeur standard
	 *
	 * @param context
	 *            Le contexte de l'objet
	 */
	protected AbstractContratsAssurance(IContext context) {
		super(context);
		// Executes before subclass field initializers, so subclass fields are still at their
		// defaults inside an override.
		initObject();
	}

	protected final IContratsAssuranceBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createContratsAssuranceBeanAccessor();
	}

	protected final IContratsAssuranceBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// Chooses CREATION when the bean has no OID yet and MODIFICATION once it has one.
		if (getBean().getOID() != null) {
			checkAuthorization(ContratsAssuranceRoles.MODIFICATION);
		}
		else {
			checkAuthorization(ContratsAssuranceRoles.CREATION);
		}
	}

	public final void setContratsAssuranceBean(IContratsAssuranceBean bean) {
		// The bean must be in place before initBean and initProcess run, since both follow this
		// assignment.
		m_bean = bean;
		initBean();
		try {
			initProcess();
		}
		catch (WrappedException e) {
			// A WrappedException from initProcess is logged at SEVERE and not rethrown; the object
			// keeps the new bean.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	@Override
	public int hashCode() {
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractContratsAssurance) {
			AbstractContratsAssurance busobj = (AbstractContratsAssurance) obj;
			// Equality of two instances is equality of their beans; other objects go to
			// BusinessObject.equals.
			return getBean().equals(busobj.getBean());
		}
		return super.equals(obj);
	}

	/**
	 * Méthode appelée à la fin du constructeur
	 */
	protected void initObject() {
	}

	/**
	 * Méthode appelée à la fin de la mise à jour du bean
	 */
	protected void initBean() {
	}

	public OID getOID() {
		OID oid = getBean().getOID();
		if (oid != null) {
			// Returns oid.copy() so the caller does not receive the bean's OID object; no OID
			// yields null.
			return oid.copy();
		}
		return null;
	}

	public boolean hasOID() {
		return getBean().hasOID();
	}
}
