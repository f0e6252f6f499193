package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractGeoChiensDangereux;
import com.telroren.logipol.model.oid.ChienCategorie2OID;

import java.util.logging.Level;

/**
 * Persisted geo position for a ChienCategorie2; coordinates and lock live in the bean, and the
 * linked dog only supplies the foreign key at save time.
 */
public class GeoChiensDangereux extends AbstractGeoChiensDangereux {

    /**
     * Created lazily by asGeoObject() and reused, so every adapter call returns the same point
     * instance.
     */
    private GeoPoint m_geoPoint;

    /**
     * Optional here; save() still demands an IdChien, either from this dog's OID or already on the
     * bean.
     */
    private ChienCategorie2 m_chien;

    /**
     * Constructeur standard de la classe <code>GeoChiensDangereux</code>
     * 
     * @param iContext
     *            context
     */
    protected GeoChiensDangereux(IContext iContext) {
        super(iContext);
    }

    protected void initObject() {
    }

    /**
     * @param chien
     */
    void setChiensDangereux(ChienCategorie2 chien) throws DataAccessException {
        // Only stores the reference; the id is copied into the bean by save(), not here.
        m_chien = chien;
    }

    /**
     * @return location
     * @uml.property name="x"
     */
    public double getX() {
        // Reads straight from the bean, so GeoPoint views always show the current value without
        // caching.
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

        // l'utilisateur doit avoir les droits en écriture ?
        checkSaveAuthorization();
        // The bean id wins: the dog's OID is copied only when the bean has none yet, so an
        // existing link is never overwritten.
        ChienCategorie2OID idChien;
        if (m_chien != null) {
            idChien = (ChienCategorie2OID) m_chien.getOID();

            if (idChien == null) {
                // A linked dog without an OID cannot be saved: there is no id to link, so this
                // fails before any processor runs.
                throw new DataAccessException("Id ChienCategorie2 manquant...");
            }

            if (getBean().getIdChien() == null) {
                getBean().setIdChien(idChien.getIdChien());
            }
        }
        // Covers both paths: no dog set and no id already on the bean ends here too.
        if (getBean().getIdChien() == null) {
            throw new DataAccessException("Id ChienCategorie2 manquant...");
        }

        // Processeurs
        try {
            // Processors run before the bean is written; a WrappedException from them is logged
            // and the save still goes ahead.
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
            // Same rule as save(): processor failure is logged and the bean is still deleted.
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
        // Lock state is a bean property, so it is persisted by the next save(), not applied on its
        // own.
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
            // Inner class instance, bound to this object; its reads and writes go through this
            // bean.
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
                // Checked save failures are rethrown wrapped, as the geo interface only declares
                // WrappedException.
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
            // True only for GeoPoint or its subclasses; an IGeoObject request falls through to the
            // outer object, which returns this same point.
            if (adapter instanceof Class && getClass().isAssignableFrom((Class) adapter)) {
                return this;
            }
            return GeoChiensDangereux.this.getAdapter(adapter);
        }
    }

}
