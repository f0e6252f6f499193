package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CatalogueTexteConsignes;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.CatalogueTexteConsignesRoles;
import com.telroren.logipol.model.bean.ICatalogueTexteConsignesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICatalogueTexteConsignesBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class AbstractCatalogueTexteConsignesAccessor. This class provides an easy
 * way to implement an accessor for business data related to
 * CatalogueTexteConsignes class. This class uses beans accessors to perform
 * persistence operations. Consequently, the backend used to retrieve and modify
 * information is actually handled by beans accessors.
 *
 */
public abstract class  AbstractCatalogueTexteConsignesAccessor extends AbstractAccessor {

    /**
     * This constructor associates context with the accessor.
     */
    public AbstractCatalogueTexteConsignesAccessor ( IContext context ) {
        super ( context );
    }

    /**
     * This method retrieves a ICatalogueTexteConsignesBeanAccessor instance from
     * implied context.
     */
    protected ICatalogueTexteConsignesBeanAccessor getBeanAccessor ()
            throws DataAccessException {
        return ( ( IBeanAccessorFactory ) getContext ().get (
            com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class ) ).createCatalogueTexteConsignesBeanAccessor ();
    }

    /**
     * Returns the cached business object for the bean, creating and caching
     * it when absent.
     */
    protected  CatalogueTexteConsignes createCatalogueTexteConsignes(  ICatalogueTexteConsignesBean bean  )
       throws DataAccessException {
       // A null bean maps to null, so a null entry in a bean list stays null in the business list,
       // and a lookup that finds no bean returns null.
       if ( bean == null)
        return null;

        // The cache is keyed by OID, so each OID maps to a single business object. Loading the
        // same record twice yields the same instance, and a change made through it is seen by
        // every holder.
        CatalogueTexteConsignes businessObject = (CatalogueTexteConsignes) getFromCache (bean.getOID() );

        // On a cache hit the given bean is ignored and the cached object keeps the bean it was
        // first built with.
        if ( businessObject == null ) {
            businessObject = BusinessObjectManager.class.cast(getContext().get (
            com.telroren.logipol.model.BusinessObjectManager.class) ).createCatalogueTexteConsignes (  );

            // The bean is attached before the object enters the cache, so a cached object always
            // holds its bean.
            businessObject.setCatalogueTexteConsignesBean( bean );

            putInCache (bean.getOID(), businessObject );

        }

        return businessObject;
    }

    protected void checkConsultationAuthorization (
    ) throws UnauthorizedOperationException {
        // Every public read calls this first, so an unauthorized caller fails before any backend
        // access or cache lookup.
        checkAuthorization ( CatalogueTexteConsignesRoles.CONSULTATION );
    };

    /**
     * This method gets the beansList and convert them to a business CatalogueTexteConsignes list.
     */
   protected List getBeanListAsBusinessList ( List beansList
    ) throws DataAccessException {
        // The result keeps the input order and size. An empty input gives an empty list.
        List result = new ArrayList ( beansList.size () );

        for ( Iterator beansItr = beansList.iterator ();
                beansItr.hasNext (); ) {
            ICatalogueTexteConsignesBean bean = ( ICatalogueTexteConsignesBean ) beansItr.next ();

            result.add( createCatalogueTexteConsignes( bean ));
        }

        return result;
    };

    /**
     * This method retrieves the complete CatalogueTexteConsignes instances list.
     */
    public List get () throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization ();

        // A new bean accessor is taken from the context factory on each call, and no accessor
        // instance is kept by this class.
        List beansList = getBeanAccessor ().get ();

        List result = new ArrayList ( beansList.size () );


        for ( Iterator beansItr = beansList.iterator ();
                beansItr.hasNext (); ) {
                ICatalogueTexteConsignesBean bean = ( ICatalogueTexteConsignesBean ) beansItr.next ();
               // Each bean goes through the cache, so objects already cached are reused instead of
               // rebuilt.
               result.add( createCatalogueTexteConsignes( bean ));
        }

        return result;
    }
    public boolean isCacheSupported(){
        return true;
    }


    /**
     * This method retrieves a CatalogueTexteConsignes instance identified by its oid.
     */
    public CatalogueTexteConsignes get ( OID oid ) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization ();

        // The cache is checked first, so the bean accessor is only used on a miss.
        CatalogueTexteConsignes businessCatalogueTexteConsignes = (CatalogueTexteConsignes)getFromCache( oid );

        if ( businessCatalogueTexteConsignes == null ) {
            ICatalogueTexteConsignesBean catalogueTexteConsignesBean = getBeanAccessor ().get (
                    oid );

            businessCatalogueTexteConsignes = createCatalogueTexteConsignes(catalogueTexteConsignesBean);

        }

        return businessCatalogueTexteConsignes;
    }
}
