/*
 * Business object around a general tour timetable-type bean. It is created with a context, and
 * initObject runs during construction. setPlaTypeHorairePrimaireBean later attaches the bean and
 * runs initBean and the processors, in that order. All identity and authorisation methods read the
 * attached bean, so that setter has to run before any of them.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.PlaTypeHorairePrimaireRoles;
import com.telroren.logipol.model.bean.IPlaTypeHorairePrimaireBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaTypeHorairePrimaireBeanAccessor;

import java.util.logging.Level;

/**
 * Classe abstraite d'un type d'horaire général de tournée prévisionnel.
 *
 *
 */
public abstract class AbstractPlaTypeHorairePrimaire extends BusinessObject {
	/**
	 * Starts null; replaced each time the setter is called.
	 */
	private IPlaTypeHorairePrimaireBean m_bean;

	protected AbstractPlaTypeHorairePrimaire(IContext context) {
		super(context);
		
		initObject();
	}
	
	protected final IPlaTypeHorairePrimaireBeanAccessor getBeanAccessor() {
		// Casts the context lookup to the factory type, then asks it for this type's accessor.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createPlaTypeHorairePrimaireBeanAccessor();
	}

	protected final IPlaTypeHorairePrimaireBean getBean() {
		return m_bean;
	}

	/**
	 * Contrôle les droits de sauvegarde.
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// Example: a bean whose OID is null is checked against CREATION, one with an OID against
		// MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(PlaTypeHorairePrimaireRoles.MODIFICATION);
		} else {
			checkAuthorization(PlaTypeHorairePrimaireRoles.CREATION);
		}
	}
	
	public final void setPlaTypeHorairePrimaireBean(IPlaTypeHorairePrimaireBean p_bean) {
		m_bean = p_bean;
		initBean();
		try {
			// A WrappedException here is logged at SEVERE and the setter still returns normally.
			initProcess();
		} catch (WrappedException we) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à l'intialisation", we);
		}
	}
	
	@Override
	public int hashCode() {
		// Hash follows the bean; it is consistent with equals only while the bean stays the same.
		return getBean().hashCode();
	}
	
	@Override
	public boolean equals(Object p_object) {
		if (p_object instanceof AbstractPlaTypeHorairePrimaire) {
			AbstractPlaTypeHorairePrimaire other = (AbstractPlaTypeHorairePrimaire) p_object;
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
		// Null stays null; only a present OID is copied.
		return oid != null ? oid.copy() : null;
	}

	/**
	 * @see com.telroren.logipol.model.IObject#hasOID()
	 */
	public boolean hasOID() {
		return getBean().hasOID();
	}
}
