package com.telroren.logipol.model;

import com.telroren.logipol.model.bean.IDocumentsMcBean;
import com.telroren.logipol.model.oid.DocumentsMcOID;
import com.telroren.logipol.model.oid.DocumentsOID;
import com.telroren.logipol.model.oid.McOID;

/**
 * Link between a document and an MC; the linked objects are loaded lazily and kept once found.
 */
public class DocumentsMc extends com.telroren.logipol.model.abstracted.AbstractDocumentsMc implements IDocumentProvider
{
    ///
    // Attributs
    //
    protected Documents m_documents;
    protected Mc m_mc;
    
    ///
    // Constructeurs
    //
    protected DocumentsMc( com.telroren.logipol.core.context.IContext context )
    {
        super( context );
    }
    
    protected void initObject( )
    {
    }

    ///
    // Objet lié
    //
    /**
     * Cette méthode retourne l'objet document lié à l'objet dosser mc.
     */
    public Documents getDocument( )
        throws com.telroren.logipol.model.DataAccessException,
            com.telroren.logipol.core.auth.UnauthorizedOperationException
    {
        // The document is loaded once through its latest version; with no id, null is returned and
        // nothing is cached.
        if ( m_documents == null ) {
            String idDocument   = getBean( ).getIdDocument( );
            if ( idDocument != null ) {
                BusinessObjectManager bom   = (BusinessObjectManager) getContext( ).get( BusinessObjectManager.class );
                m_documents = bom.getDocumentsAccessor( ).getLastVersion( idDocument );
            }
        }
        return m_documents;
    }
    
    /**
     * Cette méthode permet de définir le document lié à l'objet document MC.
     */
    public void setDocument( Documents doc )
    {
        m_documents = doc;
    }
    
    /**
     * Cette méthode retourne l'MC lié à l'objet document MC.
     */
    public Mc getMc( )
        throws com.telroren.logipol.model.DataAccessException,
            com.telroren.logipol.core.auth.UnauthorizedOperationException
    {
        if ( m_mc == null ) {
            McOID oid       = new McOID( );
            oid.setIdMc( getBean( ).getIdMc( ) );
            // The MC is looked up only when the bean holds a valid id; otherwise null is returned.
            if ( oid.isValid( ) ) {
                BusinessObjectManager bom   = (BusinessObjectManager) getContext( ).get( BusinessObjectManager.class );
                m_mc  = bom.getMcAccessor( ).get( oid );
            }
        }
        return m_mc;
    }
    
    /**
     * Cette méthode permet de définir le MC lié à l'objet document MC.
     */
    public void setMc( Mc objet )
    {
        m_mc  = objet;
    }

    /// 
    // Gestion de l'enregistrement de l'obet dans la base de données.
    //
    /**
     * Cette méthode est responsable de l'enregistrement de l'objet dosser MC
     */
    void save( )
        throws DataAccessException, com.telroren.logipol.core.auth.UnauthorizedOperationException
    {
        checkSaveAuthorization( );
        
        IDocumentsMcBean bean   = getBean( );
        // The document is saved first so its key is available for building the composite key
        // below.
        if ( m_documents != null )
            m_documents.save( );
        
        // A new record needs both m_documents and m_mc set beforehand, because the key is built
        // from their OIDs.
        if ( getOID( ) == null ) {
            DocumentsMcOID oid  = new DocumentsMcOID( );
            oid.setNew( true );
            oid.setIdDocument( ((DocumentsOID) m_documents.getOID( )).getIdDocument( ) );
            oid.setIdMc( ((McOID) m_mc.getOID( )).getIdMc( ) );
            getBean( ).setOID( oid );
        }
        getBeanAccessor( ).save( bean );
    }
    
    /**
     * Cette méthode est responsable de la suppression de l'objet dans la base de données.
     */
    void delete( )
        throws DataAccessException, com.telroren.logipol.core.auth.UnauthorizedOperationException
    {
        checkSaveAuthorization( );
        
        if ( getOID( ) == null )
            return;
        
        // The linked document is deleted before the link itself; with no document id this throws
        // on null.
        getDocument( )  .delete( );
        getBeanAccessor( ).delete( getBean( ) );
    }
}
