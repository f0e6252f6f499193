package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.McRequalificationRoles;
import com.telroren.logipol.model.bean.IMcRequalificationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMcRequalificationBeanAccessor;

import java.util.logging.Level;

/**
 * Business object wrapping one bean; equality, hash and identifier are delegated to it, so the
 * bean setter must be called before any of them.
 */
public abstract class AbstractMcRequalification extends BusinessObject {
	
	private IMcRequalificationBean m_bean;
	
	/**
	 * Constructeur de la classe <code>AbstractMcRequalification</code>.
	 * @param context Le contexte.
	 */
	protected AbstractMcRequalification(IContext context) {
		super(context);
		// Called before subclass field initializers have run; an override must not rely on those
		// fields.
		initObject();
	}
	
	/**
	 * Retourne l'accesseur du JavaBean associ? ? cet objet.
	 */
	protected final IMcRequalificationBeanAccessor getBeanAccessor() {
		// A fresh accessor is requested from the context's factory on each call.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createMcRequalificationBeanAccessor();
	}
	
	/**
	 * Retourne le JavaBean associ? ? cet objet.
	 */
	protected final IMcRequalificationBean getBean() {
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
		// Presence of an identifier selects the modification role; a bean without one is checked
		// against the creation role.
		if (getBean().getOID() != null) {
			checkAuthorization(McRequalificationRoles.MODIFICATION);
		} else {
			checkAuthorization(McRequalificationRoles.CREATION);
		}
	}
	
	/**
	 * Initialise le JavaBean associ? ? cet objet avec
	 * sa valeur courante.
	 * @param bean Le JavaBean associ? ? l'objet M?tier.
	 */
	public final void setMcRequalificationBean(IMcRequalificationBean bean) {
		m_bean = bean;
		// Order matters: the bean is assigned and initialised before the processors run on it.
		initBean();
		try {
			initProcess();
		} catch (WrappedException ex) {
			// Processor errors are logged and swallowed, so the object stays usable with its new
			// bean.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);
		}
	}
	
	/**
	 * Retourne le code de hashage de cet objet. La valeur retourn?e est
	 * calcul?e ? partir de son JavaBean.
	 */
	public int hashCode() {
		// Consistent with equals, both delegating to the bean; fails while the bean is still
		// unset.
		return getBean().hashCode();
	}
	
	/**
	 * Compare cet objet avec un autre.
	 * Retourne vrai si <code>obj</code> est une instance de
	 * <code>AbstractMcRequalification</code> et qu'elle a une valeur identique
	 * ? celle de cette instance.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof AbstractMcRequalification) {
			AbstractMcRequalification ob = (AbstractMcRequalification) obj;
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
		// The identifier is copied, so changes to the returned value never reach the bean; null if
		// absent.
		return id != null ? id.copy() : null;
	}
	
	/**
	 * Indique si le JavaBean associ? ? cet objet a un identificateur.
	 */
	public boolean hasOID( ) {
		return getBean().hasOID();
	}
}
