package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.NatureInfractionsRoles;
import com.telroren.logipol.model.bean.INatureInfractionsBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.INatureInfractionsBeanAccessor;

import java.util.logging.Level;

/**
 * Business object over a single bean; equals, hashCode and getOID delegate to it and require the
 * bean setter to have been called.
 */
public abstract class AbstractNatureInfractions extends BusinessObject {
	
	private INatureInfractionsBean m_bean;
	
	/**
	 * Constructeur de la classe <code>AbstractNatureInfractions</code>.
	 * @param context Le contexte.
	 */
	protected AbstractNatureInfractions(IContext context) {
		super(context);
		// Called before subclass field initializers, so an override cannot yet rely on subclass
		// fields.
		initObject();
	}
	
	/**
	 * Retourne l'accesseur du JavaBean associ? ? cet objet.
	 */
	protected final INatureInfractionsBeanAccessor getBeanAccessor() {
		// Each call goes back to the context for the factory and builds a new accessor.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createNatureInfractionsBeanAccessor();
	}
	
	/**
	 * Retourne le JavaBean associ? ? cet objet.
	 */
	protected final INatureInfractionsBean getBean() {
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
		// An identifier means the bean is already stored and needs the modification role; none
		// means creation.
		if (getBean().getOID() != null) {
			checkAuthorization(NatureInfractionsRoles.MODIFICATION);
		} else {
			checkAuthorization(NatureInfractionsRoles.CREATION);
		}
	}
	
	/**
	 * Initialise le JavaBean associ? ? cet objet avec
	 * sa valeur courante.
	 * @param bean Le JavaBean associ? ? l'objet M?tier.
	 */
	public final void setNatureInfractionsBean(INatureInfractionsBean bean) {
		m_bean = bean;
		// Initialising the bean first ensures the processors run against its initial state.
		initBean();
		try {
			initProcess();
		} catch (WrappedException ex) {
			// A processor failure is logged and not propagated, leaving the new bean in place.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);
		}
	}
	
	/**
	 * Retourne le code de hashage de cet objet. La valeur retourn?e est
	 * calcul?e ? partir de son JavaBean.
	 */
	public int hashCode() {
		// Uses the bean's hash, consistent with equals; throws while the bean is unset.
		return getBean().hashCode();
	}
	
	/**
	 * Compare cet objet avec un autre.
	 * Retourne vrai si <code>obj</code> est une instance de
	 * <code>AbstractNatureInfractions</code> et qu'elle a une valeur identique
	 * ? celle de cette instance.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof AbstractNatureInfractions) {
			AbstractNatureInfractions ob = (AbstractNatureInfractions) obj;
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
		// The returned identifier is a copy, or null when the bean has none.
		return id != null ? id.copy() : null;
	}
	
	/**
	 * Indique si le JavaBean associ? ? cet objet a un identificateur.
	 */
	public boolean hasOID( ) {
		return getBean().hasOID();
	}
}
