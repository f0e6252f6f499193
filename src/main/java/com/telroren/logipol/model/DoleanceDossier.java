/*
 * Model object for a dossier tied to a doleance and an agent, backed by a bean that holds their
 * ids and the dossier's label and dates. The linked agent and doleance are loaded lazily through
 * the BusinessObjectManager taken from the context, then cached in fields, while the setters keep
 * the bean ids in step with them. save copies the doleance id into the bean again before writing
 * it, so a doleance must be reachable by then; delete writes nothing for a bean that has no OID.
 * Both first check save authorization.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.model.bean.IDoleanceDossierBean;
import com.telroren.logipol.model.oid.AgentOID;
import com.telroren.logipol.model.oid.DoleanceOID;

import java.util.Date;

public class DoleanceDossier extends com.telroren.logipol.model.abstracted.AbstractDoleanceDossier
{
    ///
    // Attributs
    //
    protected Doleance m_doleance;
    protected Agent m_agent;
    
    ///
    // Constructeurs
    //
    protected DoleanceDossier( com.telroren.logipol.core.context.IContext context )
    {
        super( context );
    }
    
    protected void initObject( )
    {
    }
    
    ///
    // Accesseurs
    // Agent
    public Agent getAgent( )
        throws DataAccessException, com.telroren.logipol.core.auth.UnauthorizedOperationException
    {
        // The agent is looked up at most once while found; a lookup that yields null leaves the
        // field null, so a later call tries again.
        if ( m_agent == null ) {
            AgentOID oid    = new AgentOID( );
            oid.setIdAgent( getBean( ).getIdAgent( ) );
            // When the bean has no usable agent id the OID is invalid, the lookup is skipped and
            // null is returned.
            if ( oid.isValid( ) ) {
                BusinessObjectManager bom   = (BusinessObjectManager) getContext( ).get( BusinessObjectManager.class );
                m_agent  = bom.getAgentAccessor( ).get( oid );
            }
        }
        return m_agent;
    }
    
    /**
     * Cette méthode permet de positionner l'agent rattaché au dossier.
     */
    public void setAgent( Agent agent )
        throws DataAccessException, com.telroren.logipol.core.auth.UnauthorizedOperationException
    {
        m_agent = agent;
        if ( m_agent != null ) {
            // Only the agent's id is kept in the bean, read from the agent's OID.
            AgentOID oid    = (AgentOID) m_agent.getOID( );
            getBean( ).setIdAgent( oid.getIdAgent( ) );
        } else
            getBean( ).setIdAgent( null );
    }
    
    // Doléance
    /**
     * Cette méthode retourne la doléance liée à ce dossier.
     */
    public Doleance getDoleance( )
        throws DataAccessException, com.telroren.logipol.core.auth.UnauthorizedOperationException
    {
        if ( m_doleance == null ) {
            DoleanceOID oid = new DoleanceOID( );
            oid.setIdDoleance( getBean( ).getIdDoleance( ) );
            if ( oid.isValid( ) ) {
                BusinessObjectManager bom   = (BusinessObjectManager) getContext( ).get( BusinessObjectManager.class );
                m_doleance   = bom.getDoleanceAccessor( ).get( oid );
            }
        }
        return m_doleance;
    }
    /**
     * Cette méthode permet de définir la doléance à laquelle ce dossier sera lié.
     */
    void setDoleance( Doleance doleance )
    {
        // The doleance can be set only once; a second call throws even when given the same object.
        if ( m_doleance != null )
            throw new IllegalStateException( "Doleance déjà défini..." );
        m_doleance  = doleance;
        DoleanceOID oid = (DoleanceOID) m_doleance.getOID( );
        // A doleance without an OID leaves the bean id unchanged here; save reads the id again
        // later.
        if ( oid != null )
            getBean( ).setIdDoleance( oid.getIdDoleance( ) );
    }

    ///
    // Autres accesseurs
    //
    public String getLibelleDossier( )
    {
        return getBean( ).getLibelleDossier( );
    }
    public void setLibelleDossier( String libelleDossier )
    {
        getBean( ).setLibelleDossier( libelleDossier );
    }

    public Date getDateCreation( )
    {
        return getBean( ).getDateCreation( );
    }
    public void setDateCreation( Date dateCreation )
    {
        getBean( ).setDateCreation( dateCreation );
    }

    public Date getDateDeClotureDuDossier( )
    {
        return getBean( ).getDateDeClotureDuDossier( );
    }
    public void setDateDeClotureDuDossier( Date dateDeClotureDuDossier )
    {
        getBean( ).setDateDeClotureDuDossier( dateDeClotureDuDossier );
    }
    
    public Date getDateTransmission( )
    {
        return getBean( ).getDateTransmission( );
    }
    public void setDateTransmission( Date dateTransmission )
    {
        getBean( ).setDateTransmission( dateTransmission );
    }
    
    /// 
    // Gestion de l'enregistrement de l'obet dans la base de données.
    //
    public void save( )
        throws DataAccessException, com.telroren.logipol.core.auth.UnauthorizedOperationException
    {
        checkSaveAuthorization( );
        
        // Requires a doleance set earlier or loadable from the bean id, and takes its id at save
        // time so an id assigned after setDoleance is stored.
        getBean( ).setIdDoleance( ((DoleanceOID) getDoleance( ).getOID( )).getIdDoleance( ) );
        getBeanAccessor( ) .save( getBean( ) );
    }
    
    public void delete( )
        throws DataAccessException, com.telroren.logipol.core.auth.UnauthorizedOperationException
    {
        checkSaveAuthorization( );
        
        IDoleanceDossierBean doleanceDossier   = getBean( );
        // A bean without an OID has never been stored, so there is no row to delete.
        if ( doleanceDossier.getOID( ) != null )
        {
            getBeanAccessor( ).delete( doleanceDossier );
        }
    }
}
