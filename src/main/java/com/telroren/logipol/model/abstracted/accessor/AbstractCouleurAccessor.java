package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.Couleur;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.CouleurRoles;
import com.telroren.logipol.model.bean.ICouleurBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICouleurBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Classe de fabrique de la raçine de l'agrégation "Couleur".
 */
public abstract class AbstractCouleurAccessor extends AbstractAccessor
{
    /**
     * Constructeur qui correspond à celui de la classe mère.
     * @param context le contexte d'exécution associé à l'accesseur.
     */
    public AbstractCouleurAccessor( IContext context ) {
        super( context ) ;
    } // AbstractCouleurAccessor

    /**
     * Récupère un accèsseur bean de la couleur.
     * @return l'accesseur bean.
     */
    protected ICouleurBeanAccessor getBeanAccessor() throws DataAccessException {
        // A new Couleur bean accessor is created from the context factory each time.
        return ((IBeanAccessorFactory)getContext().get( IBeanAccessorFactory.class )).createCouleurBeanAccessor();
    } // getBeanAccessor

    /**
     * Créé le Couleur correspondant au bean passé.
     * @param couleurBean le bean dont il faut créé la classe de gestion.
     * @return la classe de gestion associée au bean.
     */
    protected Couleur createCouleur( ICouleurBean couleurBean ) throws DataAccessException
    {
        // A null bean returns null so absent records propagate without an exception.
        if (couleurBean == null) {
             return null ;
        } // if
        Couleur couleur = null ;
        // One Couleur instance per OID: a cached object wins over the bean passed in, which is
        // then not attached.
        couleur = (Couleur)getFromCache( couleurBean.getOID() ) ;
        if (couleur == null) {
             couleur = ((BusinessObjectManager)getContext().get( BusinessObjectManager.class )).createCouleur() ;
             couleur.setCouleurBean( couleurBean ) ;
             // Insertion follows setCouleurBean, so cached objects are fully initialised.
             putInCache( couleurBean.getOID(), couleur ) ;
        } // if
        return couleur ;
    } // createCouleur

    /**
     * Vérifie l'autorisation d'accès en lecture sur la couleur.
     * @throws UnauthorizedOperationException si la vérification des droits
     * ne permet pas d'accéder en lecture aux données.
     */
    protected void checkConsultationAuthorization() throws UnauthorizedOperationException {
        checkAuthorization( CouleurRoles.CONSULTATION ) ;
    } // checkConsultationAuthorization

    /**
     * Génère une liste d'objet métiers à partir de la liste de bean passée.
     * @param beanList la liste des objets à transformer.
     * @return la liste des objets métiers recherchée.
     * @throws DataAccessException en cas d'erreur d'accès aux données.   
     */
    protected List getBeanListAsBusinessList( List beanList ) throws DataAccessException
    {
        // One output per input, nulls kept, order preserved; an empty input gives an empty result.
        List result = new ArrayList( beanList.size() ) ;
        for (Iterator iter = beanList.iterator(); iter.hasNext(); ) {
            ICouleurBean couleurBean = (ICouleurBean)iter.next() ;
            result.add( createCouleur( couleurBean ) ) ;
        } // for
        return result ;
    } // getBeanListAsBusinessList

    /**
     * Permet de récupérer l'ensemble de la liste en base.
     * @return la liste des Couleur.
     */
    public List get() throws DataAccessException, UnauthorizedOperationException {
        // Authorization precedes every read; an unauthorized caller causes no data access.
        checkConsultationAuthorization() ;
        ICouleurBeanAccessor beanAccessor = getBeanAccessor() ;
        List beanList = beanAccessor.get() ;
        List businessList = new ArrayList( beanList.size() ) ;
        for (Iterator iter = beanList.iterator(); iter.hasNext(); ) {
            ICouleurBean couleurBean = (ICouleurBean)iter.next() ;
            Couleur couleur = createCouleur( couleurBean ) ;
            businessList.add( couleur ) ;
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
      * Récupère un Couleur à partir de sonn OID.
      * @param oid l'OID leu Couleur à récupérer
      * @return la référence sur le Couleur recherché si il existe réellement.
      * @throws DataAccessException en cas d'erreur d'accès aux données.
      */
    public Couleur get( OID oid ) throws DataAccessException, UnauthorizedOperationException
    {
        checkConsultationAuthorization() ;
        // The cache is consulted before the store; a hit is returned without reloading.
        Couleur couleur = (Couleur)getFromCache( oid ) ;
        if (couleur == null) {
            ICouleurBeanAccessor beanAccessor = getBeanAccessor() ;
            ICouleurBean couleurBean = beanAccessor.get( oid ) ;
            // If the store has no record, the null bean yields a null Couleur.
            couleur = createCouleur( couleurBean ) ;
        } // if
        return couleur ;
    } // get

} // AbstractCouleurAccessor
