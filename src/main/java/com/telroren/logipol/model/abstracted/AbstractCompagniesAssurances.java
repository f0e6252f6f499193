/*
 * Holds an ICompagniesAssurancesBean set through setCompagniesAssurancesBean and uses it for
 * identity, equality, OID access and the save permission check. The constructor calls initObject.
 * The setter stores the bean, then calls initBean and initProcess in that order. Until the bean is
 * set, getBean() returns null, so the other public methods and checkSaveAuthorization expect the
 * setter to have been called.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.CompagniesAssurancesRoles;
import com.telroren.logipol.model.bean.ICompagniesAssurancesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICompagniesAssurancesBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractCompagniesAssurances
    extends BusinessObject
{

	private ICompagniesAssurancesBean m_bean;

	/**
	 * Constructeur standard
	 *
	 * @param context
	 *            Le contexte de l'objet
	 */
	protected AbstractCompagniesAssurances(IContext context) {
		super(context);
		// Runs at the end of this constructor, which is before subclass fields are initialized, so
		// overrides must not rely on them.
		initObject();
	}

	protected final ICompagniesAssurancesBeanAccessor getBeanAccessor() {
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createCompagniesAssurancesBeanAccessor();
	}

	protected final ICompagniesAssurancesBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// No OID yet means a first save, checked against CREATION; an existing OID means an
		// update, checked against MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(CompagniesAssurancesRoles.MODIFICATION);
		}
		else {
			checkAuthorization(CompagniesAssurancesRoles.CREATION);
		}
	}

	public final void setCompagniesAssurancesBean(ICompagniesAssurancesBean bean) {
		// Stored before the hooks because both initBean and initProcess may read the bean.
		m_bean = bean;
		initBean();
		try {
			initProcess();
		}
		catch (WrappedException e) {
			// Failures from initProcess arrive as WrappedException, are logged at SEVERE and go no
			// further; the bean stays set.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	@Override
	public int hashCode() {
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractCompagniesAssurances) {
			AbstractCompagniesAssurances busobj = (AbstractCompagniesAssurances) obj;
			// Two objects of this type compare by their beans, consistent with hashCode delegating
			// to the same bean.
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
			// Gives out oid.copy() instead of the bean's own OID, and null when the bean lacks
			// one.
			return oid.copy();
		}
		return null;
	}

	public boolean hasOID() {
		return getBean().hasOID();
	}
}
