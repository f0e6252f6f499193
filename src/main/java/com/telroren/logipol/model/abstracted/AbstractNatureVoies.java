package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.NatureVoiesRoles;
import com.telroren.logipol.model.bean.INatureVoiesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.INatureVoiesBeanAccessor;

import java.util.logging.Level;

/**
 * Business object over one bean; equals, hashCode and getOID depend on it, so it must be set
 * first.
 */
public abstract class AbstractNatureVoies extends BusinessObject {
	
	private INatureVoiesBean m_bean;
	
	/**
	 * Constructeur de la classe <code>AbstractNatureVoies</code>.
	 * @param context Le contexte.
	 */
	protected AbstractNatureVoies(IContext context) {
		super(context);
		// Executes before subclass field initializers; overrides see those fields at defaults.
		initObject();
	}
	
	/**
	 * Retourne l'accesseur du JavaBean associ? ? cet objet.
	 */
	protected final INatureVoiesBeanAccessor getBeanAccessor() {
		// Each call obtains a new accessor through the factory found in the context.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createNatureVoiesBeanAccessor();
	}
	
	/**
	 * Retourne le JavaBean associ? ? cet objet.
	 */
	protected final INatureVoiesBean getBean() {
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
		// Modification role when the bean has an identifier, creation role when it does not.
		if (getBean().getOID() != null) {
			checkAuthorization(NatureVoiesRoles.MODIFICATION);
		} else {
			checkAuthorization(NatureVoiesRoles.CREATION);
		}
	}
	
	/**
	 * Initialise le JavaBean associ? ? cet objet avec
	 * sa valeur courante.
	 * @param bean Le JavaBean associ? ? l'objet M?tier.
	 */
	public final void setNatureVoiesBean(INatureVoiesBean bean) {
		m_bean = bean;
		// initBean precedes initProcess so processors act on the initialised bean.
		initBean();
		try {
			initProcess();
		} catch (WrappedException ex) {
			// Processor errors are only logged; the caller keeps the newly set bean.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);
		}
	}
	
	/**
	 * Retourne le code de hashage de cet objet. La valeur retourn?e est
	 * calcul?e ? partir de son JavaBean.
	 */
	public int hashCode() {
		// Delegates to the bean to stay consistent with equals; fails before a bean is set.
		return getBean().hashCode();
	}
	
	/**
	 * Compare cet objet avec un autre.
	 * Retourne vrai si <code>obj</code> est une instance de
	 * <code>AbstractNatureVoies</code> et qu'elle a une valeur identique
	 * ? celle de cette instance.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof AbstractNatureVoies) {
			AbstractNatureVoies ob = (AbstractNatureVoies) obj;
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
		// Returns a copy so the bean's identifier cannot be altered through it; null if absent.
		return id != null ? id.copy() : null;
	}
	
	/**
	 * Indique si le JavaBean associ? ? cet objet a un identificateur.
	 */
	public boolean hasOID( ) {
		return getBean().hasOID();
	}
}
