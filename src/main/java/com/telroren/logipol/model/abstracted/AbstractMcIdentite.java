package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.McIdentiteRoles;
import com.telroren.logipol.model.bean.IMcIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMcIdentiteBeanAccessor;

import java.util.logging.Level;

/**
 * Business object wrapping one bean; equality, hash and identifier all come from that bean, so it
 * must be set through the bean setter before those methods are used.
 */
public abstract class AbstractMcIdentite extends BusinessObject {
	
	private IMcIdentiteBean m_bean;
	
	/**
	 * Constructeur de la classe <code>AbstractMcIdentite</code>.
	 * @param context Le contexte.
	 */
	protected AbstractMcIdentite(IContext context) {
		super(context);
		// Runs before subclass field initializers, so an override of initObject sees those fields
		// at their default values.
		initObject();
	}
	
	/**
	 * Retourne l'accesseur du JavaBean associ? ? cet objet.
	 */
	protected final IMcIdentiteBeanAccessor getBeanAccessor() {
		// Asks the context's factory for an accessor on every call; nothing is cached here.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createMcIdentiteBeanAccessor();
	}
	
	/**
	 * Retourne le JavaBean associ? ? cet objet.
	 */
	protected final IMcIdentiteBean getBean() {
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
		// A bean that already has an identifier is an update and needs the modification role;
		// without one it is a creation.
		if (getBean().getOID() != null) {
			checkAuthorization(McIdentiteRoles.MODIFICATION);
		} else {
			checkAuthorization(McIdentiteRoles.CREATION);
		}
	}
	
	/**
	 * Initialise le JavaBean associ? ? cet objet avec
	 * sa valeur courante.
	 * @param bean Le JavaBean associ? ? l'objet M?tier.
	 */
	public final void setMcIdentiteBean(IMcIdentiteBean bean) {
		m_bean = bean;
		// initBean runs before initProcess so that the processors see the bean already
		// initialised.
		initBean();
		try {
			initProcess();
		} catch (WrappedException ex) {
			// A processor failure is only logged: the bean stays assigned and the caller gets no
			// exception.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);
		}
	}
	
	/**
	 * Retourne le code de hashage de cet objet. La valeur retourn?e est
	 * calcul?e ? partir de son JavaBean.
	 */
	public int hashCode() {
		// Matches equals, which also compares beans; throws if no bean has been set yet.
		return getBean().hashCode();
	}
	
	/**
	 * Compare cet objet avec un autre.
	 * Retourne vrai si <code>obj</code> est une instance de
	 * <code>AbstractMcIdentite</code> et qu'elle a une valeur identique
	 * ? celle de cette instance.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof AbstractMcIdentite) {
			AbstractMcIdentite ob = (AbstractMcIdentite) obj;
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
		// Returns a copy so callers cannot alter the bean's identifier through the result; null
		// when the bean has none.
		return id != null ? id.copy() : null;
	}
	
	/**
	 * Indique si le JavaBean associ? ? cet objet a un identificateur.
	 */
	public boolean hasOID( ) {
		return getBean().hasOID();
	}
}
