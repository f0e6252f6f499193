package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.PlaActiviteRoles;
import com.telroren.logipol.model.bean.IPlaActiviteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaActiviteBeanAccessor;

import java.util.logging.Level;

/**
 * Classe abstraite d'une activité prévisionnelle.
 *
 *
 */
public abstract class AbstractPlaActivite extends BusinessObject {
	/**
	 * Null from construction until setPlaActiviteBean; every bean-reading method depends on it
	 * being set.
	 */
	private IPlaActiviteBean m_bean;

	/**
	 * Builds a scheduled-activity object in two steps: the constructor takes the context and calls
	 * initObject, then setPlaActiviteBean supplies the bean and triggers initBean and initProcess.
	 * Save authorisation chooses the creation or modification role from whether the bean carries
	 * an OID. Equality, hash and OID methods forward to the bean.
	 */
	protected AbstractPlaActivite(IContext context) {
		super(context);
		
		initObject();
	}
	
	protected final IPlaActiviteBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createPlaActiviteBeanAccessor();
	}

	protected final IPlaActiviteBean getBean() {
		return m_bean;
	}

	/**
	 * Contrôle les droits de sauvegarde.
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// Example: a fresh bean with null OID is checked against CREATION, a loaded one against
		// MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(PlaActiviteRoles.MODIFICATION);
		} else {
			checkAuthorization(PlaActiviteRoles.CREATION);
		}
	}
	
	public final void setPlaActiviteBean(IPlaActiviteBean p_bean) {
		m_bean = p_bean;
		initBean();
		// Processor failures wrapped as WrappedException are only logged at SEVERE, so callers get
		// no signal of them.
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
		if (p_object instanceof AbstractPlaActivite) {
			AbstractPlaActivite other = (AbstractPlaActivite) p_object;
			// Compares beans, not wrappers, so two distinct subclasses holding equal beans compare
			// equal.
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
		// Null passes through; only a present OID is copied.
		return oid != null ? oid.copy() : null;
	}

	/**
	 * @see com.telroren.logipol.model.IObject#hasOID()
	 */
	public boolean hasOID() {
		return getBean().hasOID();
	}
}
