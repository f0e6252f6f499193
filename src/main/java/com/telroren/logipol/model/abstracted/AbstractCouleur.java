/*
 * Wraps an ICouleurBean set through setCouleurBean and delegates hashing, equality, OID access and
 * the save role choice to it. initObject runs during construction. initBean and then initProcess
 * run whenever a bean is set. The bean is null until setCouleurBean runs, so that call must come
 * before hashCode, equals, getOID, hasOID or checkSaveAuthorization.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.CouleurRoles;
import com.telroren.logipol.model.bean.ICouleurBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICouleurBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractCouleur
    extends BusinessObject
{

	private ICouleurBean m_bean;

	/**
	 * Constructeur standard
	 *
	 * @param context
	 *            Le contexte de l'objet
	 */
	protected AbstractCouleur(IContext context) {
		super(context);
		// Runs before subclass fields are initialized, so an override must not use them.
		initObject();
	}

	protected final ICouleurBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createCouleurBeanAccessor();
	}

	protected final ICouleurBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// An absent OID means the object is new and needs CREATION; otherwise the save needs
		// MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(CouleurRoles.MODIFICATION);
		}
		else {
			checkAuthorization(CouleurRoles.CREATION);
		}
	}

	public final void setCouleurBean(ICouleurBean bean) {
		// Stored before initBean and initProcess so both hooks see this bean.
		m_bean = bean;
		initBean();
		try {
			initProcess();
		}
		catch (WrappedException e) {
			// A WrappedException from initProcess is logged at SEVERE and swallowed; the new bean
			// stays assigned.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	@Override
	public int hashCode() {
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractCouleur) {
			AbstractCouleur busobj = (AbstractCouleur) obj;
			// Equality follows the beans, as hashCode does, so equal objects hash alike.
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
			// Returns oid.copy() instead of the bean's OID object; null if none is set.
			return oid.copy();
		}
		return null;
	}

	public boolean hasOID() {
		return getBean().hasOID();
	}
}
