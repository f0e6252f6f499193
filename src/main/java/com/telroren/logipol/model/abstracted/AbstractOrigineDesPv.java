package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.OrigineDesPvRoles;
import com.telroren.logipol.model.bean.IOrigineDesPvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOrigineDesPvBeanAccessor;

import java.util.logging.Level;

/**
 * Classe métier abstraite pour les objets [OrigineDesPv]. Elle implémente les
 * fonctions de bases de l'objet métier.
 */
public abstract class AbstractOrigineDesPv extends BusinessObject {
	/** Bean contenant l'état de l'objet métier */
	private IOrigineDesPvBean m_bean;

	/**
	 * Constructeur de l'objet métier.
	 * 
	 * @param context
	 *            Contexte d'exécution
	 */
	protected AbstractOrigineDesPv(final IContext context) {
		// initObject runs here, with no bean yet assigned and subclass fields still at their
		// default values.
		super(context);
		initObject();
	}

	/**
	 * Récupère le service assuré par l'accès au bean en lecture
	 * écriture
	 */
	protected final IOrigineDesPvBeanAccessor getBeanAccessor() {
		// Loads the factory class on first call and keeps it in the static field; every call
		// creates a new accessor.
		return ((IBeanAccessorFactory) getContext()
				.get(
						iBeanAccessorFactoryClass != null ? iBeanAccessorFactoryClass
								: (iBeanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))))
				.createOrigineDesPvBeanAccessor();
	}

	/**
	 * Récupère le bean sous-jacent métier
	 */
	protected final IOrigineDesPvBean getBean() {
		return m_bean;
	}

	/**
	 * Vérifie l'autorisation d'écriture sur le bean
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// No OID means not yet persisted: CREATION is checked, otherwise MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(OrigineDesPvRoles.MODIFICATION);
		} else {
			checkAuthorization(OrigineDesPvRoles.CREATION);
		}
	}

	/**
	 * Affecte le bean métier métier. Méthode de configuration du
	 * bean métier. Ignore le précédent bean.
	 * 
	 * @param bean
	 *            Bean métier
	 */
	public final void setOrigineDesPvBean(IOrigineDesPvBean bean) {
		m_bean = bean;
		// Subclass bean setup runs first so initProcess sees the finished bean.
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
		// Hash follows the bean, matching equals; throws NullPointerException before a bean is
		// set.
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Same-type objects are equal exactly when their beans are equal.
		if (obj instanceof AbstractOrigineDesPv) {
			final AbstractOrigineDesPv objet = (AbstractOrigineDesPv) obj;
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
		// Returns a copy so the caller's changes cannot reach the bean's OID.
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
				// Turns ClassNotFoundException into NoClassDefFoundError, chained as its cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError()
						.initCause(e);
			}
		} catch (Throwable t) {
			// Passes any throwable on without wrapping and without declaring it.
			throw rethrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		// Because of erasure the cast never fails at runtime; t is thrown as is and nothing
		// returns.
		throw (T) t;
	}
}
