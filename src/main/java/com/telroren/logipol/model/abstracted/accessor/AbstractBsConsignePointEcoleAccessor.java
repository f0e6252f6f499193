package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BsConsignePointEcole;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.BsConsignePointEcoleRoles;
import com.telroren.logipol.model.bean.IBsConsignePointEcoleBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBsConsignePointEcoleBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for BsConsignePointEcole objects: wraps beans from the bean accessor in business
 * objects, shares one instance per OID through the cache, and checks the CONSULTATION role before
 * each public read.
 */
public abstract class AbstractBsConsignePointEcoleAccessor extends AbstractAccessor {

    /**
     * Lazily filled by loadClass and used only as lookup keys into the context. The unsynchronized
     * check-then-assign is harmless, since concurrent callers at worst both resolve the same Class
     * object.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;

    public AbstractBsConsignePointEcoleAccessor( IContext context ) {
        super( context );
    }

    protected IBsConsignePointEcoleBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory is fetched from the context on every call, so the instance bound in the
        // current context is the one used.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get( beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass );
        return beanAccessorFactory.createBsConsignePointEcoleBeanAccessor();
    }

    protected BsConsignePointEcole createBsConsignePointEcole( IBsConsignePointEcoleBean bean ) throws DataAccessException {
        if( bean == null ) {
            return null;
        }

        // Check the cache first so the same OID always maps to the same business object. This
        // keeps identity across get(), get(oid) and getBeanListAsBusinessList.
        BsConsignePointEcole bsConsignePointEcole = (BsConsignePointEcole)getFromCache( bean.getOID() );

        if( bsConsignePointEcole == null ) {
            BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get( businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass );
            bsConsignePointEcole = businessObjectManager.createBsConsignePointEcole();
            bsConsignePointEcole.setBsConsignePointEcoleBean( bean );

            // Cache only after the bean is attached, so a cached object is never left without its
            // bean.
            putInCache( bean.getOID(), bsConsignePointEcole );
        }

        return bsConsignePointEcole;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization( BsConsignePointEcoleRoles.CONSULTATION );
    }

    /**
     * Keeps the input order and size. A null element in beanList becomes a null entry in the
     * result rather than being skipped.
     */
    protected List getBeanListAsBusinessList( List beanList ) throws DataAccessException {
        List result = new ArrayList( beanList.size() );
        for( Iterator it = beanList.iterator(); it.hasNext(); ) {
            IBsConsignePointEcoleBean bean = (IBsConsignePointEcoleBean)it.next();
             result.add( createBsConsignePointEcole(bean) );
        }
        return result;
    }

    /**
     * Récupére la totalité des points ecoles.
     *
     * @return la liste des points ecoles.
     * @throws DataAccessException si une erreur se produit sur la couche d'accès aux données.
     * @throws UnauthorizedOperationException si l'utilisateur n'a pas le droit de consulter cette liste.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization is checked before any data access, so an unauthorized caller never touches
        // the bean accessor.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        // Same conversion as getBeanListAsBusinessList. Keep the two loops in step if one changes.
        List result = new ArrayList( beanList.size() );
        for( Iterator it = beanList.iterator(); it.hasNext(); ) {
            IBsConsignePointEcoleBean bean = (IBsConsignePointEcoleBean)it.next();
            result.add( createBsConsignePointEcole(bean) );
        }
        return result;
    }


    /**
     * Indiques si le cache est support pour ce 'type' de point ecole
     */
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * Récupére un point ecole par son OID.
     *
     * @param oid l'OID du point ecole recherché.
     * @return le point ecole.
     * @throws DataAccessException si une erreur se produit sur la couche d'accès aux données.
     * @throws UnauthorizedOperationException si l'utilisateur n'a pas le droit de consulter les points ecoles.
     */
    public BsConsignePointEcole get( OID oid ) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // Cache hit avoids the bean accessor entirely. On a miss, a null bean from the accessor
        // yields a null result.
        BsConsignePointEcole bsConsignePointEcole = (BsConsignePointEcole)getFromCache( oid );
        if( bsConsignePointEcole == null )  {
            bsConsignePointEcole = createBsConsignePointEcole( getBeanAccessor().get( oid ) );
        }
        return bsConsignePointEcole;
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
            // NoClassDefFoundError has no cause constructor, so initCause attaches the original
            // exception. Being an Error, it escapes the declared exceptions of callers.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause( e );
        }
    }

}
