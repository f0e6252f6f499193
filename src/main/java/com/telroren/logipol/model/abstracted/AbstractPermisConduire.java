/*
 * Turns a driving-licence bean into a business object that is built from a context and only
 * becomes usable once setPermisConduireBean attaches the bean. The setter then runs initBean and
 * the processors, in that order. Rights checks, OID queries, equality and hashing all delegate to
 * the attached bean.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.PermisConduireRoles;
import com.telroren.logipol.model.bean.IPermisConduireBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPermisConduireBeanAccessor;

import java.util.logging.Level;

/**
 * Classe abstraite d'un permis de conduire.
 *
 *
 */
public abstract class AbstractPermisConduire extends BusinessObject {
	private IPermisConduireBean m_bean;

	protected AbstractPermisConduire(IContext context) {
		super(context);
		
		// Subclass hook called before any bean exists, so an override must not call getBean().
		initObject();
	}
	
	protected final IPermisConduireBeanAccessor getBeanAccessor() {
		// Looks the factory up in the context by its class key on every call, then asks it for a
		// licence accessor.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createPermisConduireBeanAccessor();
	}

	protected final IPermisConduireBean getBean() {
		return m_bean;
	}

	/**
	 * Contrôle les droits de sauvegarde.
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// OID present selects the MODIFICATION role, absent selects CREATION; a refused check
		// throws UnauthorizedOperationException.
		if (getBean().getOID() != null) {
			checkAuthorization(PermisConduireRoles.MODIFICATION);
		} else {
			checkAuthorization(PermisConduireRoles.CREATION);
		}
	}
	
	public final void setPermisConduireBean(IPermisConduireBean p_bean) {
		m_bean = p_bean;
		// Runs after m_bean is assigned, so an override can already read getBean().
		initBean();
		try {
			initProcess();
		} catch (WrappedException we) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à l'intialisation", we);
		}
	}
	
	@Override
	public int hashCode() {
		// Hashes the bean, matching equals, which also compares beans.
		return getBean().hashCode();
	}
	
	@Override
	public boolean equals(Object p_object) {
		if (p_object instanceof AbstractPermisConduire) {
			AbstractPermisConduire other = (AbstractPermisConduire) p_object;
			return getBean().equals(other.getBean());
		}
		
		return super.equals(p_object);
	}

	protected void initObject() {
	}

	protected void initBean() {
	}
	
	/**
	 * @see com.telroren.logipol.model.IObject#getOID()
	 */
	public OID getOID() {
		final OID oid = getBean().getOID();
		return oid != null ? oid.copy() : null;
	}

	/**
	 * @see com.telroren.logipol.model.IObject#hasOID()
	 */
	public boolean hasOID() {
		return getBean().hasOID();
	}
}
