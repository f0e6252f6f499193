package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.auth.SegmentRoles;
import com.telroren.logipol.model.bean.ISegmentBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ISegmentBeanAccessor;

import java.util.logging.Level;

/**
 * <p>
 * Représente une segment.
 * </p>
 */
public abstract class AbstractSegment extends BusinessObject {

	// ----------------------------------------------------------------------------
	// Attributes
	// ----------------------------------------------------------------------------

	/**
	 * <p>
	 * Bean correspondant.
	 * </p>
	 */
	private ISegmentBean m_oBean = null;

	// ----------------------------------------------------------------------------
	// Methods
	// ----------------------------------------------------------------------------

	/**
	 * <p>
	 * Pour usage interne.
	 * </p>
	 */
	protected AbstractSegment(IContext p_oContext) {
		// initObject runs from this constructor, before any subclass field initializers, and
		// before a bean is set, so an override sees getBean() as null.
		super(p_oContext);

		// Initialization de l'objet
		initObject();
	}

	/**
	 * <p>
	 * Renvoie un accesseur de l'objet vers son bean via la factory.
	 * </p>
	 */
	protected final ISegmentBeanAccessor getBeanAccessor() {
		// Each call looks up the factory in the context and creates a new accessor. The cast fails
		// if the context holds another type under this key.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createSegmentBeanAccessor();
	}

	/**
	 * <p>
	 * Renvoie le Bean correspondant à l'objet.
	 * </p>
	 */
	protected final ISegmentBean getBean() {
		// This stays null until setSegmentBean is called, and every method below that reads the
		// bean depends on that call.
		return m_oBean;
	}

	/**
	 * <p>
	 * Vérifie si l'utilisateur courant est autorisé à enregistrer l'objet : fonction "MODIFICATION" si l'objet a un OID, "CREATION" sinon.
	 * </p>
	 */
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// Controle de l'autorisation
		if (getBean().getOID() != null) {
			// A bean holding an OID is treated as already stored, so saving it needs the
			// modification role.
			checkAuthorization(SegmentRoles.MODIFICATION);
		} else {
			// A null OID means the object is new, so only the creation role is checked.
			checkAuthorization(SegmentRoles.CREATION);
		}
	}

	/**
	 * <p>
	 * Initialisation interne.
	 * </p>
	 */
	public final void setSegmentBean(ISegmentBean p_oNewBean) {
		// The order matters: the bean is stored first, so initBean and initProcess can read it
		// through getBean().
		m_oBean = p_oNewBean;

		initBean();

		try {
			// A processor failure is logged, not rethrown, so the setter returns normally and the
			// bean stays set.
			initProcess();
		} catch (WrappedException e) {
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}

	/**
	 * <p>
	 * Renvoie le code d'indexation.
	 * </p>
	 */
	public int hashCode() {
		// The hash follows the bean. Replacing the bean while the object sits in a hashed
		// collection leaves it under the wrong bucket.
		return getBean().hashCode();
	}

	/**
	 * <p>
	 * Comparaison de 2 objets.
	 * </p>
	 */
	public boolean equals(Object p_oObj) {
		// Two AbstractSegment instances are equal when their beans are equal, even if their
		// concrete subclasses differ.
		if (p_oObj instanceof AbstractSegment) {
			AbstractSegment source = (AbstractSegment) p_oObj;
			return getBean().equals(source.getBean());
		}
		return super.equals(p_oObj);
	}

	/**
	 * <p>
	 * Initialisations.
	 * </p>
	 */
	protected void initObject() {
		// Aucune initialisation ici.
	}

	/**
	 * <p>
	 * Initialisations.
	 * </p>
	 */
	protected void initBean() {
		// Aucune initialisation ici.
	}

	// Convenience Methods
	// -------------------------------------------------------------------------

	/**
	 * <p>
	 * Renvoie un clone de l'OID.
	 * <p>
	 */
	public com.telroren.logipol.model.OID getOID() {
		com.telroren.logipol.model.OID oid = getBean().getOID();
		// A copy is returned so a caller cannot change the OID held by the bean. A bean without an
		// OID gives null.
		return (oid != null ? oid.copy() : null);
	}

	/**
	 * <p>
	 * Indique si le l'objet dispose d'un OID ou non.
	 * </p>
	 */
	public boolean hasOID() {
		return getBean().hasOID();
	}
}
