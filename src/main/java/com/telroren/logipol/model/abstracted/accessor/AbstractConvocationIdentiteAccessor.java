package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.ConvocationIdentite;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ConvocationIdentiteRoles;
import com.telroren.logipol.model.bean.IConvocationIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IConvocationIdentiteBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe de fabrique de la raçine de l'agrégation "ConvocationIdentite".
 */
public abstract class AbstractConvocationIdentiteAccessor extends AbstractAccessor
{
    /**
     * Constructeur qui correspond à celui de la classe mère.
     * @param context le contexte d'exécution associé à l'accesseur.
     */
    public AbstractConvocationIdentiteAccessor( IContext context ) {
        super( context ) ;
    } // AbstractConvocationIdentiteAccessor

    /**
     * Récupère un accèsseur bean de la convocation d'identité.
     * @return l'accesseur bean.
     */
    protected IConvocationIdentiteBeanAccessor getBeanAccessor() throws DataAccessException {
        // The factory is looked up in the context on every call; no accessor instance is kept.
        return ((IBeanAccessorFactory)getContext().get( IBeanAccessorFactory.class )).createConvocationIdentiteBeanAccessor();
    } // getBeanAccessor

    /**
     * Créé le ConvocationIdentite correspondant au bean passé.
     * @param convocationIdentiteBean le bean dont il faut créé la classe de gestion.
     * @return la classe de gestion associée au bean.
     */
    protected ConvocationIdentite createConvocationIdentite( IConvocationIdentiteBean convocationIdentiteBean ) throws DataAccessException
    {
        // Null input returns null, which lets get(OID) report an absent record without throwing.
        if (convocationIdentiteBean == null) {
             return null ;
        } // if
        ConvocationIdentite convocationIdentite = null ;
        // The cache lookup guarantees one business object per OID across get(), get(OID) and list
        // conversion; if a bean shares an OID with a cached object, that bean is discarded.
        convocationIdentite = (ConvocationIdentite)getFromCache( convocationIdentiteBean.getOID() ) ;
        if (convocationIdentite == null) {
             convocationIdentite = ((BusinessObjectManager)getContext().get( BusinessObjectManager.class )).createConvocationIdentite() ;
             convocationIdentite.setConvocationIdentiteBean( convocationIdentiteBean ) ;
             // The OID key comes from the bean, which is the same key get(OID) looks up.
             putInCache( convocationIdentiteBean.getOID(), convocationIdentite ) ;
        } // if
        return convocationIdentite ;
    } // createConvocationIdentite

    /**
     * Vérifie l'autorisation d'accès en lecture sur la convocation d'identité.
     * @throws UnauthorizedOperationException si la vérification des droits
     * ne permet pas d'accéder en lecture aux données.
     */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization( ConvocationIdentiteRoles.CONSULTATION ) ;
    } // checkConsultationAuthorization

    /**
     * Génère une liste d'objet métiers à partir de la liste de bean passée.
     * @param beanList la liste des objets à transformer.
     * @return la liste des objets métiers recherchée.
     * @throws DataAccessException en cas d'erreur d'accès aux données.   
     */
    protected List getBeanListAsBusinessList( List beanList ) throws DataAccessException
    {
        // Each input bean yields exactly one entry, nulls included, in input order.
        List result = new ArrayList( beanList.size() ) ;
        for (Iterator iter = beanList.iterator(); iter.hasNext(); ) {
            IConvocationIdentiteBean convocationIdentiteBean = (IConvocationIdentiteBean)iter.next() ;
            result.add( createConvocationIdentite( convocationIdentiteBean ) ) ;
        } // for
        return result ;
    } // getBeanListAsBusinessList

    /**
     * Permet de récupérer l'ensemble de la liste en base.
     * @return la liste des ConvocationIdentite.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // The consultation right is checked before the store is touched.
        checkConsultationAuthorization() ;
        IConvocationIdentiteBeanAccessor beanAccessor = getBeanAccessor() ;
        List beanList = beanAccessor.get() ;
        List businessList = new ArrayList( beanList.size() ) ;
        for (Iterator iter = beanList.iterator(); iter.hasNext(); ) {
            IConvocationIdentiteBean convocationIdentiteBean = (IConvocationIdentiteBean)iter.next() ;
            ConvocationIdentite convocationIdentite = createConvocationIdentite( convocationIdentiteBean ) ;
            businessList.add( convocationIdentite ) ;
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
      * Récupère un ConvocationIdentite à partir de sonn OID.
      * @param oid l'OID leu ConvocationIdentite à récupérer
      * @return la référence sur le ConvocationIdentite recherché si il existe réellement.
      * @throws DataAccessException en cas d'erreur d'accès aux données.
      */
    public ConvocationIdentite get( OID oid ) throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization() ;
        // A cache hit skips the store read entirely, so stale data may be returned.
        ConvocationIdentite convocationIdentite = (ConvocationIdentite)getFromCache( oid ) ;
        if (convocationIdentite == null) {
            IConvocationIdentiteBeanAccessor beanAccessor = getBeanAccessor() ;
            IConvocationIdentiteBean convocationIdentiteBean = beanAccessor.get( oid ) ;
            // An absent bean becomes a null result rather than an error.
            convocationIdentite = createConvocationIdentite( convocationIdentiteBean ) ;
        } // if
        return convocationIdentite ;
    } // get

} // AbstractConvocationIdentiteAccessor
