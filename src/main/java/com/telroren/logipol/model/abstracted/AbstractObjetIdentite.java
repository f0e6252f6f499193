package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ObjetIdentiteRoles;
import com.telroren.logipol.model.bean.IObjetIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IObjetIdentiteBeanAccessor;

import java.util.logging.Level;

/**
 * Classe m\u00e9tier abstraite pour les objets [ObjetIdentite]. Elle impl\u00e9mente les
 * fonctions de bases de l'objet m\u00e9tier.
 */
public abstract class AbstractObjetIdentite extends BusinessObject {
	/** Bean contenant l'\u00e9tat de l'objet m\u00e9tier */
	private IObjetIdentiteBean m_bean;

	/**
	 * Constructeur de l'objet m\u00e9tier.
	 * 
	 * @param context
	 *            Contexte d'ex\u00e9cution
	 */
	protected AbstractObjetIdentite(final IContext context) {
		// initObject is called here, before any bean is assigned, so overrides must not use
		// getBean.
		super(context);
		initObject();
	}

	/**
	 * R\u00e9cup\u00e8re le service assur\u00e9 par l'acc\u00e8s au bean en lecture
	 * \u00e9criture
	 */
	protected final IObjetIdentiteBeanAccessor getBeanAccessor() {
		// The class is loaded on first use and kept in the shared static field; a new accessor is
		// created on every call.
		return ((IBeanAccessorFactory) getContext()
				.get(
						iBeanAccessorFactoryClass != null ? iBeanAccessorFactoryClass
								: (iBeanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))))
				.createObjetIdentiteBeanAccessor();
	}

	/**
	 * R\u00e9cup\u00e8re le bean sous-jacent m\u00e9tier
	 */
	protected final IObjetIdentiteBean getBean() {
		return m_bean;
	}

	/**
	 * V\u00e9rifie l'autorisation d'\u00e9criture sur le bean
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// Without an OID the bean is taken as new and CREATION is required; with one, MODIFICATION
		// is required.
		if (getBean().getOID() != null) {
			checkAuthorization(ObjetIdentiteRoles.MODIFICATION);
		} else {
			checkAuthorization(ObjetIdentiteRoles.CREATION);
		}
	}

	/**
	 * Affecte le bean m\u00e9tier m\u00e9tier. M\u00e9thode de configuration du
	 * bean m\u00e9tier. Ignore le pr\u00e9c\u00e9dent bean.
	 * 
	 * @param bean
	 *            Bean m\u00e9tier
	 */
	public final void setObjetIdentiteBean(IObjetIdentiteBean bean) {
		m_bean = bean;
		// Order matters: subclass bean setup first, then processor initialization.
		initBean();
		try {
			initProcess();
		} catch (WrappedException we) {
			defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs ? l'intialisation", we);
		}
	}

	@Override
	public int hashCode() {
		// Delegates to the bean, so hashCode stays consistent with equals; a null bean makes this
		// throw NullPointerException.
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof AbstractObjetIdentite) {
			final AbstractObjetIdentite objet = (AbstractObjetIdentite) obj;
			// Equality is decided by the beans, whatever the concrete subclass of either side.
			return getBean().equals(objet.getBean());
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * M\u00e9thode d'initialisation suppl\u00e9mentaire de l'objet m\u00e9tier.
	 * Appel\u00e9 \u00e0 la construction de l'objet.
	 */
	protected void initObject() {
	}

	/**
	 * M\u00e9thode d'initialisation suppl\u00e9mentaire de l'objet m\u00e9tier.
	 * Appel\u00e9 \u00e0 l'assignation du bean m\u00e9tier.
	 */
	protected void initBean() {
	}

	/**
	 * R\u00e9cup\u00e8re l'OID de l'objet m\u00e9tier
	 */
	public OID getOID() {
		final OID oid = getBean().getOID();
		// A copy protects the bean's OID from changes made by the caller.
		return oid != null ? oid.copy() : null;
	}

	/**
	 * V\u00e9rifie si l'objet a d\u00e9j\u00e0 un OID (si l'objet a d\u00e9j\u00e0
	 * \u00e9t\u00e9 persist\u00e9)
	 */
	public boolean hasOID() {
		return getBean().hasOID();
	}

	/** Classe de la fabrique d'acc\u00e8s aux beans, charg\u00e9e au premier appel */
	static Class iBeanAccessorFactoryClass;

	static Class loadClass(final String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				// ClassNotFoundException is wrapped in NoClassDefFoundError with the original as
				// cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError()
						.initCause(e);
			}
		} catch (Throwable t) {
			// Anything thrown, including the error above, leaves through rethrow unwrapped.
			throw rethrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		// Erased cast: the throwable is thrown as is, and nothing is ever returned.
		throw (T) t;
	}
}
