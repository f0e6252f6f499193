package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ObjetRoles;
import com.telroren.logipol.model.bean.IObjetBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IObjetBeanAccessor;

import java.util.logging.Level;

/**
 * Classe métier abstraite pour les objets [Objet]. Elle implémente les
 * fonctions de bases de l'objet métier.
 */
public abstract class AbstractObjet extends BusinessObject {
	/** Bean contenant l'état de l'objet m\u00e9tier */
	private IObjetBean m_bean;

	/**
	 * Constructeur de l'objet m\u00e9tier.
	 * 
	 * @param context
	 *            Contexte d'ex\u00e9cution
	 */
	protected AbstractObjet(final IContext context) {
		// Runs initObject after the base constructor, so an override sees the context but not the
		// bean, and runs before the subclass's own field initializers.
		super(context);
		initObject();
	}

	/**
	 * R\u00e9cup\u00e8re le service assur\u00e9 par l'acc\u00e8s au bean en lecture
	 * \u00e9criture
	 */
	protected final IObjetBeanAccessor getBeanAccessor() {
		// The factory class is looked up once, cached in the static field and reused; each call
		// still asks the context for the factory and creates a new accessor.
		return ((IBeanAccessorFactory) getContext()
				.get(
						iBeanAccessorFactoryClass != null ? iBeanAccessorFactoryClass
								: (iBeanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))))
				.createObjetBeanAccessor();
	}

	/**
	 * R\u00e9cup\u00e8re le bean sous-jacent m\u00e9tier
	 */
	protected final IObjetBean getBean() {
		return m_bean;
	}

	/**
	 * V\u00e9rifie l'autorisation d'\u00e9criture sur le bean
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// A null OID means the bean has not been persisted yet, so creation rights are checked
		// instead of modification rights.
		if (getBean().getOID() != null) {
			checkAuthorization(ObjetRoles.MODIFICATION);
		} else {
			checkAuthorization(ObjetRoles.CREATION);
		}
	}

	/**
	 * Affecte le bean m\u00e9tier m\u00e9tier. M\u00e9thode de configuration du
	 * bean m\u00e9tier. Ignore le pr\u00e9c\u00e9dent bean.
	 * 
	 * @param bean
	 *            Bean m\u00e9tier
	 */
	public final void setObjetBean(IObjetBean bean) {
		m_bean = bean;
		// initBean runs before initProcess so processors see a bean already prepared by the
		// subclass.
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
		// Identity follows the bean; calling this before a bean is assigned throws
		// NullPointerException.
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Two objects of this type are equal exactly when their beans are equal; any other type
		// falls back to the inherited comparison.
		if (obj instanceof AbstractObjet) {
			final AbstractObjet objet = (AbstractObjet) obj;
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
		// Returns a copy so callers cannot change the bean's own OID.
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
				// A missing class surfaces as NoClassDefFoundError, keeping the
				// ClassNotFoundException as its cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError()
						.initCause(e);
			}
		} catch (Throwable t) {
			// Any Throwable, checked or not, propagates unchanged without being declared.
			throw rethrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		// The cast to T is erased, so the original throwable is rethrown as is; the method never
		// returns, and its return type only lets callers write "throw rethrow(t)".
		throw (T) t;
	}
}
