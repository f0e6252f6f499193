/*
 * Holds a scheduled time slot's bean behind a business object. Construction takes only the context
 * and calls initObject. The bean arrives through setPlaPlageHoraireBean, which assigns it, then
 * runs initBean, then initProcess. After that, save rights, equality, hashing and OID access all
 * go through getBean().
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.PlaPlageHoraireRoles;
import com.telroren.logipol.model.bean.IPlaPlageHoraireBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaPlageHoraireBeanAccessor;

import java.util.logging.Level;

/**
 * Classe abstraite d'une plage horaire prévisionnelle.
 *
 *
 */
public abstract class AbstractPlaPlageHoraire extends BusinessObject {
	private IPlaPlageHoraireBean m_bean;

	protected AbstractPlaPlageHoraire(IContext context) {
		super(context);
		
		// Overridable call from the constructor: a subclass override runs before the subclass's
		// field initialisers.
		initObject();
	}
	
	protected final IPlaPlageHoraireBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createPlaPlageHoraireBeanAccessor();
	}

	protected final IPlaPlageHoraireBean getBean() {
		return m_bean;
	}

	/**
	 * Contrôle les droits de sauvegarde.
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// Role chosen per save: MODIFICATION when the bean has an OID, CREATION when it has none.
		if (getBean().getOID() != null) {
			checkAuthorization(PlaPlageHoraireRoles.MODIFICATION);
		} else {
			checkAuthorization(PlaPlageHoraireRoles.CREATION);
		}
	}
	
	public final void setPlaPlageHoraireBean(IPlaPlageHoraireBean p_bean) {
		// Bean is assigned first so that both initBean and the processors see it.
		m_bean = p_bean;
		initBean();
		try {
			initProcess();
		} catch (WrappedException we) {
			// Swallowed after logging; only WrappedException is caught.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à l'intialisation", we);
		}
	}
	
	@Override
	public int hashCode() {
		// Delegates to the bean so that objects equal by equals share a hash code.
		return getBean().hashCode();
	}
	
	@Override
	public boolean equals(Object p_object) {
		if (p_object instanceof AbstractPlaPlageHoraire) {
			AbstractPlaPlageHoraire other = (AbstractPlaPlageHoraire) p_object;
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
		// Returns null when the bean has no OID, otherwise the result of copy().
		return oid != null ? oid.copy() : null;
	}

	/**
	 * @see com.telroren.logipol.model.IObject#hasOID()
	 */
	public boolean hasOID() {
		return getBean().hasOID();
	}
}
