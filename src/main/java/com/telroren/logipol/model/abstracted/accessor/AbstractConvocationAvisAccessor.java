package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.ConvocationAvis;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ConvocationAvisRoles;
import com.telroren.logipol.model.bean.IConvocationAvisBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IConvocationAvisBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe de fabrique de la raçine de l'agrégation "ConvocationAvis".
 */
public abstract class AbstractConvocationAvisAccessor extends AbstractAccessor
{
    /**
     * Constructeur qui correspond à celui de la classe mère.
     * @param context le contexte d'exécution associé à l'accesseur.
     */
    public AbstractConvocationAvisAccessor( IContext context ) {
        super( context ) ;
    } // AbstractConvocationAvisAccessor

    /**
     * Récupère un accèsseur bean de l'avis de convocation.
     * @return l'accesseur bean.
     */
    protected IConvocationAvisBeanAccessor getBeanAccessor() throws DataAccessException {
        // Each call builds a fresh bean accessor from the context factory.
        return ((IBeanAccessorFactory)getContext().get( IBeanAccessorFactory.class )).createConvocationAvisBeanAccessor();
    } // getBeanAccessor

    /**
     * Créé le ConvocationAvis correspondant au bean passé.
     * @param convocationAvisBean le bean dont il faut créé la classe de gestion.
     * @return la classe de gestion associée au bean.
     */
    protected ConvocationAvis createConvocationAvis( IConvocationAvisBean convocationAvisBean ) throws DataAccessException
    {
        // A null bean maps to null, not an exception, so callers must handle null results.
        if (convocationAvisBean == null) {
             return null ;
        } // if
        ConvocationAvis convocationAvis = null ;
        // Looking up the cache by OID keeps one ConvocationAvis per OID; a duplicate bean for a
        // cached OID is ignored and the existing instance returned.
        convocationAvis = (ConvocationAvis)getFromCache( convocationAvisBean.getOID() ) ;
        if (convocationAvis == null) {
             convocationAvis = ((BusinessObjectManager)getContext().get( BusinessObjectManager.class )).createConvocationAvis() ;
             convocationAvis.setConvocationAvisBean( convocationAvisBean ) ;
             // Caching happens only after the bean is set, so no cached object lacks its bean.
             putInCache( convocationAvisBean.getOID(), convocationAvis ) ;
        } // if
        return convocationAvis ;
    } // createConvocationAvis

    /**
     * Vérifie l'autorisation d'accès en lecture sur l'avis de convocation.
     * @throws UnauthorizedOperationException si la vérification des droits
     * ne permet pas d'accéder en lecture aux données.
     */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization( ConvocationAvisRoles.CONSULTATION ) ;
    } // checkConsultationAuthorization

    /**
     * Génère une liste d'objet métiers à partir de la liste de bean passée.
     * @param beanList la liste des objets à transformer.
     * @return la liste des objets métiers recherchée.
     * @throws DataAccessException en cas d'erreur d'accès aux données.   
     */
    protected List getBeanListAsBusinessList( List beanList ) throws DataAccessException
    {
        // Nulls are preserved, so output size and order match the input list; an empty list stays
        // empty.
        List result = new ArrayList( beanList.size() ) ;
        for (Iterator iter = beanList.iterator(); iter.hasNext(); ) {
            IConvocationAvisBean convocationAvisBean = (IConvocationAvisBean)iter.next() ;
            result.add( createConvocationAvis( convocationAvisBean ) ) ;
        } // for
        return result ;
    } // getBeanListAsBusinessList

    /**
     * Permet de récupérer l'ensemble de la liste en base.
     * @return la liste des ConvocationAvis.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The read right is checked first; without it no bean accessor is created.
        checkConsultationAuthorization() ;
        IConvocationAvisBeanAccessor beanAccessor = getBeanAccessor() ;
        List beanList = beanAccessor.get() ;
        List businessList = new ArrayList( beanList.size() ) ;
        for (Iterator iter = beanList.iterator(); iter.hasNext(); ) {
            IConvocationAvisBean convocationAvisBean = (IConvocationAvisBean)iter.next() ;
            ConvocationAvis convocationAvis = createConvocationAvis( convocationAvisBean ) ;
            businessList.add( convocationAvis ) ;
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
      * Récupère un ConvocationAvis à partir de sonn OID.
      * @param oid l'OID leu ConvocationAvis à récupérer
      * @return la référence sur le ConvocationAvis recherché si il existe réellement.
      * @throws DataAccessException en cas d'erreur d'accès aux données.
      */
    public ConvocationAvis get( OID oid ) throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization() ;
        // A cached object is returned as is, without reloading from the store.
        ConvocationAvis convocationAvis = (ConvocationAvis)getFromCache( oid ) ;
        if (convocationAvis == null) {
            IConvocationAvisBeanAccessor beanAccessor = getBeanAccessor() ;
            IConvocationAvisBean convocationAvisBean = beanAccessor.get( oid ) ;
            // A missing record yields null here through createConvocationAvis.
            convocationAvis = createConvocationAvis( convocationAvisBean ) ;
        } // if
        return convocationAvis ;
    } // get

} // AbstractConvocationAvisAccessor
