package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.FunIdentiteSimpleRoles;
import com.telroren.logipol.model.bean.IFunIdentiteSimpleBean;
import com.telroren.logipol.model.bean.accessor.IFunIdentiteSimpleBeanAccessor;

/**
 * <p>
 * Classe abstraite permettant la modélisation du concept de 'FunIdentiteSimple'.
 * </p>
 * 
 */
@SuppressWarnings("all")
public abstract class AbstractFunIdentiteSimple extends com.telroren.logipol.model.BusinessObject
{
	private IFunIdentiteSimpleBean m_bean;
	
	/**
	 * <p>
	 * Constructeur par défaut invoqué par les classes dérivées.
	 * </p>
	 * @param context le contexte.
	 */
	protected AbstractFunIdentiteSimple(final IContext context)
	{
		// initObject runs from this constructor, before any subclass field initializer and before
		// a bean is set, so overrides must not read getBean() or their own fields.
		super(context);
		
		this.initObject();
	}
	
	/**
	 * <p>
	 * Retourne le descripteur de persistance créé par la fabrique du contexte.
	 * </p>
	 * @return le descripteur de persistance du concept.
	 */
	protected final IFunIdentiteSimpleBeanAccessor getBeanAccessor()
	{
		// The factory class is resolved by name on the first call and cached in a static field,
		// and the context is looked up with that Class as key. The factory is asked for an
		// accessor on every call.
		return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory)this.getContext().get(AbstractFunIdentiteSimple.beanAccessorFactoryClass==null?(AbstractFunIdentiteSimple.beanAccessorFactoryClass=AbstractFunIdentiteSimple.loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")):AbstractFunIdentiteSimple.beanAccessorFactoryClass)).createFunIdentiteSimpleBeanAccessor();
	}
	
	/**
	 * <p>
	 * Retourne le JavaBean du concept.
	 * </p>
	 * @return le JavaBean du concept.
	 */
	protected final IFunIdentiteSimpleBean getBean()
	{
		return this.m_bean;
	}
	
	/**
	 * <p>
	 * Vérifie les autorisations d'enregistrement.
	 * </p>
	 * @throws UnauthorizedOperationException si l'opération ? effectuer n'est pas autoris?e.
	 */
	protected void checkSaveAuthorization()
		throws UnauthorizedOperationException
	{
		// A bean without an OID has never been stored, so saving it counts as a creation.
		// Otherwise it counts as a modification.
		if (this.getBean().getOID()!=null)
		{
			this.checkAuthorization(FunIdentiteSimpleRoles.MODIFICATION);
		}
		else
		{
			this.checkAuthorization(FunIdentiteSimpleRoles.CREATION);
		}
	}
	
	/**
	 * <p>
	 * Affecte le JavaBean du concept.
	 * </p>
	 * @param bean le JavaBean du concept.
	 */
	public final void setFunIdentiteSimpleBean(final IFunIdentiteSimpleBean bean)
	{
		// The bean is stored first so that initBean and the processors can reach it through
		// getBean().
		this.m_bean = bean;
		
		this.initBean();
		
		try
		{
			this.initProcess();
		}
		catch(WrappedException e)
		{
			// A processor failure is logged and not rethrown, so the bean stays set even when
			// initialisation fails.
			this.defaultLogger().log(java.util.logging.Level.SEVERE,"Erreur de processeurs ? l'intialisation",e);
		}
	}
	
	public int hashCode()
	{
		// Identity comes from the bean, so a bean must be set before this object is hashed or
		// compared.
		return this.getBean().hashCode();
	}
	
	public boolean equals(final Object object)
	{
		if (object instanceof AbstractFunIdentiteSimple)
		{
			final AbstractFunIdentiteSimple that = (AbstractFunIdentiteSimple)object;
			
			// Two instances of any subclass are equal when their beans are equal.
			return this.getBean().equals(that.getBean());
		}
		else return super.equals(object);
	}
	
	/**
	 * <p>
	 * Initialise l'objet métier.
	 * </p>
	 */
	protected void initObject()
	{
	}
	
	/**
	 * <p>
	 * Initialise la composition du bean.
	 * </p>
	 */
	protected void initBean()
	{
	}
	
	/**
	 * <p>
	 * Retourne l'<code>OID</code> de l'objet métier.
	 * </p>
	 * 
	 * @return l'<code>OID</code> de l'objet métier.
	 */
	public OID getOID()
	{
		final OID oid = this.getBean().getOID();
		
		// The caller gets a copy, so changing it cannot alter the bean's OID. The result is null
		// when there is none.
		return oid!=null?oid.copy():null;
	}
	
	/**
	 * <p>
	 * Indique si l'objet métier possède un <code>OID</code>.
	 * </p>
	 * @return <code>true</code> si l'objet métier possède un <code>OID</code>.
	 */
	public boolean hasOID()
	{
		return this.getBean().hasOID();
	}
	
	/** Classe de la fabrique de descripteurs, chargée à la première utilisation. */
	static java.lang.Class beanAccessorFactoryClass;
	
	/** Charge une classe par son nom ; une classe absente devient une NoClassDefFoundError. */
	static java.lang.Class loadClass(java.lang.String canonicalName)
	{
		try
		{
			return java.lang.Class.forName(canonicalName);
		}
		catch(java.lang.ClassNotFoundException e)
		{
			// The ClassNotFoundException is kept as the cause of the error.
			java.lang.NoClassDefFoundError error = new java.lang.NoClassDefFoundError();
			error.initCause(e);
			throw error;
		}
	}

	/* ================================ OPERATIONS METIER ================================ */

	public abstract void save() throws DataAccessException, UnauthorizedOperationException;
}
