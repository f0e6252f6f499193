package com.telroren.logipol.model;

import com.telroren.logipol.model.bean.IDocumentsObjetsBean;
import com.telroren.logipol.model.oid.DocumentsOID;
import com.telroren.logipol.model.oid.DocumentsObjetsOID;
import com.telroren.logipol.model.oid.ObjetOID;

/**
 * Link between a document and an Objet; the linked objects are loaded lazily and kept once found.
 */
public class DocumentsObjets extends com.telroren.logipol.model.abstracted.AbstractDocumentsObjets implements IDocumentProvider
{
    ///
    // Attributs
    //
    protected Documents m_documents;
    protected Objet m_objet;
    
    ///
    // Constructeurs
    //
    protected DocumentsObjets( com.telroren.logipol.core.context.IContext context )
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
     * Cette méthode retourne l'objet document lié à l'objet dosser objet.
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
     * Cette méthode permet de définir le document lié à l'objet document objet.
     */
    public void setDocument( Documents doc )
    {
        m_documents = doc;
    }
    
    /**
     * Cette méthode retourne l'objet lié à l'objet document objet.
     */
    public Objet getMc( )
        throws com.telroren.logipol.model.DataAccessException,
            com.telroren.logipol.core.auth.UnauthorizedOperationException
    {
        if ( m_objet == null ) {
            ObjetOID oid    = new ObjetOID( );
            oid.setIdObjet( getBean( ).getIdObjet( ) );
            if ( oid.isValid( ) ) {
                BusinessObjectManager bom   = (BusinessObjectManager) getContext( ).get( BusinessObjectManager.class );
                m_objet  = bom.getObjetAccessor( ).get( oid );
            }
        }
        return m_objet;
    }
    
    /**
     * Cette méthode permet de définir l'objet lié à l'objet document objet.
     */
    public void setObjet( Objet objet )
    {
        m_objet  = objet;
    }

    /// 
    // Gestion de l'enregistrement de l'obet dans la base de données.
    //
    /**
     * Cette méthode est responsable de l'enregistrement de l'objet dosser objet
     */
    void save( )
        throws DataAccessException, com.telroren.logipol.core.auth.UnauthorizedOperationException
    {
        checkSaveAuthorization( );
        
        IDocumentsObjetsBean bean   = getBean( );
        // The document is saved first so its key is available for building the composite key
        // below.
        if ( m_documents != null )
            m_documents.save( );
        
        // A new record needs both m_documents and m_objet set beforehand, because the key is built
        // from their OIDs.
        if ( getOID( ) == null ) {
            DocumentsObjetsOID oid  = new DocumentsObjetsOID( );
            oid.setNew( true );
            oid.setIdDocument( ((DocumentsOID) m_documents.getOID( )).getIdDocument( ) );
            oid.setIdObjet( ((ObjetOID) m_objet.getOID( )).getIdObjet( ) );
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
