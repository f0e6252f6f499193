package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.OrigineDoleanceRoles;
import com.telroren.logipol.model.bean.IOrigineDoleanceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOrigineDoleanceBeanAccessor;

import java.util.logging.Level;

/**
 * Classe métier abstraite pour les objets [OrigineDoleance]. Elle implémente les
 * fonctions de bases de l'objet métier.
 */
public abstract class AbstractOrigineDoleance extends BusinessObject {
	/** Bean contenant l'état de l'objet métier */
	private IOrigineDoleanceBean m_bean;

	/**
	 * Constructeur de l'objet métier.
	 * 
	 * @param context
	 *            Contexte d'exécution
	 */
	protected AbstractOrigineDoleance(final IContext context) {
		// Called during construction, before any bean is set and before subclass field
		// initializers run.
		super(context);
		initObject();
	}

	/**
	 * Récupère le service assuré par l'accès au bean en lecture
	 * écriture
	 */
	protected final IOrigineDoleanceBeanAccessor getBeanAccessor() {
		// The factory class is cached in the static field after the first load; each call builds a
		// new accessor.
		return ((IBeanAccessorFactory) getContext()
				.get(
						iBeanAccessorFactoryClass != null ? iBeanAccessorFactoryClass
								: (iBeanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))))
				.createOrigineDoleanceBeanAccessor();
	}

	/**
	 * Récupère le bean sous-jacent métier
	 */
	protected final IOrigineDoleanceBean getBean() {
		return m_bean;
	}

	/**
	 * Vérifie l'autorisation d'écriture sur le bean
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// An unsaved bean has no OID, so creation rights apply; a persisted one needs modification
		// rights.
		if (getBean().getOID() != null) {
			checkAuthorization(OrigineDoleanceRoles.MODIFICATION);
		} else {
			checkAuthorization(OrigineDoleanceRoles.CREATION);
		}
	}

	/**
	 * Affecte le bean métier métier. Méthode de configuration du
	 * bean métier. Ignore le précédent bean.
	 * 
	 * @param bean
	 *            Bean métier
	 */
	public final void setOrigineDoleanceBean(IOrigineDoleanceBean bean) {
		m_bean = bean;
		// initBean precedes initProcess so processors start from the subclass-prepared bean.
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
		// Delegates to the bean for consistency with equals; a missing bean throws
		// NullPointerException.
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// For this type, equality means equal beans; other types use the inherited equals.
		if (obj instanceof AbstractOrigineDoleance) {
			final AbstractOrigineDoleance objet = (AbstractOrigineDoleance) obj;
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
		// Returns a copy so the bean's OID cannot be altered by callers.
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
				// A missing class is reported as NoClassDefFoundError, with the lookup failure as
				// its cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError()
						.initCause(e);
			}
		} catch (Throwable t) {
			// Rethrows the throwable unchanged, whether checked or not.
			throw rethrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		// The erased cast lets the original throwable escape unchecked; this method never returns
		// normally.
		throw (T) t;
	}
}
