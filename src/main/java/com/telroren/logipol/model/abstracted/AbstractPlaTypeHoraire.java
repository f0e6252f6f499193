/*
 * Wraps a scheduled timetable-type bean in a business object. setPlaTypeHoraireBean is the only
 * way to attach the bean and must precede any bean-reading call, since m_bean starts as null. The
 * setter runs initBean, then the processors, logging but not rethrowing a WrappedException. Save
 * authorisation picks its role from the bean's OID.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.PlaTypeHoraireRoles;
import com.telroren.logipol.model.bean.IPlaTypeHoraireBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaTypeHoraireBeanAccessor;

import java.util.logging.Level;

/**
 * Classe abstraite d'un type d'horaire prévisionnel.
 *
 *
 */
public abstract class AbstractPlaTypeHoraire extends BusinessObject {
	private IPlaTypeHoraireBean m_bean;

	protected AbstractPlaTypeHoraire(IContext context) {
		super(context);
		
		// Called once per instance, before the bean can exist.
		initObject();
	}
	
	protected final IPlaTypeHoraireBeanAccessor getBeanAccessor() {
		// Each call goes back to the context for the factory and asks it for an accessor for this
		// type.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createPlaTypeHoraireBeanAccessor();
	}

	protected final IPlaTypeHoraireBean getBean() {
		return m_bean;
	}

	/**
	 * Contrôle les droits de sauvegarde.
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// Null OID means CREATION is required; a non-null OID means MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(PlaTypeHoraireRoles.MODIFICATION);
		} else {
			checkAuthorization(PlaTypeHoraireRoles.CREATION);
		}
	}
	
	public final void setPlaTypeHoraireBean(IPlaTypeHoraireBean p_bean) {
		m_bean = p_bean;
		initBean();
		try {
			// Processor errors do not undo the bean assignment made just above.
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
		if (p_object instanceof AbstractPlaTypeHoraire) {
			AbstractPlaTypeHoraire other = (AbstractPlaTypeHoraire) p_object;
			// Equality rests entirely on the beans, so it changes if the bean is replaced by a
			// later setter call.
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
