/*
 * Presents an ITypeAbsenceBean as a business object, delegating OID handling, equality and hashing
 * to the bean. It checks the creation or the modification role for a save depending on whether the
 * bean has an OID. setTypeAbsenceBean must run before the bean-reading methods, which otherwise
 * hit a null bean. It runs the initBean hook and then initProcess.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.TypeAbsenceRoles;
import com.telroren.logipol.model.bean.ITypeAbsenceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeAbsenceBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractTypeAbsence extends BusinessObject {
	private ITypeAbsenceBean m_bean;

	/**
	 * Cached interface class used as the context key; it is null until getBeanAccessor first needs
	 * it and is shared by every instance.
	 */
	static Class iBeanAccessorFactoryClass;

	protected AbstractTypeAbsence(IContext context) {
		super(context);
		initObject();
	}

	protected final ITypeAbsenceBeanAccessor getBeanAccessor() {
		IBeanAccessorFactory beanFactory = (IBeanAccessorFactory) getContext().get(iBeanAccessorFactoryClass==null ? iBeanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory") : iBeanAccessorFactoryClass);
		return beanFactory.createTypeAbsenceBeanAccessor();
	}

	protected final ITypeAbsenceBean getBean() {
		return m_bean;
	}

	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		if (this.getBean().getOID() != null) {
			checkAuthorization(TypeAbsenceRoles.MODIFICATION);
		} else {
			checkAuthorization(TypeAbsenceRoles.CREATION);
		}
	}

	public final void setTypeAbsenceBean(ITypeAbsenceBean bean) {
		m_bean = bean;
		// initBean runs before initProcess, so a subclass hook can adjust the object first.
		initBean();
		try {
			initProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	public int hashCode() {
		return getBean().hashCode();
	}

	public boolean equals(Object o) {
		if (o instanceof AbstractTypeAbsence) {
			AbstractTypeAbsence me = (AbstractTypeAbsence) o;
			return getBean().equals(me.getBean());
		}
		return super.equals(o);
	}

	protected void initObject() {
	}

	protected void initBean() {
	}

	public OID getOID() {
		OID oid = getBean().getOID(); 
		if (oid != null) {
			// The result of copy() is returned instead of the bean's OID object; with no OID the
			// result is null.
			return oid.copy();
		} else {
			return null;
		}
	}

	public boolean hasOID() {
		return getBean().hasOID();
	}

	/* Resolves a class by name; a missing class fails as NoClassDefFoundError. */
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// initCause returns Throwable, hence the cast; the ClassNotFoundException is kept as
			// the cause.
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}
}
