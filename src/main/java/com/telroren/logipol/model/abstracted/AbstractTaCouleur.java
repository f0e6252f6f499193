package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.TaCouleurRoles;
import com.telroren.logipol.model.bean.ITaCouleurBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITaCouleurBeanAccessor;

import java.util.logging.Level;

/**
 * Base for a business object that wraps one ITaCouleurBean; equality, hash and OID all delegate to
 * that bean, so it must be set before they are used.
 */
abstract public class AbstractTaCouleur extends BusinessObject {

    private ITaCouleurBean m_bean;
    static Class beanAccessorFactoryClass;


    /**
     * initObject runs from the superclass constructor chain, before subclass fields are
     * initialised, so overrides must not rely on them.
     */
    protected AbstractTaCouleur(IContext context) {
    	super(context);
		initObject();
	}

    /**
	 * retourne un objet d'acces aux données
	 *
	 * @return
	 */
	protected final ITaCouleurBeanAccessor getBeanAccessor() {
		// The factory Class is looked up once by name and cached in a static field shared by all
		// instances; the lookup is unsynchronised, so concurrent first calls may each resolve it.
		return ((IBeanAccessorFactory) getContext().get(beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass)).createTaCouleurBeanAccessor();
	}

	/**
	 * retourne une bean d'acces aux données
	 *
	 * @return
	 */
	protected final ITaCouleurBean getBean() {
		return m_bean;
	}
    /**
	 * Methode protegee de verification des droits d'acces au processus de
	 * sauvegarde.
	 * Appel la methode <i>checkAuthorization</i> de la classe
	 * {@link BusinessObject} avec le privilege de modification si la bean
	 * a deja un OID, sinon avec le privilege de creation.
	 *
	 * @throws UnauthorizedOperationException
	 *             Envoye lorsque l'utilisateur n'a pas le droit d'acces a ce
	 *             processus.
	 */
	protected void checkSaveAuthorization()
			throws UnauthorizedOperationException {
		// A non-null OID means the bean was already persisted, so saving needs the modification
		// role rather than the creation role.
		if (getBean().getOID() != null) {
			checkAuthorization(TaCouleurRoles.MODIFICATION);
		} else {
			checkAuthorization(TaCouleurRoles.CREATION);
		}
	}

    /**
	 * modifie la bean principale
	 *
	 * @param bean
	 */
	public final void setTaCouleurBean(final ITaCouleurBean bean) {
		m_bean = bean;
		// initBean runs before initProcess so processors see the new bean; a WrappedException from
		// initProcess is logged only, and the bean stays assigned.
		initBean();
		try {
			initProcess();
		} catch (WrappedException wrappedException) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", wrappedException);
		}
	}


	/**
	 * methode d'init
	 */
	protected void initObject() {
	}

	/**
	 * methode d'init appelé apres modification de la bean
	 */
	protected void initBean() {
	}


	/**
	 * Throws NullPointerException if no bean has been set yet.
	 */
	public int hashCode() {
		return getBean().hashCode();
	}

	public boolean equals(final Object object) {
		if (object instanceof AbstractTaCouleur) {
			AbstractTaCouleur taCouleur = (AbstractTaCouleur) object;
			return getBean().equals(taCouleur.getBean());
		} else {
			return super.equals(object);
		}
	}

	/**
	 * retourne une copie de l'OID de la bean, ou null
	 */
	public OID getOID() {
		OID oid = getBean().getOID();
		if (oid != null) {
			// Returns a copy so callers cannot alter the bean's own OID.
			return oid.copy();
		} else {
			return null;
		}
	}
	public boolean hasOID() {
		return getBean().hasOID();
	}


	static Class classForName(String name) {
		try {
			try {
				return Class.forName(name);
			} catch (ClassNotFoundException cnfe) {
				// A missing class is rethrown as NoClassDefFoundError, keeping the original as
				// cause.
				throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(cnfe);
			}
		} catch(Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}


	/**
	 * Generic cast lets any Throwable escape without a throws clause; the return type only lets
	 * callers write "throw sneakyThrow(...)".
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
		throw (T) throwable;
	}
}
