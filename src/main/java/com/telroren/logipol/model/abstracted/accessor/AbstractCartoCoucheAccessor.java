package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CartoCouche;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.CartoCoucheRoles;
import com.telroren.logipol.model.bean.ICartoCoucheBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICartoCoucheBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for CartoCouche objects: turns beans into business objects cached per OID, after
 * checking the CONSULTATION role.
 */
public abstract class AbstractCartoCoucheAccessor extends AbstractAccessor {

    /**
     * Lazily loaded keys for context lookups. A race on first use merely loads the same Class
     * again.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;
    
    public AbstractCartoCoucheAccessor( IContext context ) {
        super( context );
    }

    protected ICartoCoucheBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory is fetched from the context on each call, never held in a field.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get( beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass );
        return beanAccessorFactory.createCartoCoucheBeanAccessor();
    }

    protected CartoCouche createCartoCouche( ICartoCoucheBean bean ) throws DataAccessException {
        if( bean == null ) {
            return null;
        }

        // Looking in the cache first keeps one CartoCouche per OID across get(), get(oid) and list
        // conversion.
        CartoCouche cartoCouche = (CartoCouche)getFromCache( bean.getOID() );

        if( cartoCouche == null ) {
            BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get( businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass );
            cartoCouche= businessObjectManager.createCartoCouche();
            cartoCouche.setCartoCoucheBean( bean );

            // Cached only once the bean is set, so a cached entry is always fully initialized.
            putInCache( bean.getOID(), cartoCouche );
        }

        return cartoCouche;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization( CartoCoucheRoles.CONSULTATION );
    }

    /**
     * Preserves input order and length. A null bean produces a null entry.
     */
    protected List getBeanListAsBusinessList( List beanList ) throws DataAccessException {
        List result = new ArrayList( beanList.size() );
        for( Iterator it = beanList.iterator(); it.hasNext(); ) {
            ICartoCoucheBean bean = (ICartoCoucheBean)it.next();
             result.add( createCartoCouche(bean) );
        }
        return result;
    }

    /**
     * Récupére la totalité des couches cartographique.
     *
     * @return la liste des couches cartographique.
     * @throws DataAccessException si une erreur se produit sur la couche d'accès aux données.
     * @throws UnauthorizedOperationException si l'utilisateur n'a pas le droit de consulter la liste des couches.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The role check comes before any data access.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        // Same conversion as getBeanListAsBusinessList. Change both in step.
        List result = new ArrayList( beanList.size() );
        for( Iterator it = beanList.iterator(); it.hasNext(); ) {
            ICartoCoucheBean bean = (ICartoCoucheBean)it.next();
            result.add( createCartoCouche(bean) );
        }
        return result;
    }


    /**
     * Indiques si le cache est support pour ce 'type' d'objet cartographique 
     */
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * Récupére une couche cartographique par son OID.
     *
     * @param oid l'OID de la couche recherchée.
     * @return la couche cartographique.
     * @throws DataAccessException si une erreur se produit sur la couche d'accès aux données.
     * @throws UnauthorizedOperationException si l'utilisateur n'a pas le droit de consulter une couche cartographique.
     */
    public CartoCouche get( OID oid ) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // Cache first. On a miss, a null bean from the accessor means a null return.
        CartoCouche cartoCouche  = (CartoCouche)getFromCache( oid );
        if( cartoCouche  == null )  {
            cartoCouche  = createCartoCouche( getBeanAccessor().get( oid ) );
        }
        return cartoCouche;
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
            // initCause keeps the ClassNotFoundException reachable as the cause of the Error.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause( e );
        }
    }

}
