package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.CertificatImmatriculation;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.CertificatImmatriculationRoles;
import com.telroren.logipol.model.bean.ICertificatImmatriculationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICertificatImmatriculationBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Class AbstractCertificatImmatriculationAccessor. This class provides an easy
 * way to implement an accessor for business data related to
 * CertificatImmatriculation class. This class uses beans accessors to perform
 * persistence operations. Consequently, the backend used to retrieve and modify
 * information is actually handled by beans accessors.
 *
 */
public abstract class  AbstractCertificatImmatriculationAccessor extends AbstractAccessor {

    /**
     * This constructor associates context with the accessor.
     */
    public AbstractCertificatImmatriculationAccessor ( IContext context ) {
        super ( context );
    }

    /**
     * This method retrieves a ICertificatImmatriculationBeanAccessor instance from
     * implied context.
     */
    protected ICertificatImmatriculationBeanAccessor getBeanAccessor ()
            throws DataAccessException {
        return ( ( IBeanAccessorFactory ) getContext ().get (
            com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory.class ) ).createCertificatImmatriculationBeanAccessor ();
    }

    /**
     * Returns the cached business object for the bean, creating and caching
     * it when absent.
     */
    protected  CertificatImmatriculation createCertificatImmatriculation(  ICertificatImmatriculationBean bean  )
       throws DataAccessException {
       // A null bean maps to null, so a null entry in a bean list stays null in the business list,
       // and a lookup that finds no bean returns null.
       if ( bean == null)
        return null;

        // The cache is keyed by OID, so each OID maps to a single business object. Loading the
        // same record twice yields the same instance, and a change made through it is seen by
        // every holder.
        CertificatImmatriculation businessObject = (CertificatImmatriculation) getFromCache (bean.getOID() );

        // On a cache hit the given bean is ignored and the cached object keeps the bean it was
        // first built with.
        if ( businessObject == null ) {
            businessObject = BusinessObjectManager.class.cast(getContext().get (
            com.telroren.logipol.model.BusinessObjectManager.class) ).createCertificatImmatriculation (  );

            // The bean is attached before the object enters the cache, so a cached object always
            // holds its bean.
            businessObject.setCertificatImmatriculationBean( bean );

            putInCache (bean.getOID(), businessObject );

        }

        return businessObject;
    }

    protected void checkConsultationAuthorization (
    ) throws UnauthorizedOperationException {
        // Every public read calls this first, so an unauthorized caller fails before any backend
        // access or cache lookup.
        checkAuthorization ( CertificatImmatriculationRoles.CONSULTATION );
    };

    /**
     * This method gets the beansList and convert them to a business CertificatImmatriculation list.
     */
   protected List getBeanListAsBusinessList ( List beansList
    ) throws DataAccessException {
        // The result keeps the input order and size. An empty input gives an empty list.
        List result = new ArrayList ( beansList.size () );

        for ( Iterator beansItr = beansList.iterator ();
                beansItr.hasNext (); ) {
            ICertificatImmatriculationBean bean = ( ICertificatImmatriculationBean ) beansItr.next ();

            result.add( createCertificatImmatriculation( bean ));
        }

        return result;
    };

    /**
     * This method retrieves the complete CertificatImmatriculation instances list.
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
                ICertificatImmatriculationBean bean = ( ICertificatImmatriculationBean ) beansItr.next ();
               // Each bean goes through the cache, so objects already cached are reused instead of
               // rebuilt.
               result.add( createCertificatImmatriculation( bean ));
        }

        return result;
    }
    public boolean isCacheSupported(){
        return true;
    }


    /**
     * This method retrieves a CertificatImmatriculation instance identified by its oid.
     */
    public CertificatImmatriculation get ( OID oid ) throws DataAccessException,
            UnauthorizedOperationException {
        checkConsultationAuthorization ();

        // The cache is checked first, so the bean accessor is only used on a miss.
        CertificatImmatriculation businessCertificatImmatriculation = (CertificatImmatriculation)getFromCache( oid );

        if ( businessCertificatImmatriculation == null ) {
            ICertificatImmatriculationBean certificatImmatriculationBean = getBeanAccessor ().get (
                    oid );

            businessCertificatImmatriculation = createCertificatImmatriculation(certificatImmatriculationBean);

        }

        return businessCertificatImmatriculation;
    }
}
