package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DocumentCourrierRoles;
import com.telroren.logipol.model.bean.IDocumentCourrierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentCourrierBeanAccessor;

import java.util.logging.Level;

/**
 * Classe abstraite DocumentCourrier. Ce type correspond au rôle 'DocumentCourrier' dans
 * le diagramme de classes Documents.
 *
 */
public abstract class AbstractDocumentCourrier extends BusinessObject
{

	/**
	 * Null until the matching setter runs, so every method that reads the bean fails with a
	 * NullPointerException before then.
	 */
	private IDocumentCourrierBean m_bean;


	/**
	 * initObject runs from here, before any field initialisers of a subclass, so an override must
	 * not rely on subclass fields.
	 */
	protected AbstractDocumentCourrier( IContext context )
	{
		super( context );
		
		initObject();
	}
	
	/**
	 * Retourne l'ideDocumentCourrierBeanAccessor utilisé par cet objet métier.
	 * 
	 * @return l'ideDocumentCourrierBeanAccessor utilisé par cet objet métier.
	 */
	protected final IDocumentCourrierBeanAccessor getBeanAccessor()
	{
		// A new accessor is requested from the context factory on each call and none is cached.
		IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get( IBeanAccessorFactory.class );
		return factory.createDocumentCourrierBeanAccessor();
	}
	
	/**
	 * Retourne le bean plugé à cet objet métier.
	 * 
	 * @return le bean plugé à cet objet métier.
	 */
	protected final IDocumentCourrierBean getBean()
	{
		return m_bean;
	}
	
	/**
	 * Effectue les constrôles d'autorisations propres à la sauvegarde
	 * de ce type d'objet métier.
	 */
	protected void checkSaveAuthorization() throws UnauthorizedOperationException
	{
		
		// A bean with an OID counts as a modification and one without as a creation, so each case
		// needs its own role.
		if ( getBean().getOID() != null )
		{
			// modification
			
			checkAuthorization( DocumentCourrierRoles.MODIFICATION );
		}
		else
		{
			// création
			
			checkAuthorization( DocumentCourrierRoles.CREATION );
		}
	}
	
	/**
	 * Associe un bean à cet objet métier.
	 * 
	 * @param bean		bean à associer à cet objet métier.
	 */
	public final void setDocumentCourrierBean( IDocumentCourrierBean bean )
	{
		
		// The bean is assigned first so that initBean and initProcess already see it.
		m_bean = bean;
		
		// initialiser les extensions propres
		initBean();
		
		try
		{
			initProcess();
		}
		catch( WrappedException e )
		{
			// A WrappedException from initProcess is only logged, so the bean stays attached even
			// when initialisation fails.
			defaultLogger().log( Level.SEVERE, "Erreur de processeurs ? l'intialisation", e );
		}
		
	}
	
	/**
	 * Hashes the bean so that it stays consistent with equals.
	 */
	public int hashCode()
	{
		return getBean().hashCode();
	}
	/*
	 * Dans un 'cmp', l'indentit? est matérialisée par l'unicité du bean.
	 */
	public boolean equals(Object other)
	{
		// Any two instances of this type with equal beans are equal, whatever their concrete
		// subclasses.
		if ( other instanceof AbstractDocumentCourrier )
		{
			AbstractDocumentCourrier o = (AbstractDocumentCourrier)other;
			return getBean().equals( o.getBean() );
		}
		else	
		{
			return super.equals(other);
		}
	}

	
	/**
	 * Initialisation personalisée.
	 */
	protected void initObject(){}
	
	/**
	 * Initialisation personalisée.
	 */
	protected void initBean(){}
	
	public OID getOID()
	{
		OID oid = getBean().getOID();
		if ( oid != null )
		{
			// Returns a copy from copy(), not the bean's own OID, and null when the bean has none.
			return oid.copy();
		}
		return null;
	}
	
	public boolean hasOID()
	{
		return getBean().hasOID();
	}
}
