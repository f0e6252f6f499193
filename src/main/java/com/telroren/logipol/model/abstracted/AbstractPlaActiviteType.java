/*
 * Represents a scheduled-activity type by wrapping its bean. The object is built with a context,
 * and setPlaActiviteTypeBean later attaches the bean and runs the subclass hook and the
 * processors. Until then the bean is null and the bean-reading methods fail with a
 * NullPointerException. Saving is gated on the creation or modification role, chosen by the bean's
 * OID.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.PlaActiviteTypeRoles;
import com.telroren.logipol.model.bean.IPlaActiviteTypeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IPlaActiviteTypeBeanAccessor;

import java.util.logging.Level;

/**
 * Classe abstraite d'un type d'activité prévisionnelle.
 *
 *
 */
public abstract class AbstractPlaActiviteType extends BusinessObject {
	private IPlaActiviteTypeBean m_bean;

	protected AbstractPlaActiviteType(IContext context) {
		// BusinessObject is set up with the context before initObject runs, so the hook can use
		// getContext().
		super(context);
		
		initObject();
	}
	
	protected final IPlaActiviteTypeBeanAccessor getBeanAccessor() {
		// The factory is fetched from the context under its class key and cast; a missing entry
		// breaks the cast or the call.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createPlaActiviteTypeBeanAccessor();
	}

	protected final IPlaActiviteTypeBean getBean() {
		return m_bean;
	}

	/**
	 * Contrôle les droits de sauvegarde.
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// An OID means the type already has an identity, so MODIFICATION applies; otherwise
		// CREATION.
		if (getBean().getOID() != null) {
			checkAuthorization(PlaActiviteTypeRoles.MODIFICATION);
		} else {
			checkAuthorization(PlaActiviteTypeRoles.CREATION);
		}
	}
	
	public final void setPlaActiviteTypeBean(IPlaActiviteTypeBean p_bean) {
		m_bean = p_bean;
		initBean();
		try {
			initProcess();
		} catch (WrappedException we) {
			// Logged, not rethrown: the bean stays attached even if processor initialisation
			// fails.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs à l'intialisation", we);
		}
	}
	
	@Override
	public int hashCode() {
		return getBean().hashCode();
	}
	
	@Override
	public boolean equals(Object p_object) {
		// Any AbstractPlaActiviteType with an equal bean matches; other objects use
		// BusinessObject's equality.
		if (p_object instanceof AbstractPlaActiviteType) {
			AbstractPlaActiviteType other = (AbstractPlaActiviteType) p_object;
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
		// Answers from the bean directly, without building an OID.
		return getBean().hasOID();
	}
}
