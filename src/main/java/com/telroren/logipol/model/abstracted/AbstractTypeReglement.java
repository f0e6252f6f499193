package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.TypeReglementRoles;
import com.telroren.logipol.model.bean.ITypeReglementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ITypeReglementBeanAccessor;

import java.util.logging.Level;

/**
 * Représentation ActiveRecord d'un TypeReglement
 */
public abstract class AbstractTypeReglement extends BusinessObject {
	/**
	 * Bean ITypeReglementBean portant et persistant les informations de l'entité TypeReglement.
	 */
	private ITypeReglementBean m_bean;

	/**
	 * Contructeur
	 * Ce constructeur est protégé afin de permettre l'héritage de l'entité tout en interdisant sa création directe
	 * Passe à la classe abstraite BusinessObject le contexte via le paramètre context 
	 * IContext        context         le contexte 
	 */
	protected AbstractTypeReglement(IContext context) {
		super(context);
		// Runs from the constructor, so overrides see no bean yet and subclass field initializers
		// have not run.
		initObject();
	}
	/**
	 * Récupère le bean accessor via la fabrique enregistrée dans le contexte
	 * @return ITypeReglementBeanAccessor le bean accessor
	 */
	protected final ITypeReglementBeanAccessor getBeanAccessor() {
		// The factory is looked up in the context on every call, so each call asks it for an
		// accessor.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createTypeReglementBeanAccessor();
	}

	/**
	 * Récuperer le bean portant les informations du TypeReglement
	 * ITypeReglementBean          le bean 
	 */
	protected final ITypeReglementBean getBean() {
		return this.m_bean;
	}
	
	/**
	 * Vérifie l'autorisation d'enregistrer l'entité
	 * @throws UnauthorizedOperationException
	 */
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		/* Enregistrement d'une entité existante */
		if(getBean().getOID() != null) {
			// A bean that already carries an OID counts as stored, so saving it needs the
			// modification role.
			checkAuthorization(TypeReglementRoles.MODIFICATION);
		}
		/* Enregistrement d'une nouvelle entité */
		else {
			// No OID means the entity was never saved, so the creation role is checked instead.
			checkAuthorization(TypeReglementRoles.CREATION);
		}
	}

	/**
	 * Setter du bean du TypeReglement
	 * ITypeReglementBean bean 
	 */
	public final void setTypeReglementBean(ITypeReglementBean bean) {
		this.m_bean = bean;
		// initBean runs before initProcess so that behaviours started there already see the new
		// bean.
		initBean();
		/* Lancement de l'initialisation des comportements */
		try {
			this.initProcess();
		}
		catch(WrappedException ex) {
			// Processor failures are only logged; the setter still returns normally with the bean
			// assigned.
			defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);
		}
	}

	/**
	 * Réécriture de la méthode hashCode basé sur le bean
	 */
	@Override
	public int hashCode() {
		// Requires a bean to be set first; with a null bean this throws NullPointerException.
		return getBean().hashCode();
	}

	/**
	 * Réécriture de la méthode equals utilisant les bean
	 */
	@Override
	public boolean equals(Object obj) {
		if(obj instanceof AbstractTypeReglement) {
			AbstractTypeReglement other = (AbstractTypeReglement)obj;
			// Two entities are equal when their beans are equal; other types fall back to
			// BusinessObject equality.
			return getBean().equals(other.getBean());
		}
		return super.equals(obj);
	}

	/**
	 * Hook de construction de l'objet permettant de surcharger le constructeur dans les sous-classes
	 */
	protected void initObject() {}

	/**
	 * Hook appelé à l'affectation du bean TypeReglementBean, à surcharger dans les sous-classes
	 */
	protected void initBean() {}

	/**
	 * Getter de l'identifiant de l'objet
	 * @return OID             une copie de l'identifiant de l'objet, ou null 
	 */
	public OID getOID() {
		OID oid = getBean().getOID();
		// Callers get oid.copy(), so changing the returned OID does not touch the bean's own
		// identifier.
		return oid != null ? oid.copy() : null;
	}
	
	/**
	 * Vérifie que l'objet possède un OID
	 * @return boolean
	 */
	public boolean hasOID() {
		 return getBean().hasOID();
	}
}
