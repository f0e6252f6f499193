package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.MediateurRoles;
import com.telroren.logipol.model.bean.IMediateurBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMediateurBeanAccessor;

import java.util.logging.Level;

/**
 * Business object over a single bean; equals, hashCode and getOID all delegate to it and need it
 * set first.
 */
public abstract class AbstractMediateur extends BusinessObject {
	
	private IMediateurBean m_bean;
	
	/**
	 * Constructeur de la classe <code>AbstractMediateur</code>.
	 * @param context Le contexte.
	 */
	protected AbstractMediateur(IContext context) {
		super(context);
		// Overrides of initObject run before the subclass's own field initializers.
		initObject();
	}
	
	/**
	 * Retourne l'accesseur du JavaBean associ? ? cet objet.
	 */
	protected final IMediateurBeanAccessor getBeanAccessor() {
		// Each call obtains a new accessor from the factory held by the context.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createMediateurBeanAccessor();
	}
	
	/**
	 * Retourne le JavaBean associ? ? cet objet.
	 */
	protected final IMediateurBean getBean() {
		return m_bean;
	}
	
	/**
	 * Indique si l'utilisateur s'appr?te ? effectuer un enregistrement ou
	 * une mise ? jour du JavaBean associ? ? cet objet.
	 * La m?thode d?l?gu? la v?rification des autorisations d'enregistrement
	 * ? la m?thode {@link #checkAuthorization}.
	 * @throws UnauthorizedOperationException si l'utilisateur n'est pas
	 * autoris? ? enregistrer ou mettre ? jour le JavaBean.
	 */
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// An existing identifier means update and requires the modification role; otherwise the
		// creation role applies.
		if (getBean().getOID() != null) {
			checkAuthorization(MediateurRoles.MODIFICATION);
		} else {
			checkAuthorization(MediateurRoles.CREATION);
		}
	}
	
	/**
	 * Initialise le JavaBean associ? ? cet objet avec
	 * sa valeur courante.
	 * @param bean Le JavaBean associ? ? l'objet M?tier.
	 */
	public final void setMediateurBean(IMediateurBean bean) {
		m_bean = bean;
		// initBean must precede initProcess so processors work on the initialised bean.
		initBean();
		try {
			initProcess();
		} catch (WrappedException ex) {
			// A processor failure is logged, not rethrown; the bean assignment is kept.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);
		}
	}
	
	/**
	 * Retourne le code de hashage de cet objet. La valeur retourn?e est
	 * calcul?e ? partir de son JavaBean.
	 */
	public int hashCode() {
		// Delegates to the bean like equals does; throws before a bean is set.
		return getBean().hashCode();
	}
	
	/**
	 * Compare cet objet avec un autre.
	 * Retourne vrai si <code>obj</code> est une instance de
	 * <code>AbstractMediateur</code> et qu'elle a une valeur identique
	 * ? celle de cette instance.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof AbstractMediateur) {
			AbstractMediateur ob = (AbstractMediateur) obj;
			return getBean().equals(ob.getBean());
		} else {
			return super.equals(obj);
		}
	}
	
	/**
	 * Permet d'initialiser cet objet M?tier.
	 * Cette m?thode est appel?e dans le constructeur.
	 */
	protected void initObject() {
	}
	
	/**
	 * Initialise les donn?es du BEAN en fonction du contexte de
	 * l'objet M?tier associ?.
	 * Par d?faut, cette m?thode n'effectue aucun traitement.
	 */
	protected void initBean() {
	}
	
	/**
	 * Retourne l'identificateur de l'instance du JavaBean associ? ? cet objet M?tier.
	 */
	public OID getOID() {
		OID id = getBean().getOID();
		// Returns a copy of the bean's identifier, or null when it has none.
		return id != null ? id.copy() : null;
	}
	
	/**
	 * Indique si le JavaBean associ? ? cet objet a un identificateur.
	 */
	public boolean hasOID( ) {
		return getBean().hasOID();
	}
}
