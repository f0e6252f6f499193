package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.NatureFaitsRoles;
import com.telroren.logipol.model.bean.INatureFaitsBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.INatureFaitsBeanAccessor;

import java.util.logging.Level;

/**
 * Business object over one bean; its identity, hash and identifier come from that bean, which must
 * be set first.
 */
public abstract class AbstractNatureFaits extends BusinessObject {
	
	private INatureFaitsBean m_bean;
	
	/**
	 * Constructeur de la classe <code>AbstractNatureFaits</code>.
	 * @param context Le contexte.
	 */
	protected AbstractNatureFaits(IContext context) {
		super(context);
		// Runs during construction, before any subclass field initializer has executed.
		initObject();
	}
	
	/**
	 * Retourne l'accesseur du JavaBean associ? ? cet objet.
	 */
	protected final INatureFaitsBeanAccessor getBeanAccessor() {
		// A new accessor is created from the context's factory each time.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createNatureFaitsBeanAccessor();
	}
	
	/**
	 * Retourne le JavaBean associ? ? cet objet.
	 */
	protected final INatureFaitsBean getBean() {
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
		// The identifier decides the role checked: modification when present, creation when
		// absent.
		if (getBean().getOID() != null) {
			checkAuthorization(NatureFaitsRoles.MODIFICATION);
		} else {
			checkAuthorization(NatureFaitsRoles.CREATION);
		}
	}
	
	/**
	 * Initialise le JavaBean associ? ? cet objet avec
	 * sa valeur courante.
	 * @param bean Le JavaBean associ? ? l'objet M?tier.
	 */
	public final void setNatureFaitsBean(INatureFaitsBean bean) {
		m_bean = bean;
		// initBean is called before initProcess so the processors get an initialised bean.
		initBean();
		try {
			initProcess();
		} catch (WrappedException ex) {
			// Failures from processors are logged only; the bean remains assigned.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);
		}
	}
	
	/**
	 * Retourne le code de hashage de cet objet. La valeur retourn?e est
	 * calcul?e ? partir de son JavaBean.
	 */
	public int hashCode() {
		// Mirrors equals by delegating to the bean; throws if no bean is set.
		return getBean().hashCode();
	}
	
	/**
	 * Compare cet objet avec un autre.
	 * Retourne vrai si <code>obj</code> est une instance de
	 * <code>AbstractNatureFaits</code> et qu'elle a une valeur identique
	 * ? celle de cette instance.
	 */
	public boolean equals(Object obj) {
		if (obj instanceof AbstractNatureFaits) {
			AbstractNatureFaits ob = (AbstractNatureFaits) obj;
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
		// Copies the identifier so callers cannot modify the bean's own; null when none exists.
		return id != null ? id.copy() : null;
	}
	
	/**
	 * Indique si le JavaBean associ? ? cet objet a un identificateur.
	 */
	public boolean hasOID( ) {
		return getBean().hasOID();
	}
}
