/*
 * Wraps a country bean in a business object. The bean is attached after construction through
 * setPaysBean, which then runs the init hooks and processors. Equality, hashing, OID access and
 * the save-rights check all read that bean, so they need the setter to have run first.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.PaysRoles;
import com.telroren.logipol.model.bean.IPaysBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPaysBeanAccessor;

import java.util.logging.Level;

/**
 * Classe abstraite d'un pays.
 *
 *
 */
public abstract class AbstractPays extends BusinessObject {
	private IPaysBean m_bean;

	protected AbstractPays(IContext context) {
		super(context);
		
		// Runs from the superclass side of construction, so a subclass override sees its own
		// fields not yet initialised.
		initObject();
	}
	
	protected final IPaysBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createPaysBeanAccessor();
	}

	protected final IPaysBean getBean() {
		return m_bean;
	}

	/**
	 * Contrôle les droits de sauvegarde.
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// A bean with an OID counts as existing and needs MODIFICATION; without one, CREATION is
		// checked.
		if (getBean().getOID() != null) {
			checkAuthorization(PaysRoles.MODIFICATION);
		} else {
			checkAuthorization(PaysRoles.CREATION);
		}
	}
	
	public final void setPaysBean(IPaysBean p_bean) {
		m_bean = p_bean;
		initBean();
		// A WrappedException from the processors is logged and swallowed, so the setter returns
		// with the bean attached; other exceptions propagate.
		try {
			initProcess();
		} catch (WrappedException we) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à l'intialisation", we);
		}
	}
	
	@Override
	public int hashCode() {
		return getBean().hashCode();
	}
	
	@Override
	public boolean equals(Object p_object) {
		if (p_object instanceof AbstractPays) {
			AbstractPays other = (AbstractPays) p_object;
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
		// A missing OID is returned as null instead of calling copy on it.
		return oid != null ? oid.copy() : null;
	}

	/**
	 * @see com.telroren.logipol.model.IObject#hasOID()
	 */
	public boolean hasOID() {
		return getBean().hasOID();
	}
}
