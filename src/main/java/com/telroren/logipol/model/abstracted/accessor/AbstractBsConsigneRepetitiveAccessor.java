package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BsConsigneRepetitive;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.BsConsigneRepetitiveRoles;
import com.telroren.logipol.model.bean.IBsConsigneRepetitiveBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBsConsigneRepetitiveBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for BsConsigneRepetitive objects: wraps beans in business objects, shares one
 * instance per OID through the cache, and checks the CONSULTATION role before each public read.
 */
public abstract class AbstractBsConsigneRepetitiveAccessor extends AbstractAccessor {

    /**
     * Lazily filled by loadClass and used only as context lookup keys. A race at worst resolves
     * the same Class twice.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;

    public AbstractBsConsigneRepetitiveAccessor( IContext context ) {
        super( context );
    }

    protected IBsConsigneRepetitiveBeanAccessor getBeanAccessor() throws DataAccessException {
        // Looked up in the context on every call, so the factory bound in the current context is
        // used.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get( beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass );
        return beanAccessorFactory.createBsConsigneRepetitiveBeanAccessor();
    }

    protected BsConsigneRepetitive createBsConsigneRepetitive( IBsConsigneRepetitiveBean bean ) throws DataAccessException {
        if( bean == null ) {
            return null;
        }

        // Cache lookup first keeps one business object per OID across all read paths.
        BsConsigneRepetitive bsConsigneRepetitive = (BsConsigneRepetitive)getFromCache( bean.getOID() );

        if( bsConsigneRepetitive == null ) {
            BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get( businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass );
            bsConsigneRepetitive = businessObjectManager.createBsConsigneRepetitive();
            bsConsigneRepetitive.setBsConsigneRepetitiveBean( bean );

            // Put in the cache only after the bean is set, so cached entries are complete.
            putInCache( bean.getOID(), bsConsigneRepetitive );
        }

        return bsConsigneRepetitive;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization( BsConsigneRepetitiveRoles.CONSULTATION );
    }

    /**
     * Preserves order and size. A null bean yields a null entry instead of being dropped.
     */
    protected List getBeanListAsBusinessList( List beanList ) throws DataAccessException {
        List result = new ArrayList( beanList.size() );
        for( Iterator it = beanList.iterator(); it.hasNext(); ) {
            IBsConsigneRepetitiveBean bean = (IBsConsigneRepetitiveBean)it.next();
             result.add( createBsConsigneRepetitive(bean) );
        }
        return result;
    }

    /**
     * Récupére la totalité des consignes répétitives.
     *
     * @return la liste des consignes.
     * @throws DataAccessException si une erreur se produit sur la couche d'accès aux données.
     * @throws UnauthorizedOperationException si l'utilisateur n'a pas le droit de consulter cette liste.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The role check precedes any data access.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        // Duplicates getBeanListAsBusinessList. Keep both conversions consistent.
        List result = new ArrayList( beanList.size() );
        for( Iterator it = beanList.iterator(); it.hasNext(); ) {
            IBsConsigneRepetitiveBean bean = (IBsConsigneRepetitiveBean)it.next();
            result.add( createBsConsigneRepetitive(bean) );
        }
        return result;
    }


    /**
     * Indiques si le cache est support pour ce 'type' de consigne.
     */
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * Récupére une consigne répétitive par son OID.
     *
     * @param oid l'OID de la consigne recherchée.
     * @return la consigne.
     * @throws DataAccessException si une erreur se produit sur la couche d'accès aux données.
     * @throws UnauthorizedOperationException si l'utilisateur n'a pas le droit de consulter les consignes.
     */
    public BsConsigneRepetitive get( OID oid ) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // A cache hit skips the bean accessor. On a miss, an unknown OID returning a null bean
        // gives null.
        BsConsigneRepetitive bsConsigneRepetitive = (BsConsigneRepetitive)getFromCache( oid );
        if( bsConsigneRepetitive == null )  {
            bsConsigneRepetitive = createBsConsigneRepetitive( getBeanAccessor().get( oid ) );
        }
        return bsConsigneRepetitive;
    }

    /**
     * Equivalent au Class.forName() mais se ramène à une NoClassDefFoundError si la classe n'est pas trouvée (normalement impossible)
     *
     * Sert à récupérer les classes utilisées comme clés de recherche dans le contexte.
     */
    static Class loadClass( String className ) {
        try {
            return Class.forName( className );
        } catch( ClassNotFoundException e ) {
            // initCause keeps the ClassNotFoundException as cause, since NoClassDefFoundError
            // lacks a cause constructor.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause( e );
        }
    }

}
