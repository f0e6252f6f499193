package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.Bulletin;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.BulletinRoles;
import com.telroren.logipol.model.bean.IBulletinBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBulletinBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for Bulletin objects: maps beans to cached business objects, one per OID, after
 * checking the CONSULTATION role.
 */
public abstract class AbstractBulletinAccessor extends AbstractAccessor {

    /**
     * Context lookup keys, resolved lazily by loadClass. An unsynchronized race only repeats the
     * same resolution.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;

    public AbstractBulletinAccessor( IContext context ) {
        super( context );
    }

    protected IBulletinBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory comes from the context on each call rather than being stored.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get( beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass );
        return beanAccessorFactory.createBulletinBeanAccessor();
    }

    protected Bulletin createBulletin( IBulletinBean bean ) throws DataAccessException {
        if( bean == null ) {
            return null;
        }

        // One Bulletin instance per OID, whichever read path creates it first.
        Bulletin bulletin = (Bulletin)getFromCache( bean.getOID() );

        if( bulletin == null ) {
            BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get( businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass );
            bulletin = businessObjectManager.createBulletin();
            bulletin.setBulletinBean( bean );

            // Cache only after setBulletinBean, so no cached Bulletin lacks its bean.
            putInCache( bean.getOID(), bulletin );
        }

        return bulletin;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization( BulletinRoles.CONSULTATION );
    }

    /**
     * Order and size are preserved. Null beans map to null entries.
     */
    protected List getBeanListAsBusinessList( List beanList ) throws DataAccessException {
        List result = new ArrayList( beanList.size() );
        for( Iterator it = beanList.iterator(); it.hasNext(); ) {
            IBulletinBean bean = (IBulletinBean)it.next();
             result.add( createBulletin(bean) );
        }
        return result;
    }

    /**
     * Récupére la totalité des bulletins.
     *
     * @return la liste des bulletins.
     * @throws DataAccessException si une erreur se produit sur la couche d'accès aux données.
     * @throws UnauthorizedOperationException si l'utilisateur n'a pas le droit de consulter la liste des bulletins.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization is checked before the bean accessor is touched.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        // Same loop as getBeanListAsBusinessList. Change both together.
        List result = new ArrayList( beanList.size() );
        for( Iterator it = beanList.iterator(); it.hasNext(); ) {
            IBulletinBean bean = (IBulletinBean)it.next();
            result.add( createBulletin(bean) );
        }
        return result;
    }


    /**
     * Indiques si le cache est support pour ce 'type' de bulletin
     */
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * Récupére un bulletin par son OID.
     *
     * @param oid l'OID du bulletin recherché.
     * @return le bulletin.
     * @throws DataAccessException si une erreur se produit sur la couche d'accès aux données.
     * @throws UnauthorizedOperationException si l'utilisateur n'a pas le droit de consulter un bulletin.
     */
    public Bulletin get( OID oid ) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // The cache is consulted before any data access. A null bean from the accessor results in
        // null.
        Bulletin bulletin = (Bulletin)getFromCache( oid );
        if( bulletin == null )  {
            bulletin = createBulletin( getBeanAccessor().get( oid ) );
        }
        return bulletin;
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
            // Wraps the checked exception in an Error, keeping it as cause through initCause.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause( e );
        }
    }

}
