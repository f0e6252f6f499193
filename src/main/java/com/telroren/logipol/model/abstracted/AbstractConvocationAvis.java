/*
 * Keeps an IConvocationAvisBean set via setConvocationAvisBean and routes identity, equality, OID
 * access and save authorization through that bean. The constructor ends by calling initObject.
 * Each call to the setter assigns the bean, then runs initBean and initProcess. Methods that read
 * the bean depend on the setter having run, because the bean field starts null.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ConvocationAvisRoles;
import com.telroren.logipol.model.bean.IConvocationAvisBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IConvocationAvisBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractConvocationAvis
    extends BusinessObject
{

	private IConvocationAvisBean m_bean;

	/**
	 * Constructeur standard
	 *
	 * @param context
	 *            Le contexte de l'objet
	 */
	protected AbstractConvocationAvis(IContext context) {
		super(context);
		// Runs before any subclass field initializer, so an override cannot count on subclass
		// state.
		initObject();
	}

	protected final IConvocationAvisBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createConvocationAvisBeanAccessor();
	}

	protected final IConvocationAvisBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// A null OID marks an object never saved, which requires CREATION; a saved one requires
		// MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(ConvocationAvisRoles.MODIFICATION);
		}
		else {
			checkAuthorization(ConvocationAvisRoles.CREATION);
		}
	}

	public final void setConvocationAvisBean(IConvocationAvisBean bean) {
		// Set before the hooks so initBean and initProcess work on this bean and not a previous
		// one.
		m_bean = bean;
		initBean();
		try {
			initProcess();
		}
		catch (WrappedException e) {
			// Errors from initProcess wrapped in WrappedException are logged at SEVERE and
			// swallowed, so the setter never fails on them.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	@Override
	public int hashCode() {
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractConvocationAvis) {
			AbstractConvocationAvis busobj = (AbstractConvocationAvis) obj;
			// Compares the two wrapped beans, matching hashCode, which also comes from the bean.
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
			// Returns oid.copy() instead of the bean's OID object; null when the bean has none.
			return oid.copy();
		}
		return null;
	}

	public boolean hasOID() {
		return getBean().hasOID();
	}
}
