package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.CourrierRoles;
import com.telroren.logipol.model.bean.ICourrierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICourrierBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe de fabrique de la raçine de l'agrégation "Courrier".
 */
public abstract class AbstractCourrierAccessor extends AbstractAccessor
{
    /**
     * Constructeur qui correspond à celui de la classe mère.
     * @param context le contexte d'exécution associé à l'accesseur.
     */
    public AbstractCourrierAccessor( IContext context ) {
        super( context ) ;
    } // AbstractCourrierAccessor

    /**
     * Récupère un accèsseur bean du courrier.
     * @return l'accesseur bean.
     */
    protected ICourrierBeanAccessor getBeanAccessor() throws DataAccessException {
        // The Courrier bean accessor is re-created from the context factory on each call.
        return ((IBeanAccessorFactory)getContext().get( IBeanAccessorFactory.class )).createCourrierBeanAccessor();
    } // getBeanAccessor

    /**
     * Créé le Courrier correspondant au bean passé.
     * @param courrierBean le bean dont il faut créé la classe de gestion.
     * @return la classe de gestion associée au bean.
     */
    protected Courrier createCourrier( ICourrierBean courrierBean ) throws DataAccessException
    {
        // A null bean yields null instead of throwing, so missing records surface as null.
        if (courrierBean == null) {
             return null ;
        } // if
        Courrier courrier = null ;
        // The OID cache ensures a single Courrier per OID; a later bean with the same OID does not
        // replace the cached one's bean.
        courrier = (Courrier)getFromCache( courrierBean.getOID() ) ;
        if (courrier == null) {
             courrier = ((BusinessObjectManager)getContext().get( BusinessObjectManager.class )).createCourrier() ;
             courrier.setCourrierBean( courrierBean ) ;
             // Putting the object in the cache after attaching its bean means every cached object
             // is complete.
             putInCache( courrierBean.getOID(), courrier ) ;
        } // if
        return courrier ;
    } // createCourrier

    /**
     * Vérifie l'autorisation d'accès en lecture sur le courrier.
     * @throws UnauthorizedOperationException si la vérification des droits
     * ne permet pas d'accéder en lecture aux données.
     */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization( CourrierRoles.CONSULTATION ) ;
    } // checkConsultationAuthorization

    /**
     * Génère une liste d'objet métiers à partir de la liste de bean passée.
     * @param beanList la liste des objets à transformer.
     * @return la liste des objets métiers recherchée.
     * @throws DataAccessException en cas d'erreur d'accès aux données.   
     */
    protected List getBeanListAsBusinessList( List beanList ) throws DataAccessException
    {
        // Output mirrors input one to one in order, including null entries.
        List result = new ArrayList( beanList.size() ) ;
        for (Iterator iter = beanList.iterator(); iter.hasNext(); ) {
            ICourrierBean courrierBean = (ICourrierBean)iter.next() ;
            result.add( createCourrier( courrierBean ) ) ;
        } // for
        return result ;
    } // getBeanListAsBusinessList

    /**
     * Permet de récupérer l'ensemble de la liste en base.
     * @return la liste des Courrier.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Read access is verified before any bean accessor is created.
        checkConsultationAuthorization() ;
        ICourrierBeanAccessor beanAccessor = getBeanAccessor() ;
        List beanList = beanAccessor.get() ;
        List businessList = new ArrayList( beanList.size() ) ;
        for (Iterator iter = beanList.iterator(); iter.hasNext(); ) {
            ICourrierBean courrierBean = (ICourrierBean)iter.next() ;
            Courrier courrier = createCourrier( courrierBean ) ;
            businessList.add( courrier ) ;
        } // for
        return businessList ;
    } // get

     /**
     * @see Accessor#isCacheSupported()
     */
    public boolean isCacheSupported() {
        return true ;
    } // isCacheSupported

    /**
      * Récupère un Courrier à partir de sonn OID.
      * @param oid l'OID leu Courrier à récupérer
      * @return la référence sur le Courrier recherché si il existe réellement.
      * @throws DataAccessException en cas d'erreur d'accès aux données.
      */
    public Courrier get( OID oid ) throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization() ;
        // A cached Courrier is returned without consulting the store.
        Courrier courrier = (Courrier)getFromCache( oid ) ;
        if (courrier == null) {
            ICourrierBeanAccessor beanAccessor = getBeanAccessor() ;
            ICourrierBean courrierBean = beanAccessor.get( oid ) ;
            // A null bean from the store gives a null Courrier through createCourrier.
            courrier = createCourrier( courrierBean ) ;
        } // if
        return courrier ;
    } // get

} // AbstractCourrierAccessor
