package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.OmpRoles;
import com.telroren.logipol.model.bean.IOmpBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOmpBeanAccessor;

import java.util.logging.Level;

/**
 * Classe métier abstraite pour les objets [Omp]. Elle implémente les
 * fonctions de bases de l'objet métier.
 */
public abstract class AbstractOmp extends BusinessObject {
	/** Bean contenant l'état de l'objet métier */
	private IOmpBean m_bean;

	/**
	 * Constructeur de l'objet métier.
	 * 
	 * @param context
	 *            Contexte d'exécution
	 */
	protected AbstractOmp(final IContext context) {
		// The hook runs inside the constructor, before a bean exists and before subclass fields
		// are set.
		super(context);
		initObject();
	}

	/**
	 * Récupère le service assuré par l'accès au bean en lecture
	 * écriture
	 */
	protected final IOmpBeanAccessor getBeanAccessor() {
		// The factory class is resolved once and cached statically; each call still creates a
		// fresh accessor.
		return ((IBeanAccessorFactory) getContext()
				.get(
						iBeanAccessorFactoryClass != null ? iBeanAccessorFactoryClass
								: (iBeanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))))
				.createOmpBeanAccessor();
	}

	/**
	 * Récupère le bean sous-jacent métier
	 */
	protected final IOmpBean getBean() {
		return m_bean;
	}

	/**
	 * Vérifie l'autorisation d'écriture sur le bean
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// A bean with no OID is unsaved, so the check uses CREATION instead of MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(OmpRoles.MODIFICATION);
		} else {
			checkAuthorization(OmpRoles.CREATION);
		}
	}

	/**
	 * Affecte le bean métier métier. Méthode de configuration du
	 * bean métier. Ignore le précédent bean.
	 * 
	 * @param bean
	 *            Bean métier
	 */
	public final void setOmpBean(IOmpBean bean) {
		m_bean = bean;
		// initBean comes before initProcess so processors work on the prepared bean.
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
		// Delegates to the bean; throws NullPointerException while no bean is assigned.
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Compares beans for any two objects of this type; other types use the inherited equals.
		if (obj instanceof AbstractOmp) {
			final AbstractOmp objet = (AbstractOmp) obj;
			return getBean().equals(objet.getBean());
		} else {
			return super.equals(obj);
		}
	}

	/**
	 * Méthode d'initialisation supplémentaire de l'objet métier.
	 * Appelé à la construction de l'objet.
	 */
	protected void initObject() {
	}

	/**
	 * Méthode d'initialisation supplémentaire de l'objet métier.
	 * Appelé à l'assignation du bean métier.
	 */
	protected void initBean() {
	}

	/**
	 * Récupère l'OID de l'objet métier
	 */
	public OID getOID() {
		final OID oid = getBean().getOID();
		// Hands out a copy so the bean's own OID cannot be changed through it.
		return oid != null ? oid.copy() : null;
	}

	/**
	 * Vérifie si l'objet a déjà un OID (si l'objet a déjà
	 * été persisté)
	 */
	public boolean hasOID() {
		return getBean().hasOID();
	}

	/** Classe de la fabrique d'accès aux beans, chargée au premier appel */
	static Class iBeanAccessorFactoryClass;

	static Class loadClass(final String className) {
		try {
			try {
				return Class.forName(className);
			} catch (ClassNotFoundException e) {
				// A missing class becomes NoClassDefFoundError, keeping the ClassNotFoundException
				// as its cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError()
						.initCause(e);
			}
		} catch (Throwable t) {
			// Propagates any throwable unchecked and unwrapped.
			throw rethrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		// T is erased, so this rethrows t itself; the return type only lets callers write "throw".
		throw (T) t;
	}
}
