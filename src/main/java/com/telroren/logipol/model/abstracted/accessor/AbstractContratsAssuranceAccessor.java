package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.ContratsAssurance;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ContratsAssuranceRoles;
import com.telroren.logipol.model.bean.IContratsAssuranceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IContratsAssuranceBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe de fabrique de la raçine de l'agrégation "ContratsAssurance".
 */
public abstract class AbstractContratsAssuranceAccessor extends AbstractAccessor
{
    /**
     * Constructeur qui correspond à celui de la classe mère.
     * @param context le contexte d'exécution associé à l'accesseur.
     */
    public AbstractContratsAssuranceAccessor( IContext context ) {
        super( context ) ;
    } // AbstractContratsAssuranceAccessor

    /**
     * Récupère un accèsseur bean du contrats d'assurances.
     * @return l'accesseur bean.
     */
    protected IContratsAssuranceBeanAccessor getBeanAccessor() throws DataAccessException {
        // A new bean accessor is requested from the context's factory on every call; nothing here
        // keeps or reuses one between calls.
        return ((IBeanAccessorFactory)getContext().get( IBeanAccessorFactory.class )).createContratsAssuranceBeanAccessor();
    } // getBeanAccessor

    /**
     * Créé le ContratsAssurance correspondant au bean passé.
     * @param contratsAssuranceBean le bean dont il faut créé la classe de gestion.
     * @return la classe de gestion associée au bean.
     */
    protected ContratsAssurance createContratsAssurance( IContratsAssuranceBean contratsAssuranceBean ) throws DataAccessException
    {
        // A null bean gives a null result instead of an exception, so a missing row passes through
        // as null to callers and list entries.
        if (contratsAssuranceBean == null) {
             return null ;
        } // if
        ContratsAssurance contratsAssurance = null ;
        // The cache is checked first so that each OID maps to a single business object; two beans
        // with the same OID yield the same instance, and the second bean is not attached.
        contratsAssurance = (ContratsAssurance)getFromCache( contratsAssuranceBean.getOID() ) ;
        if (contratsAssurance == null) {
             contratsAssurance = ((BusinessObjectManager)getContext().get( BusinessObjectManager.class )).createContratsAssurance() ;
             // The bean is attached before caching, so a cached object always carries its bean.
             contratsAssurance.setContratsAssuranceBean( contratsAssuranceBean ) ;
             putInCache( contratsAssuranceBean.getOID(), contratsAssurance ) ;
        } // if
        return contratsAssurance ;
    } // createContratsAssurance

    /**
     * Vérifie l'autorisation d'accès en lecture sur le contrats d'assurances.
     * @throws UnauthorizedOperationException si la vérification des droits
     * ne permet pas d'accéder en lecture aux données.
     */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization( ContratsAssuranceRoles.CONSULTATION ) ;
    } // checkConsultationAuthorization

    /**
     * Génère une liste d'objet métiers à partir de la liste de bean passée.
     * @param beanList la liste des objets à transformer.
     * @return la liste des objets métiers recherchée.
     * @throws DataAccessException en cas d'erreur d'accès aux données.   
     */
    protected List getBeanListAsBusinessList( List beanList ) throws DataAccessException
    {
        // Null entries from createContratsAssurance are kept, so the result has exactly one
        // element per input bean, in the same order; an empty list gives an empty list.
        List result = new ArrayList( beanList.size() ) ;
        for (Iterator iter = beanList.iterator(); iter.hasNext(); ) {
            IContratsAssuranceBean contratsAssuranceBean = (IContratsAssuranceBean)iter.next() ;
            result.add( createContratsAssurance( contratsAssuranceBean ) ) ;
        } // for
        return result ;
    } // getBeanListAsBusinessList

    /**
     * Permet de récupérer l'ensemble de la liste en base.
     * @return la liste des ContratsAssurance.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization is checked before any data access, so a refused caller triggers no read.
        checkConsultationAuthorization() ;
        IContratsAssuranceBeanAccessor beanAccessor = getBeanAccessor() ;
        List beanList = beanAccessor.get() ;
        List businessList = new ArrayList( beanList.size() ) ;
        for (Iterator iter = beanList.iterator(); iter.hasNext(); ) {
            IContratsAssuranceBean contratsAssuranceBean = (IContratsAssuranceBean)iter.next() ;
            ContratsAssurance contratsAssurance = createContratsAssurance( contratsAssuranceBean ) ;
            businessList.add( contratsAssurance ) ;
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
      * Récupère un ContratsAssurance à partir de sonn OID.
      * @param oid l'OID leu ContratsAssurance à récupérer
      * @return la référence sur le ContratsAssurance recherché si il existe réellement.
      * @throws DataAccessException en cas d'erreur d'accès aux données.
      */
    public ContratsAssurance get( OID oid ) throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization() ;
        // A cache hit returns without reading the store, so the returned object may not reflect
        // later changes to the underlying data.
        ContratsAssurance contratsAssurance = (ContratsAssurance)getFromCache( oid ) ;
        if (contratsAssurance == null) {
            IContratsAssuranceBeanAccessor beanAccessor = getBeanAccessor() ;
            IContratsAssuranceBean contratsAssuranceBean = beanAccessor.get( oid ) ;
            // When no bean exists for the OID, the bean accessor's result goes through
            // createContratsAssurance, which turns null into null.
            contratsAssurance = createContratsAssurance( contratsAssuranceBean ) ;
        } // if
        return contratsAssurance ;
    } // get

} // AbstractContratsAssuranceAccessor
