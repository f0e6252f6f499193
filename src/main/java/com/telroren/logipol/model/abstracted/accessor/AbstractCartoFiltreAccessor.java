package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CartoFiltre;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.CartoFiltreRoles;
import com.telroren.logipol.model.bean.ICartoFiltreBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICartoFiltreBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class AbstractCartoFiltreAccessor. This class provides an easy way to
 * implement an accessor for business data related to CartoFiltre class.
 * This class uses beans accessors to perform persistence
 * operations. Consequently, the backend used to retrieve and modify
 * information is actually handled by beans accessors.
 *
 */
public abstract class  AbstractCartoFiltreAccessor extends AbstractAccessor {

    /**
     * This constructor associates context with the accessor.
     */
    public AbstractCartoFiltreAccessor ( IContext context ) {
        super ( context );
    }

    /**
     * This method retrieves a ICartoFiltreBeanAccessor instance from
     * implied context.
     */
    protected ICartoFiltreBeanAccessor getBeanAccessor ()
            throws DataAccessException {
        return ( ( IBeanAccessorFactory ) getContext ().get (
            com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class ) ).createCartoFiltreBeanAccessor ();
    }

    /**
     * Returns the cached business object for the bean, creating and caching
     * it when absent.
     */
    protected  CartoFiltre createCartoFiltre(  ICartoFiltreBean bean  )
       throws DataAccessException {
       // A null bean maps to null, so a null entry in a bean list stays null in the business list,
       // and a lookup that finds no bean returns null.
       if ( bean == null)
        return null;

        // The cache is keyed by OID, so each OID maps to a single business object. Callers who
        // load the same record twice get the same instance.
        CartoFiltre businessObject = (CartoFiltre) getFromCache (bean.getOID() );

        // When the object is already cached, the bean passed in is ignored and the cached object
        // keeps the bean it was first built with.
        if ( businessObject == null ) {
            businessObject = BusinessObjectManager.class.cast(getContext().get (
            com.telroren.logipol.model.BusinessObjectManager.class) ).createCartoFiltre (  );

            // The bean is attached before the object is cached, so a cached object always holds
            // its bean.
            businessObject.setCartoFiltreBean( bean );

            putInCache (bean.getOID(), businessObject );

        }

        return businessObject;
    }

    protected void checkConsultationAuthorization (
    ) throws UnauthorizedOperationException {
        // Every public read calls this first, so an unauthorized caller fails before any backend
        // access or cache lookup.
        checkAuthorization ( CartoFiltreRoles.CONSULTATION );
    };

    /**
     * This method gets the beansList and convert them to a business CartoFiltre list.
     */
   protected List getBeanListAsBusinessList ( List beansList
    ) throws DataAccessException {
        // The result keeps the input order and size. An empty input gives an empty list.
        List result = new ArrayList ( beansList.size () );

        for ( Iterator beansItr = beansList.iterator ();
                beansItr.hasNext (); ) {
            ICartoFiltreBean bean = ( ICartoFiltreBean ) beansItr.next ();

            result.add( createCartoFiltre( bean ));
        }

        return result;
    };

    /**
     * This method retrieves the complete CartoFiltre instances list.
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
                ICartoFiltreBean bean = ( ICartoFiltreBean ) beansItr.next ();
               // Each bean goes through the cache, so objects already cached are reused instead of
               // rebuilt.
               result.add( createCartoFiltre( bean ));
        }

        return result;
    }
    public boolean isCacheSupported(){
        return true;
    }


    /**
     * This method retrieves a CartoFiltre instance identified by its oid.
     */
    public CartoFiltre get ( OID oid ) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization ();

        // The cache is checked first, so the bean accessor is only used on a miss.
        CartoFiltre businessCartoFiltre = (CartoFiltre)getFromCache( oid );

        if ( businessCartoFiltre == null ) {
            ICartoFiltreBean cartoFiltreBean = getBeanAccessor ().get (
                    oid );

            businessCartoFiltre = createCartoFiltre(cartoFiltreBean);

        }

        return businessCartoFiltre;
    }
}
