/*
 * Wraps an IChienPermisBean, supplied through setChienPermisBean, and routes hashing, equality,
 * OID access and save authorization through it. The constructor runs the initObject hook. Setting
 * the bean runs initBean and then initProcess. Most methods read the bean, so the setter must run
 * before hashCode, equals, getOID, hasOID or checkSaveAuthorization.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ChienPermisRoles;
import com.telroren.logipol.model.bean.IChienPermisBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IChienPermisBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractChienPermis
    extends BusinessObject
{

	private IChienPermisBean m_bean;

	/**
	 * Constructeur standard
	 *
	 * @param context
	 *            Le contexte de l'objet
	 */
	protected AbstractChienPermis(IContext context) {
		super(context);
		// Runs after the BusinessObject constructor but before any subclass field initializers, so
		// an override must not depend on subclass fields.
		initObject();
	}

	protected final IChienPermisBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createChienPermisBeanAccessor();
	}

	protected final IChienPermisBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// A null OID means the bean has not been stored yet, so saving needs the CREATION role;
		// otherwise it needs MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(ChienPermisRoles.MODIFICATION);
		}
		else {
			checkAuthorization(ChienPermisRoles.CREATION);
		}
	}

	public final void setChienPermisBean(IChienPermisBean bean) {
		// Assigned first so that initBean and initProcess both see the new bean.
		m_bean = bean;
		initBean();
		try {
			initProcess();
		}
		catch (WrappedException e) {
			// A WrappedException from initProcess is logged at SEVERE and swallowed, so the setter
			// returns normally with the bean already set.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	@Override
	public int hashCode() {
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractChienPermis) {
			AbstractChienPermis busobj = (AbstractChienPermis) obj;
			// Instances are equal when their beans are equal, which agrees with hashCode, since
			// both delegate to the bean.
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
			// Returns oid.copy() rather than the bean's own OID object; a bean without an OID
			// gives null.
			return oid.copy();
		}
		return null;
	}

	public boolean hasOID() {
		return getBean().hasOID();
	}
}
