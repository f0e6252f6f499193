package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ParametreUtilisateurRoles;
import com.telroren.logipol.model.bean.IParametreUtilisateurBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IParametreUtilisateurBeanAccessor;

import java.util.logging.Level;

/**
 * Base for a business object that wraps one IParametreUtilisateurBean. Identity, hash and OID all
 * come from that bean, so most methods fail with a NullPointerException until
 * setParametreUtilisateurBean has been called. initObject runs from the constructor before
 * subclass fields are initialised; initBean and initProcess run on every
 * setParametreUtilisateurBean call.
 */
public abstract class AbstractParametreUtilisateur extends BusinessObject {

	/**
	 * La bean embar?
	 */
	private IParametreUtilisateurBean m_bean;

	/**
	 * Contructeur de la classe
	 * 
	 * @param context
	 *            Le contexte
	 */
	protected AbstractParametreUtilisateur(IContext context) {
		// Appel le constructeur parent
		super(context);

		// Appelle le initObject
		initObject();
	}

	/**
	 * Accesseur de bean
	 * 
	 * @return Le bean accessor
	 */
	protected final IParametreUtilisateurBeanAccessor getBeanAccessor() {
		// Retourne le bean accessor ... il y en a une utilise
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createParametreUtilisateurBeanAccessor();
	}

	/**
	 * Accesseur du bean
	 * 
	 * @return Le bean
	 */
	protected final IParametreUtilisateurBean getBean() {
		// Retourne la variable membre
		return m_bean;
	}

	/**
	 * Verifie l'autorisation d'enregistrement
	 */
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// Si le bean possède déjà un OID
		if (getBean().getOID() != null) {
			// On vérifie autorisation de modification
			checkAuthorization(ParametreUtilisateurRoles.MODIFICATION);
		} else {
			// sinon on vérifie autorisation de création
			checkAuthorization(ParametreUtilisateurRoles.CREATION);
		}
	}

	/**
	 * Applique un bean ? la classe m?tier
	 * 
	 * @param bean
	 *            Le bean
	 */
	public final void setParametreUtilisateurBean(IParametreUtilisateurBean bean) {
		// Asigne le bean ? la variable membre
		m_bean = bean;

		// Appelle le initBean
		initBean();

		// initBean runs before this, so processors see a bean already prepared by the subclass. A
		// WrappedException here is logged and swallowed, so the bean stays assigned even if
		// processor setup failed and the caller is not told.
		try {
			// on initialise les processeur
			initProcess();
		} catch (WrappedException e) {
			// log l'erreur
			defaultLogger().log(Level.SEVERE,
					"Erreur de processeurs ? l'intialisation", e);
		}
	}

	/**
	 * Redéfinition de la méthode hascode. Revoie le hashcode de la bean liée.
	 */
	@Override
	public int hashCode() {
		// Delegates to the bean, so the hash changes whenever the bean is replaced or its own hash
		// inputs change. Do not keep this object in a hashed collection across
		// setParametreUtilisateurBean calls.
		return getBean().hashCode();
	}

	/**
	 * Redéfinition de la méthode equals. Vérifie si les beans liées sont identiques.
	 */
	@Override
	public boolean equals(Object obj) {
		// Si le paramètre passé est une instance d'un bean métier
		if (obj instanceof AbstractParametreUtilisateur) {
			// Transtype l'objet en un bean
			AbstractParametreUtilisateur mObj = (AbstractParametreUtilisateur) obj;

			// Envoi une comparaison des deux beans
			return getBean().equals(mObj.getBean());
		}

		// Retourne un appel à la super
		return super.equals(obj);
	}

	/**
	 * Initialise l'objet
	 */
	protected void initObject() {
		// ne fait rien
	}

	/**
	 * Initialise le bean
	 */
	protected void initBean() {
		// ne fait rien
	}

	/**
	 * Accesseur de l'OID
	 */
	public OID getOID() {
		// Récupère l'oid du bean
		OID beanOid = getBean().getOID();

		// Si le bean possède un oid
		if (beanOid != null) {
			// retourne une copie de l'OID
			return beanOid.copy();
		}

		// retourne null
		return null;
	}

	/**
	 * Indique si l'objet possède un oid
	 */
	public boolean hasOID() {
		// Retourne si la meta bean possède un oid
		return getBean().hasOID();
	}
}
