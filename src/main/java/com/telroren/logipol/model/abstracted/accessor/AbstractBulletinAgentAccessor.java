package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BulletinAgent;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.BulletinAgentRoles;
import com.telroren.logipol.model.bean.IBulletinAgentBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IBulletinAgentBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Base accessor for BulletinAgent objects: converts beans to business objects shared per OID via
 * the cache, guarded by the CONSULTATION role.
 */
public abstract class AbstractBulletinAgentAccessor extends AbstractAccessor {

    /**
     * Class objects used as keys into the context, loaded lazily. Concurrent first use only
     * reloads the same Class.
     */
    static Class beanAccessorFactoryClass;
    static Class businessObjectManagerClass;

    public AbstractBulletinAgentAccessor( IContext context ) {
        super( context );
    }

    protected IBulletinAgentBeanAccessor getBeanAccessor() throws DataAccessException {
        // Resolved from the context on every call, so it follows the current context's binding.
        IBeanAccessorFactory beanAccessorFactory = (IBeanAccessorFactory)getContext().get( beanAccessorFactoryClass == null ? (beanAccessorFactoryClass = loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : beanAccessorFactoryClass );
        return beanAccessorFactory.createBulletinAgentBeanAccessor();
    }

    protected BulletinAgent createBulletinAgent( IBulletinAgentBean bean ) throws DataAccessException {
        if( bean == null ) {
            return null;
        }

        // Cache first, so every read path returns the same instance for a given OID.
        BulletinAgent bulletinAgent = (BulletinAgent)getFromCache( bean.getOID() );

        if( bulletinAgent == null ) {
            BusinessObjectManager businessObjectManager = (BusinessObjectManager)getContext().get( businessObjectManagerClass == null ? (businessObjectManagerClass = loadClass("com.telroren.logipol.model.BusinessObjectManager")) : businessObjectManagerClass );
            bulletinAgent = businessObjectManager.createBulletinAgent();
            bulletinAgent.setBulletinAgentBean( bean );

            // The bean is attached before caching, so other callers never see a bare object.
            putInCache( bean.getOID(), bulletinAgent );
        }

        return bulletinAgent;
    }

    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization( BulletinAgentRoles.CONSULTATION );
    }

    /**
     * The result has the same order and length as beanList. Null beans become null entries.
     */
    protected List getBeanListAsBusinessList( List beanList ) throws DataAccessException {
        List result = new ArrayList( beanList.size() );
        for( Iterator it = beanList.iterator(); it.hasNext(); ) {
            IBulletinAgentBean bean = (IBulletinAgentBean)it.next();
             result.add( createBulletinAgent(bean) );
        }
        return result;
    }

    /**
     * Récupére la totalité des agents de bulletins.
     *
     * @return la liste des bulletins agents.
     * @throws DataAccessException si une erreur se produit sur la couche d'accès aux données.
     * @throws UnauthorizedOperationException si l'utilisateur n'a pas le droit de consulter la liste des agents de bulletins.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // No data access happens unless the role check passes.
        checkConsultationAuthorization();
        List beanList = getBeanAccessor().get();
        // Mirrors getBeanListAsBusinessList. Keep the two conversions identical.
        List result = new ArrayList( beanList.size() );
        for( Iterator it = beanList.iterator(); it.hasNext(); ) {
            IBulletinAgentBean bean = (IBulletinAgentBean)it.next();
            result.add( createBulletinAgent(bean) );
        }
        return result;
    }


    /**
     * Indiques si le cache est support pour ce 'type' d'agent de bulletin
     */
    public boolean isCacheSupported() {
        return true;
    }

    /**
     * Récupére un agent de bulletin par son OID.
     *
     * @param oid l'OID de l'agent de bulletin recherché.
     * @return l'agent de bulletin.
     * @throws DataAccessException si une erreur se produit sur la couche d'accès aux données.
     * @throws UnauthorizedOperationException si l'utilisateur n'a pas le droit de consulter un agent de bulletin.
     */
    public BulletinAgent get( OID oid ) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // A cache hit bypasses the bean accessor. An OID with no bean yields null.
        BulletinAgent bulletinAgent = (BulletinAgent)getFromCache( oid );
        if( bulletinAgent == null )  {
            bulletinAgent = createBulletinAgent( getBeanAccessor().get( oid ) );
        }
        return bulletinAgent;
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
            // NoClassDefFoundError has no cause constructor, so the cause is set through
            // initCause.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause( e );
        }
    }

}
