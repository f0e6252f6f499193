/*
 * Business object for a convocation notice that links one agent and one current identity by id and
 * also keeps an editable list of identities. Agent and identity are fetched lazily through the
 * BusinessObjectManager and cached. The identity list is loaded once into a SmartList that records
 * additions and removals. save checks authorization and runs processors, then deletes removed
 * identities and saves the remaining ones while pointing the bean at them. It writes the notice
 * bean last.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.SmartList;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractConvocationAvis;
import com.telroren.logipol.model.accessor.ConvocationIdentiteAccessor;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.ConvocationAvisOID;
import com.telroren.logipol.model.oid.ConvocationIdentiteOID;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

/**
 * Modeling class for the business object ConvocationAvis.
 * 
 */
public class ConvocationAvis extends AbstractConvocationAvis 
{		
	protected Agent                  m_agent;
	/**
	 * Lazily loaded identity list; its recorded changes decide what save deletes and saves.
	 */
	protected SmartList              m_identites;
	protected ConvocationIdentite    m_identite;	
	String m_donnee;
	
	/**
	 * @param context
	 */
	protected ConvocationAvis (IContext context)
	{
		super (context);
	}
	
	protected void initObject ()
	{
	}
	
	protected BusinessObjectManager getBusinessObjectManager()
	{
		return (BusinessObjectManager)getContext().get(BusinessObjectManager.class);
	}
	
	public Agent getAgent() throws DataAccessException, UnauthorizedOperationException
	{
		// Returns the cached agent. With no valid id in the bean it returns null without caching,
		// so the next call tries again.
		if (m_agent==null)
		{
			AgentOID oid = new AgentOID();
			oid.setIdAgent(this.getBean().getIdAgent());
			
			if (oid.isValid())
			{
				BusinessObjectManager manager = (BusinessObjectManager)this.getContext().get(BusinessObjectManager.class);
				m_agent = manager.getAgentAccessor().get(oid);
			}
		}
		return m_agent;
	}
	
	public java.util.List getListIdentites() throws DataAccessException, UnauthorizedOperationException
	{
		// Read-only view over the same tracked list; edits must go through addIdentite and
		// removeIdentite so the SmartList records them.
		return Collections.unmodifiableList(listIdentites());
	}
	
	public java.util.List listIdentites() throws DataAccessException,UnauthorizedOperationException
	{
		if ( m_identites == null)	
		{	
			ConvocationAvisOID oid  = (ConvocationAvisOID) this.getOID();
			// A notice without an OID has nothing stored yet, so it starts with an empty list
			// instead of querying.
			if (oid == null)
				m_identites = new SmartList (); 	
			else
			{
				ConvocationIdentiteAccessor convocationIdentiteAccessor = getBusinessObjectManager().getConvocationIdentiteAccessor ();
				m_identites = new SmartList(convocationIdentiteAccessor.getByConvocation(oid));
			}
		}
		return m_identites;
	}
		

		
	public void addIdentite(ConvocationIdentite identite) throws DataAccessException,UnauthorizedOperationException
	{
		// Only changes the in-memory list; the identity is persisted on the next save.
		this.listIdentites().add(identite);
	}
	
	public void removeIdentite(ConvocationIdentite identite) throws DataAccessException,UnauthorizedOperationException
	{
		// The list records the removal, and save turns it into a delete.
		this.listIdentites().remove(identite);
	}
		
	public ConvocationIdentite getIdentite() throws DataAccessException, UnauthorizedOperationException
	{
		if (m_identite==null)
		{
			ConvocationIdentiteOID oid = new ConvocationIdentiteOID();
			oid.setIdIdentite(this.getBean().getIdIdentite());
			
			if (oid.isValid())
			{
				BusinessObjectManager manager = (BusinessObjectManager)this.getContext().get(BusinessObjectManager.class);
				m_identite = manager.getConvocationIdentiteAccessor().get(oid);
			}
		}
		return m_identite;
	}
		
	public void setIdentite(ConvocationIdentite i) throws DataAccessException, UnauthorizedOperationException
	{
		// The identity must be non-null because its OID is read to set the bean's identity id.
		m_identite = i;
		ConvocationIdentiteOID oid  = (ConvocationIdentiteOID)m_identite.getOID();
		this.getBean().setIdIdentite(oid.getIdIdentite());
	}


	
	public void setAgent(Agent agent) throws DataAccessException, UnauthorizedOperationException
	{
		m_agent = agent;
		AgentOID oid  = (AgentOID)m_agent.getOID();
		this.getBean().setIdAgent(oid.getIdAgent());
	}
	
    public void setDateConvocation(Date value)
    {
    	getBean ().setDateConvocation (value);
    }
    
	
    public java.util.Date getDateConvocation()
    {
    	return getBean ().getDateConvocation();
    }
    
	
    public void setDateControle(Date value)
    {
    	getBean ().setDateControle (value);
    }
    
	
    public java.util.Date getDateControle()
    {
    	return getBean ().getDateControle();
    }
    
	
    public String getIdentifiant()
    {
    	return getBean ().getIdentifiant ();
    }
    
    public String getDonnees()
    {
    	return getBean ().getDonnees();
    }
    
    public void setDonnees(String value)
    {
    	getBean ().setDonnees(value);
    }
    
    
	/**
	 * Save the ConvocationAvis.
	 */
	public void save () throws DataAccessException, UnauthorizedOperationException
	{
		checkSaveAuthorization();
		try 
		{
			saveProcess();
		}
		catch(WrappedException e)
		{
			defaultLogger ().log(Level.SEVERE,"Erreur de processeurs à la sauvegarde",e);
		}
		
		// If the list was never loaded there are no pending changes, so identities are left alone.
		if (m_identites != null)
		{
			List identitesRemoved = m_identites.getRemoved();
			for (int i = 0 ; i < identitesRemoved.size() ; i++)
			{
				ConvocationIdentite identite = (ConvocationIdentite)identitesRemoved.get(i);
				identite.delete();
			}
			
			List identites = m_identites.getContents();
			for (int i = 0 ; i < identites.size() ; i++)
			{
				ConvocationIdentite identite = (ConvocationIdentite)identites.get(i);
				// Each identity is saved before setIdentite reads its OID. With identities A then
				// B, the bean ends up pointing at B, the last in the list.
				identite.save();
				
				this.setIdentite(identite);
			}			
			// Resets the list's change record once its removals and contents have been written.
			m_identites.resetChange();
		}
		
		// The notice bean is written last, after the loop has updated its identity id.
		getBeanAccessor ().save(getBean ());
	}
	
}
