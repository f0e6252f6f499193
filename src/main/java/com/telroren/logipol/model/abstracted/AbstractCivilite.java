/*
 * Wraps an ICiviliteBean given through setCiviliteBean and delegates identity, equality and save
 * authorization to it. initObject runs at construction. initBean and then initProcess run each
 * time a bean is set. getBean() stays null until the setter runs, so hashCode, equals, getOID,
 * hasOID and checkSaveAuthorization need the setter called first.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.CiviliteRoles;
import com.telroren.logipol.model.bean.ICiviliteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICiviliteBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractCivilite
    extends BusinessObject
{

	private ICiviliteBean m_bean;

	/**
	 * Constructeur standard
	 *
	 * @param context
	 *            Le contexte de l'objet
	 */
	protected AbstractCivilite(IContext context) {
		super(context);
		// Called before any subclass field initializers or constructor body run, so an override
		// sees those fields unset.
		initObject();
	}

	protected final ICiviliteBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createCiviliteBeanAccessor();
	}

	protected final ICiviliteBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// The bean's OID decides the role checked: with no OID the object is new and needs
		// CREATION, otherwise MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(CiviliteRoles.MODIFICATION);
		}
		else {
			checkAuthorization(CiviliteRoles.CREATION);
		}
	}

	public final void setCiviliteBean(ICiviliteBean bean) {
		// The bean is stored before the hooks so initBean and initProcess operate on it.
		m_bean = bean;
		initBean();
		try {
			initProcess();
		}
		catch (WrappedException e) {
			// Initialization errors wrapped as WrappedException are only logged at SEVERE; the
			// caller never sees them.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	@Override
	public int hashCode() {
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractCivilite) {
			AbstractCivilite busobj = (AbstractCivilite) obj;
			// Equality comes from the beans; any other type falls back to BusinessObject.equals.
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
			// Callers get oid.copy(), not the bean's instance, or null when no OID is set.
			return oid.copy();
		}
		return null;
	}

	public boolean hasOID() {
		return getBean().hasOID();
	}
}
