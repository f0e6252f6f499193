/*
 * Holds a point's X and Y coordinates and a lock flag in the inherited bean, tied to a parent
 * RegistrePv, and writes or deletes that bean through the inherited accessor once the save rights
 * are checked and processors have run. save takes the pv id from the parent's OID only when the
 * bean has none, so setRegistrePv must come before save for a bean without an id. The inner
 * GeoPoint gives IGeoObject.IPoint access to the same coordinates, lock and save. getAdapter
 * returns one GeoPoint, cached on this instance.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractGeoRegistrePv;
import com.telroren.logipol.model.oid.RegistrePvOID;

import java.util.logging.Level;

public class GeoRegistrePv extends AbstractGeoRegistrePv
{

    /**
     * Parent whose OID provides the pv id in save; if left null, the bean must already carry the
     * id.
     */
    private RegistrePv m_registrePv;
    /**
     * Set on the first asGeoObject call and then reused, so all adapter callers share one view.
     */
    private GeoPoint m_geoPoint;

    // **********************************************************************************************
    //                                  Constructeurs
    // **********************************************************************************************

    protected GeoRegistrePv(IContext context)
    {
        super(context);
    }

    // **********************************************************************************************
    //                                  Méthodes
    // **********************************************************************************************

    void setRegistrePv(RegistrePv registrePv)throws DataAccessException
    {
        // Stores the link only; save does the id copy later.
        this.m_registrePv = registrePv;
    }


    public double getX()
    {
        return getBean().getX();
    }

    public double getY()
    {
        return getBean().getY();
    }


    public void setX(double x)
    {
        getBean().setX(x);
    }
    public void setY(double y)
    {
        getBean().setY(y);
    }


    public void save() throws DataAccessException, UnauthorizedOperationException
    {
        // Rights are checked before the pv id is read or set, so a refused call has no side effect
        // on the bean.
        checkSaveAuthorization();
        if(m_registrePv != null)
        {
            RegistrePvOID oid = (RegistrePvOID)m_registrePv.getOID();
            // Without an OID the parent cannot provide a pv id, so the save is aborted.
            if(oid == null)
                throw new DataAccessException("Id pv manquant...");
            // The bean's own pv id takes precedence: a bean with id 12 linked to a RegistrePv
            // whose OID holds 20 is saved with 12.
            if(getBean().getIdPv() == null)
                getBean().setIdPv(oid.getIdPv());
        }
        // Fails when there is neither a parent nor an id on the bean, or when the parent's OID
        // yielded a null id.
        if(getBean().getIdPv() == null)
            throw new DataAccessException("Id pv manquant...");

        // Appelle des processeurs
        try
        {
            saveProcess();
        }
        catch(WrappedException ex)
        {
            // Processor errors are logged at SEVERE and do not stop the save below.
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs \u00e0 la sauvegarde", ex);
        }
        getBeanAccessor().save(getBean());
    }

    public void delete() throws DataAccessException, UnauthorizedOperationException
    {
        // Delete does not need a pv id; after processors run, the bean is passed to the accessor
        // unchanged.
        checkSaveAuthorization();
        // Appelle des processeurs
        try
        {
            deleteProcess();
        }
        catch(WrappedException ex)
        {
            defaultLogger().log(Level.SEVERE,"Erreur de processeurs \u00e0 la supression", ex);
        }
        getBeanAccessor().delete(getBean());
    }

    // ********************************************************************
    // 		                    Gestion du lock
    // ********************************************************************
    public boolean isLocked()
    {
        return getBean().getLocked();
    }

    public void setLock(boolean lockState)
    {
        getBean().setLocked(lockState);
    }

    // ********************************************************************
    // 		                    Gestion de l'interface IGeoObject
    // ********************************************************************

    public Object getAdapter(Object adapterType)
    {
        // Because equals is called on adapterType, passing null throws NullPointerException.
        if (adapterType.equals(IGeoObject.class))
        {
            return asGeoObject();
        }
        return super.getAdapter(adapterType);
    }

    public IGeoObject asGeoObject()
    {
        if(m_geoPoint == null)
            m_geoPoint = new GeoPoint();
        return m_geoPoint;
    }

    class GeoPoint implements IGeoObject.IPoint
    {
        public double getGeoX() throws WrappedException
        {
            // Reads the outer bean each time, so nothing is cached in the GeoPoint itself.
            return getX();
        }

        public double getGeoY() throws WrappedException
        {
            return getY();
        }

        public void setGeoX(double geoX) throws WrappedException
        {
            setX(geoX);
        }
        public void setGeoY(double geoY) throws WrappedException
        {
            setY(geoY);
        }

        public String geoAsText()
        {
            StringBuffer sbRes = new StringBuffer();
            // With X 0.5 and Y 3.0 the text is Point[0.5,3.0], built with Java's default double
            // formatting.
            sbRes.append("Point[").append(getX()).append(",").append(getY()).append("]");
            return sbRes.toString();
        }

        public int getGeoType()
        {
            // The same value, 1, for every GeoPoint.
            return 1;
        }

        public boolean isGeoLocked() throws WrappedException
        {
            return isLocked();
        }

        public void saveGeo() throws WrappedException
        {
            try
            {
                // save's checked exceptions are wrapped since this method may throw only
                // WrappedException.
                save();
            }
            catch (DataAccessException ex)
            {
                throw new WrappedException(ex);
            }
            catch (UnauthorizedOperationException ex)
            {
                throw new WrappedException(ex);
            }
        }
        public void setGeoLock(boolean lockState) throws WrappedException
        {
            setLock(lockState);
        }

        public Object getAdapter(Object adapterType)
        {
            // Only GeoPoint or a subclass matches; IGeoObject.class is routed to
            // GeoRegistrePv.getAdapter, which returns this same cached GeoPoint.
            if (adapterType instanceof Class && getClass().isAssignableFrom((Class)adapterType))
            {
                return this;
            }
            return GeoRegistrePv.this.getAdapter(adapterType);
        }
    }
}
