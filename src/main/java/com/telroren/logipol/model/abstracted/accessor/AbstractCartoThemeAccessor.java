package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CartoTheme;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.CartoThemeRoles;
import com.telroren.logipol.model.bean.ICartoThemeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICartoThemeBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class AbstractCartoThemeAccessor. This class provides an easy way to
 * implement an accessor for business data related to CartoTheme class.
 * This class uses beans accessors to perform persistence
 * operations. Consequently, the backend used to retrieve and modify
 * information is actually handled by beans accessors.
 *
 */
public abstract class  AbstractCartoThemeAccessor extends AbstractAccessor {

    /**
     * This constructor associates context with the accessor.
     */
    public AbstractCartoThemeAccessor ( IContext context ) {
        super ( context );
    }

    /**
     * This method retrieves a ICartoThemeBeanAccessor instance from
     * implied context.
     */
    protected ICartoThemeBeanAccessor getBeanAccessor ()
            throws DataAccessException {
        return ( ( IBeanAccessorFactory ) getContext ().get (
            com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class ) ).createCartoThemeBeanAccessor ();
    }

    /**
     * Returns the cached business object for the bean, creating and caching
     * it when absent.
     */
    protected  CartoTheme createCartoTheme(  ICartoThemeBean bean  )
       throws DataAccessException {
       // A null bean maps to null, so a null entry in a bean list stays null in the business list,
       // and a lookup that finds no bean returns null.
       if ( bean == null)
        return null;

        // The cache is keyed by OID, so each OID maps to a single business object. Repeated loads
        // of one record return the same instance.
        CartoTheme businessObject = (CartoTheme) getFromCache (bean.getOID() );

        // On a cache hit the given bean is ignored and the cached object keeps the bean it was
        // first built with.
        if ( businessObject == null ) {
            businessObject = BusinessObjectManager.class.cast(getContext().get (
            com.telroren.logipol.model.BusinessObjectManager.class) ).createCartoTheme (  );

            // The bean is set before caching, so a cached object is never without its bean.
            businessObject.setCartoThemeBean( bean );

            putInCache (bean.getOID(), businessObject );

        }

        return businessObject;
    }

    protected void checkConsultationAuthorization (
    ) throws UnauthorizedOperationException {
        // Every public read calls this first, so an unauthorized caller fails before any backend
        // access or cache lookup.
        checkAuthorization ( CartoThemeRoles.CONSULTATION );
    };

    /**
     * This method gets the beansList and convert them to a business CartoTheme list.
     */
   protected List getBeanListAsBusinessList ( List beansList
    ) throws DataAccessException {
        // The order and size of the input are kept. An empty input gives an empty list.
        List result = new ArrayList ( beansList.size () );

        for ( Iterator beansItr = beansList.iterator ();
                beansItr.hasNext (); ) {
            ICartoThemeBean bean = ( ICartoThemeBean ) beansItr.next ();

            result.add( createCartoTheme( bean ));
        }

        return result;
    };

    /**
     * This method retrieves the complete CartoTheme instances list.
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
                ICartoThemeBean bean = ( ICartoThemeBean ) beansItr.next ();
               // Each bean goes through the cache, so objects already cached are reused instead of
               // rebuilt.
               result.add( createCartoTheme( bean ));
        }

        return result;
    }
    public boolean isCacheSupported(){
        return true;
    }


    /**
     * This method retrieves a CartoTheme instance identified by its oid.
     */
    public CartoTheme get ( OID oid ) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization ();

        // The cache is checked first, so the bean accessor is only used on a miss.
        CartoTheme businessCartoTheme = (CartoTheme)getFromCache( oid );

        if ( businessCartoTheme == null ) {
            ICartoThemeBean cartoThemeBean = getBeanAccessor ().get (
                    oid );

            businessCartoTheme = createCartoTheme(cartoThemeBean);

        }

        return businessCartoTheme;
    }
}
