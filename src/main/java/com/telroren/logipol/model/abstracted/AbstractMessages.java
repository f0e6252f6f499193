package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.MessagesRoles;
import com.telroren.logipol.model.bean.IMessagesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMessagesBeanAccessor;

import java.util.logging.Level;

/**
 * Business object over one bean; equals, hashCode and getOID delegate to it, so the bean setter
 * must run first.
 */
public abstract class AbstractMessages extends BusinessObject {
	
	private IMessagesBean m_bean;
	
	/**
	 * Constructeur de la classe <code>AbstractMessages</code>.
	 * @param context Le contexte.
	 */
	protected AbstractMessages(IContext context) {
		super(context);
		// Invoked before subclass field initializers, so overrides see those fields unset.
		initObject();
	}
	
	/**
	 * Retourne l'accesseur du JavaBean associ? ? cet objet.
	 */
	protected final IMessagesBeanAccessor getBeanAccessor() {
		// Not cached: every call fetches the factory from the context and creates an accessor.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createMessagesBeanAccessor();
	}
	
	/**
	 * Retourne le JavaBean associ? ? cet objet.
	 */
	protected final IMessagesBean getBean() {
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
		// With an identifier the save is an update (modification role); without one it is a
		// creation.
		if (getBean().getOID() != null) {
			checkAuthorization(MessagesRoles.MODIFICATION);
		} else {
			checkAuthorization(MessagesRoles.CREATION);
		}
	}
	
	/**
	 * Initialise le JavaBean associ? ? cet objet avec
	 * sa valeur courante.
	 * @param bean Le JavaBean associ? ? l'objet M?tier.
	 */
	public final void setMessagesBean(IMessagesBean bean) {
		m_bean = bean;
		// The bean is initialised before processors run, so they observe its initial data.
		initBean();
		try {
			initProcess();
		} catch (WrappedException ex) {
			// Processor errors end here as a log entry; the caller continues with the bean set.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);
		}
	}
	
	/**
	 * Retourne le code de hashage de cet objet. La valeur retourn?e est
	 * calcul?e ? partir de son JavaBean.
	 */
	public int hashCode() {
		// Kept in line with equals, both based on the bean; unusable until a bean is set.
		return getBean().hashCode();
	}
	
	/**
	 * Compare cet objet avec un autre.
	 * Retourne vrai si <code>obj</code> est une instance de
	 * <code>AbstractMessages</code> et qu'elle a une valeur identique
	 * ? celle de cette instance.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof AbstractMessages) {
			AbstractMessages ob = (AbstractMessages) obj;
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
		// A copy keeps callers from changing the bean's identifier; null if the bean has none.
		return id != null ? id.copy() : null;
	}
	
	/**
	 * Indique si le JavaBean associ? ? cet objet a un identificateur.
	 */
	public boolean hasOID( ) {
		return getBean().hasOID();
	}
}
