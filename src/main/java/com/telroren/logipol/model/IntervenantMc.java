/*
 * Business object that links an Agent and an Equipage to an Mc, backed by a bean that stores only
 * their ids. The getters load the related Equipage or Agent lazily through the
 * BusinessObjectManager held in the context and cache it in a field. The setters replace that
 * cache and copy the id into the bean. save checks authorization, copies the agent and Mc ids into
 * a bean that has no OID yet, runs the save processors and then writes the bean. delete runs the
 * delete processors and removes the bean only if an OID exists, and a WrappedException from the
 * processors is logged instead of being rethrown.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractIntervenantMc;
import com.telroren.logipol.model.bean.IIntervenantMcBean;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.EquipageOID;
import com.telroren.logipol.model.oid.McOID;

import java.util.logging.Level;

public class IntervenantMc extends AbstractIntervenantMc
{
	/**
	 * Cached Equipage; null means it has not been loaded or assigned yet, so getEquipage fetches
	 * it using the id in the bean.
	 */
	private Equipage m_equipage;
	
	private Agent m_agent;
	
	/**
	 * Held only in memory: setMc assigns it and only save reads it, to supply the Mc id of a new
	 * record.
	 */
	private Mc m_mc;

	/**
	 *          Constructeur.
	 */
	protected IntervenantMc( IContext context )
	{
		super( context );
	}
	
	public Equipage getEquipage( ) throws DataAccessException, UnauthorizedOperationException
	{
		// Loads only once; later calls return the cached object until setEquipage replaces it.
		if ( m_equipage == null )
		{
			EquipageOID oid = new EquipageOID();
			oid.setIdEquipage( getBean().getIdEquipage() );

			BusinessObjectManager manager = (BusinessObjectManager)getContext().get( BusinessObjectManager.class );
			
			m_equipage = manager.getEquipageAccessor().get( oid );
		}
		
		return m_equipage;
	}
	
	/**
	 * Renvoie l'identifiant de l'objet Equipage associé à cet intervenant
	 * @return l'identifiant de l'Equipage associé à cet intervenant, sinon <code>null</code>
	 */
	public EquipageOID getEquipageOID( )
	{
		EquipageOID oid    = new EquipageOID();
		oid.setIdEquipage( getBean().getIdEquipage() );
		
		// Returns null whenever isValid rejects the OID built from the bean's id, so callers get
		// null instead of an unusable OID.
		return oid.isValid() ? oid : null;
	}
	
	public void setEquipage( Equipage equipage )
	{
		m_equipage = equipage;
		
		// A null equipage clears both the cache and the id in the bean, so the link is gone from
		// the bean that save writes.
		if ( m_equipage != null )
		{
			EquipageOID oid = (EquipageOID)m_equipage.getOID();
			
			getBean().setIdEquipage( oid.getIdEquipage() );
		}
		else
		{
			getBean().setIdEquipage( null );
		}
	}
	
	public Agent getAgent( ) throws DataAccessException, UnauthorizedOperationException
	{
		if ( m_agent == null )
		{
			AgentOID oid = new AgentOID();
			oid.setIdAgent( getBean().getIdAgent() );
			
	        BusinessObjectManager manager = (BusinessObjectManager)getContext().get( BusinessObjectManager.class );
	        
			m_agent = manager.getAgentAccessor().get( oid );
		}
		
		return m_agent;
	}
	
	/**
	 * Renvoie l'identifiant de l'objet Agent associé à cet intervenant
	 * @return l'identifiant de l'Agent associé à cet intervenant, sinon <code>null</code>
	 */
	public AgentOID getAgentOID( )
	{
		AgentOID oid    = new AgentOID();
		oid.setIdAgent( getBean().getIdAgent() );
		
		return oid.isValid() ? oid : null;
	}
	
	public void setAgent( Agent agent )
	{
		m_agent = agent;
		
		AgentOID oid = (AgentOID)m_agent.getOID();
		
		// Keeps the foreign id in the bean in step with the cached Agent, so that a later save
		// writes this agent.
		getBean().setIdAgent( oid.getIdAgent() );
	}
	
	public void setMc( Mc mc )
	{
 		m_mc    = mc;
	}
	
	/**
	 * <p>Sauvegarde de la référence à un objet métier</p>
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void save() throws DataAccessException, UnauthorizedOperationException 
	{
		// Authorization is checked before any bean field is modified.
		checkSaveAuthorization( );
		
		IIntervenantMcBean bean = getBean();
	
		// A bean without an OID is a new record and needs an agent in memory; an existing record
		// can be saved without one because it keeps its stored id.
		if ( m_agent == null && bean.getOID() == null )
		{
			throw new IllegalStateException();
		}
		
		// Only new records take the agent id from m_agent; for an existing record the id already
		// in the bean is kept, and setAgent updates that id when called.
		if ( bean.getOID() == null )
		{
			bean.setIdAgent( ((AgentOID)m_agent.getOID()).getIdAgent() );
		}
		
		// Same rule for the Mc: a new record cannot be saved until setMc has been called.
		if ( m_mc == null && bean.getOID() == null )
		{
			throw new IllegalStateException();
		}
		
		if ( bean.getOID() == null )
		{
			bean.setIdMc( ((McOID)m_mc.getOID()).getIdMc() );
		}
		
		// A WrappedException from the processors is logged at SEVERE and the bean is still
		// written, so a processor failure does not stop persistence.
		try
		{
			saveProcess( );
		}
		catch ( WrappedException e )
		{
			defaultLogger( ).log( Level.SEVERE, "Erreur de processeurs à la sauvegarde", e );
		}
		
		getBeanAccessor().save( getBean() );
	}
	
	/**
	 * <p>Suppression de la référence à un objet métier</p>
	 * @throws DataAccessException
	 * @throws UnauthorizedOperationException
	 */
	public void delete() throws DataAccessException, UnauthorizedOperationException 
	{
		// Deleting requires the same authorization check as saving.
		checkSaveAuthorization( );
		
		try
		{
			deleteProcess( );
		}
		catch (WrappedException e)
		{
			defaultLogger( ).log( Level.SEVERE, "Erreur de processeurs à la supression", e );
		}
		
		// An object whose getOID returns null was never stored, so only the processors run and no
		// delete reaches the bean accessor.
		if (getOID() != null)
		{
			getBeanAccessor().delete( getBean() );
		}
	}
}
