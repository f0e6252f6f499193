package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.OrigineMainCouranteRoles;
import com.telroren.logipol.model.bean.IOrigineMainCouranteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOrigineMainCouranteBeanAccessor;

import java.util.logging.Level;

/**
 * Classe métier abstraite pour les objets [OrigineMainCourante]. Elle implémente les
 * fonctions de bases de l'objet métier.
 */
public abstract class AbstractOrigineMainCourante extends BusinessObject {
	/** Bean contenant l'état de l'objet métier */
	private IOrigineMainCouranteBean m_bean;

	/**
	 * Constructeur de l'objet métier.
	 * 
	 * @param context
	 *            Contexte d'exécution
	 */
	protected AbstractOrigineMainCourante(final IContext context) {
		// The hook runs before a bean is assigned and before subclass fields are initialized.
		super(context);
		initObject();
	}

	/**
	 * Récupère le service assuré par l'accès au bean en lecture
	 * écriture
	 */
	protected final IOrigineMainCouranteBeanAccessor getBeanAccessor() {
		// The factory class is loaded once and cached in a static field; every call still asks the
		// context for the factory and creates a new accessor.
		return ((IBeanAccessorFactory) getContext()
				.get(
						iBeanAccessorFactoryClass != null ? iBeanAccessorFactoryClass
								: (iBeanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))))
				.createOrigineMainCouranteBeanAccessor();
	}

	/**
	 * Récupère le bean sous-jacent métier
	 */
	protected final IOrigineMainCouranteBean getBean() {
		return m_bean;
	}

	/**
	 * Vérifie l'autorisation d'écriture sur le bean
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// Null OID means the object was never saved, so CREATION is checked; otherwise
		// MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(OrigineMainCouranteRoles.MODIFICATION);
		} else {
			checkAuthorization(OrigineMainCouranteRoles.CREATION);
		}
	}

	/**
	 * Affecte le bean métier métier. Méthode de configuration du
	 * bean métier. Ignore le précédent bean.
	 * 
	 * @param bean
	 *            Bean métier
	 */
	public final void setOrigineMainCouranteBean(IOrigineMainCouranteBean bean) {
		m_bean = bean;
		// Order: subclass bean setup first, then processor initialization on the prepared bean.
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
		// Follows the bean's hash to match equals; throws NullPointerException if no bean has been
		// set.
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Two objects of this type are equal when their beans are equal, regardless of subclass.
		if (obj instanceof AbstractOrigineMainCourante) {
			final AbstractOrigineMainCourante objet = (AbstractOrigineMainCourante) obj;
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
		// Hands out a copy so the bean's own OID cannot be modified.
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
				// ClassNotFoundException is reported as NoClassDefFoundError, with the original as
				// its cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError()
						.initCause(e);
			}
		} catch (Throwable t) {
			// Any throwable leaves here unwrapped and undeclared.
			throw rethrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		// Erasure makes the cast a no-op, so t is rethrown directly; the method never returns.
		throw (T) t;
	}
}
