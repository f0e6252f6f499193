package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.OrigineProcedureFourriereRoles;
import com.telroren.logipol.model.bean.IOrigineProcedureFourriereBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IOrigineProcedureFourriereBeanAccessor;

import java.util.logging.Level;

/**
 * Classe métier abstraite pour les objets [OrigineProcedureFourriere]. Elle implémente les
 * fonctions de bases de l'objet métier.
 */
public abstract class AbstractOrigineProcedureFourriere extends BusinessObject {
	/** Bean contenant l'état de l'objet métier */
	private IOrigineProcedureFourriereBean m_bean;

	/**
	 * Constructeur de l'objet métier.
	 * 
	 * @param context
	 *            Contexte d'exécution
	 */
	protected AbstractOrigineProcedureFourriere(final IContext context) {
		// initObject is called during construction, before any bean exists and before subclass
		// field initializers have run.
		super(context);
		initObject();
	}

	/**
	 * Récupère le service assuré par l'accès au bean en lecture
	 * écriture
	 */
	protected final IOrigineProcedureFourriereBeanAccessor getBeanAccessor() {
		// The factory class is resolved once and stored in the static field; each call creates a
		// new accessor from the context's factory.
		return ((IBeanAccessorFactory) getContext()
				.get(
						iBeanAccessorFactoryClass != null ? iBeanAccessorFactoryClass
								: (iBeanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"))))
				.createOrigineProcedureFourriereBeanAccessor();
	}

	/**
	 * Récupère le bean sous-jacent métier
	 */
	protected final IOrigineProcedureFourriereBean getBean() {
		return m_bean;
	}

	/**
	 * Vérifie l'autorisation d'écriture sur le bean
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// An object without an OID has not been persisted, so creating it needs CREATION; updating
		// it needs MODIFICATION.
		if (getBean().getOID() != null) {
			checkAuthorization(OrigineProcedureFourriereRoles.MODIFICATION);
		} else {
			checkAuthorization(OrigineProcedureFourriereRoles.CREATION);
		}
	}

	/**
	 * Affecte le bean métier métier. Méthode de configuration du
	 * bean métier. Ignore le précédent bean.
	 * 
	 * @param bean
	 *            Bean métier
	 */
	public final void setOrigineProcedureFourriereBean(
			IOrigineProcedureFourriereBean bean) {
		m_bean = bean;
		// initBean must run before initProcess so processors see the bean as prepared by the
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
		// Uses the bean's hash to stay consistent with equals; throws NullPointerException while
		// no bean is set.
		return getBean().hashCode();
	}

	@Override
	public boolean equals(Object obj) {
		// Objects of this type are equal when their beans are equal; other types fall back to the
		// inherited equals.
		if (obj instanceof AbstractOrigineProcedureFourriere) {
			final AbstractOrigineProcedureFourriere objet = (AbstractOrigineProcedureFourriere) obj;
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
		// Returns a copy so callers cannot change the OID held by the bean.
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
				// A missing class becomes NoClassDefFoundError, with the ClassNotFoundException
				// kept as its cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError()
						.initCause(e);
			}
		} catch (Throwable t) {
			// Rethrows whatever was caught, checked or not, without wrapping it.
			throw rethrow(t);
		}
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable t)
			throws T {
		// The cast is erased, so t itself is thrown; the RuntimeException return type only serves
		// the "throw rethrow(t)" form.
		throw (T) t;
	}
}
