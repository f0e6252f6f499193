/*
 * Wraps an IConvocationIdentiteBean provided by setConvocationIdentiteBean and uses it for
 * hashing, equality, OID access and deciding which role a save needs. initObject is invoked from
 * the constructor. The setter stores the bean and then runs initBean and initProcess, in that
 * order. The bean field is null until the setter runs, so hashCode, equals, getOID, hasOID and
 * checkSaveAuthorization all need the setter called first.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ConvocationIdentiteRoles;
import com.telroren.logipol.model.bean.IConvocationIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IConvocationIdentiteBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractConvocationIdentite
    extends BusinessObject
{

	private IConvocationIdentiteBean m_bean;

	/**
	 * Constructeur standard
	 *
	 * @param context
	 *            Le contexte de l'objet
	 */
	protected AbstractConvocationIdentite(IContext context) {
		super(context);
		// Called while this constructor runs, before subclass initializers, so subclass fields are
		// not yet assigned in an override.
		initObject();
	}

	protected final IConvocationIdentiteBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createConvocationIdentiteBeanAccessor();
	}

	protected final IConvocationIdentiteBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// With no OID the save is a creation checked against CREATION; with an OID it is an update
		// checked against MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(ConvocationIdentiteRoles.MODIFICATION);
		}
		else {
			checkAuthorization(ConvocationIdentiteRoles.CREATION);
		}
	}

	public final void setConvocationIdentiteBean(IConvocationIdentiteBean bean) {
		// Assigned first so that both hooks below read the bean just given.
		m_bean = bean;
		initBean();
		try {
			initProcess();
		}
		catch (WrappedException e) {
			// A WrappedException raised by initProcess is logged at SEVERE and swallowed, and the
			// setter completes normally.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	@Override
	public int hashCode() {
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractConvocationIdentite) {
			AbstractConvocationIdentite busobj = (AbstractConvocationIdentite) obj;
			// Instances compare through their beans; objects of other types fall back to
			// BusinessObject.equals.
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
			// Hands back oid.copy() rather than the bean's own OID object, or null when no OID is
			// set.
			return oid.copy();
		}
		return null;
	}

	public boolean hasOID() {
		return getBean().hasOID();
	}
}
