package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractGeoDoleance;
import com.telroren.logipol.model.oid.DoleanceOID;

import java.util.logging.Level;

/**
 * Persisted geo position for a Doleance; coordinates and lock live in the bean, and the linked
 * Doleance only supplies the foreign key at save time.
 */
public class GeoDoleance extends AbstractGeoDoleance {

    /**
     * Optional; save() still demands an IdDoleance, either from this OID or already on the bean.
     */
    protected Doleance m_Doleance;
    /**
     * Created lazily by asGeoObject() and reused, so repeated adapter calls return one instance.
     */
    protected GeoPoint m_geoPoint;

    /**
     * Constructeur standard de la classe <code>GeoDoleance</code>
     * 
     * @param iContext
     *            context
     */
    protected GeoDoleance(IContext iContext) {
        super(iContext);
    }

    protected void initObject() {
    }

    /**
     * @param iDoleance
     */
    void setDoleance(Doleance iDoleance) throws DataAccessException {
        // Only stores the reference; the id is copied into the bean by save().
        m_Doleance = iDoleance;
    }

    /**
     * @return location
     * @uml.property name="x"
     */
    public double getX() {
        // Reads straight from the bean, so the point view always reflects the current value.
        return getBean().getX();
    }

    /**
     * @return location
     * @uml.property name="y"
     */
    public double getY() {
        return getBean().getY();
    }

    /**
     * @param x
     */
    public void setX(double x) {
        getBean().setX(x);
    }

    /**
     * @param y
     */
    public void setY(double y) {
        getBean().setY(y);
    }

    /**
     * @throws DataAccessException
     */
    public void save() throws DataAccessException, UnauthorizedOperationException {
        // l'utilisateur doit avoir les droits en écriture ?
        checkSaveAuthorization();

        // The bean id wins: the Doleance OID is copied only when the bean has none, so an existing
        // link is never replaced.
        DoleanceOID iDoleanceOID;
        if (m_Doleance != null) {
            iDoleanceOID = (DoleanceOID) m_Doleance.getOID();

            if (iDoleanceOID == null) {
                // A linked Doleance without an OID fails here, before any processor runs.
                throw new DataAccessException("Id Doleance manquant...");
            }

            if (getBean().getIdDoleance() == null) {
                getBean().setIdDoleance(iDoleanceOID.getIdDoleance());
            }
        }
        // Also catches the case with no Doleance set and no id on the bean.
        if (getBean().getIdDoleance() == null) {
            throw new DataAccessException("Id Doleance manquant...");
        }

        /*
         * Processeurs
         */
        try {
            // Processors run before the bean is written; a WrappedException is logged and the save
            // continues.
            saveProcess();
        } catch (WrappedException ue) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", ue);
        }

        // sauvegarde des propriétés
        getBeanAccessor().save(getBean());
    }

    /**
     * @throws DataAccessException
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException {
        // l'utilisateur doit avoir les droits ?
        checkSaveAuthorization();
        // Processeurs
        try {
            // Processor failure is logged and the bean is still deleted.
            deleteProcess();
        } catch (WrappedException ue) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", ue);
        }
        // supression des propriétés
        getBeanAccessor().delete(getBean());
    }

    /**
     * @return <code>true</code> if this object is locked
     */
    public boolean isLocked() {
        // Lock is a bean property, persisted only by a later save().
        return getBean().getLocked();
    }

    /**
     * modifie le lock de cet objet.
     * 
     * @param locked
     *            <code>true</code> permet de locké l'objet, <code>false</code> pour le
     *            délocké
     */
    public void setLock(boolean locked) {
        getBean().setLocked(locked);
    }

    /**
     * getAdapter qui retourne une Class
     */
    public Object getAdapter(Object adapter) {
        // adapter IGeoObject
        if (adapter.equals(IGeoObject.class)) {
            // Adapter must not be null, since equals is called on it. An IGeoObject request
            // returns the shared lazy point.
            return asGeoObject();
        }
        // defaut
        return super.getAdapter(adapter);
    }

    /*
     * Vue géographique (point) de cet objet, créée à la demande.
     */
    public IGeoObject asGeoObject() {
        if (m_geoPoint == null) {
            // Inner instance bound to this object; its accessors act on this bean.
            m_geoPoint = new GeoPoint();
        }
        return m_geoPoint;
    }

    /**
     * <code>GeoPoint</code> représente un point simple défini dans un systeme de
     * coordonnée par une position x,y.
     */
    class GeoPoint implements IGeoObject.IPoint {

        /**
         * @return getX
         */
        public double getGeoX() throws WrappedException {
            return getX();
        }

        /**
         * @return getY
         */
        public double getGeoY() throws WrappedException {
            return getY();
        }

        /**
         * @param x
         */
        public void setGeoX(double x) throws WrappedException {
            setX(x);
        }

        /**
         * @param y
         */
        public void setGeoY(double y) throws WrappedException {
            setY(y);
        }

        /**
         * @return <code>String</code> Représentation du point.
         */
        public String geoAsText() {
            // Example: x=1.5, y=2.0 gives "Point[1.5,2.0]".
            return new StringBuffer().append("Point[").append(getX()).append(",").append(getY())
                    .append("]").toString();
        }

        /**
         * @return <code>int</code> point type.
         */
        public int getGeoType() {
            // Always reports type 1 for this point view.
            return 1;
        }

        /**
         * @return <code>true</code> if this object is locked
         */
        public boolean isGeoLocked() throws WrappedException {
            return isLocked();
        }

        /**
         * Enregistre les informations modifiées sur cet objet
         */
        public void saveGeo() throws WrappedException {
            try {
                // Checked save failures are rethrown wrapped, matching the WrappedException-only
                // geo interface.
                save();
            } catch (DataAccessException mpe) {
                throw new WrappedException(mpe);
            } catch (UnauthorizedOperationException uoe) {
                throw new WrappedException(uoe);
            }
        }

        /**
         * modifie le lock de cet objet.
         * 
         * @param locked
         *            <code>true</code> permet de locké l'objet,
         *            <code>false</code> pour le délocké
         */
        public void setGeoLock(boolean locked) throws WrappedException {
            setLock(locked);
        }

        /*
         * Retourne ce point si la classe demandée le permet, sinon délègue à l'objet englobant.
         */
        public Object getAdapter(Object adapter) {
            // True only for GeoPoint or its subclasses; IGeoObject requests go to the outer
            // object, which returns this same point.
            if (adapter instanceof Class && getClass().isAssignableFrom((Class) adapter)) {
                return this;
            }
            return GeoDoleance.this.getAdapter(adapter);
        }
    }

}
