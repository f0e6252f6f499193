package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DocumentsEtablissementRoles;
import com.telroren.logipol.model.bean.IDocumentsEtablissementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDocumentsEtablissementBeanAccessor;

import java.util.logging.Level;

/**
 * Classe abstraite DocumentsEtablissement. Ce type correspond au rôle 'DocumentsEtablissement' dans
 * le diagramme de classes Documents.
 *
 */
public abstract class AbstractDocumentsEtablissement extends BusinessObject
{

	/**
	 * Null until the matching setter runs, so every method that reads the bean fails with a
	 * NullPointerException before then.
	 */
	private IDocumentsEtablissementBean m_bean;


	/**
	 * initObject runs from here, before any field initialisers of a subclass, so an override must
	 * not rely on subclass fields.
	 */
	protected AbstractDocumentsEtablissement( IContext context )
	{
		super( context );
		
		initObject();
	}
	
	/**
	 * Retourne l'ideDocumentsEtablissementBeanAccessor utilisé par cet objet métier.
	 * 
	 * @return l'ideDocumentsEtablissementBeanAccessor utilisé par cet objet métier.
	 */
	protected final IDocumentsEtablissementBeanAccessor getBeanAccessor()
	{
		// A new accessor is requested from the context factory on each call and none is cached.
		IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get( IBeanAccessorFactory.class );
		return factory.createDocumentsEtablissementBeanAccessor();
	}
	
	/**
	 * Retourne le bean plugé à cet objet métier.
	 * 
	 * @return le bean plugé à cet objet métier.
	 */
	protected final IDocumentsEtablissementBean getBean()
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
			
			checkAuthorization( DocumentsEtablissementRoles.MODIFICATION );
		}
		else
		{
			// création
			
			checkAuthorization( DocumentsEtablissementRoles.CREATION );
		}
	}
	
	/**
	 * Associe un bean à cet objet métier.
	 * 
	 * @param bean		bean à associer à cet objet métier.
	 */
	public final void setDocumentsEtablissementBean( IDocumentsEtablissementBean bean )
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
		// subclasses; other objects fall back to the inherited equals.
		if ( other instanceof AbstractDocumentsEtablissement )
		{
			AbstractDocumentsEtablissement o = (AbstractDocumentsEtablissement)other;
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
