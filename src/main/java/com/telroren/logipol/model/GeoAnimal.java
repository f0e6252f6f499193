/*
 * An animal's point position (x, y) and a lock flag are kept in a bean, which is saved only once
 * it carries an animal id. The animal can be handed in through the package-private setAnimal, and
 * save copies that animal's id onto the bean when the bean has none. asGeoObject creates a single
 * inner GeoPoint on demand; it forwards IGeoObject.IPoint calls to the outer getters, setters,
 * lock and save, and wraps the checked exceptions in WrappedException. getAdapter returns that
 * view when asked for IGeoObject.class.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractGeoAnimal;
import com.telroren.logipol.model.oid.AnimalOID;

import java.util.logging.Level;

public class GeoAnimal extends AbstractGeoAnimal {

    protected GeoAnimal(IContext context) {
        super(context);
    }

    /**
     * Only the reference is kept here; the animal's id reaches the bean when save runs.
     */
    void setAnimal (Animal animal) throws DataAccessException {
        m_animal = animal;
    }

    public double getX() {
        return getBean().getX();
    }

    public double getY() {
        return getBean().getY();
    }

    public void setX (double geoX) {
        getBean().setX (geoX);
    }

    public void setY (double geoY) {
        getBean().setY (geoY);
    }

    private Animal m_animal;

    public void save() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        // The animal's id is copied only when the bean has none, so an id already on the bean is
        // kept even if it differs from the animal's.
        if (m_animal != null) {
            AnimalOID oid = (AnimalOID) m_animal.getOID();
            if (oid == null) throw new DataAccessException("Id animal manquant...");
            if (getBean().getIdAnimal() == null) getBean().setIdAnimal(oid.getIdAnimal());
        }
        // Whether it came from the animal or was set earlier, an animal id must be present before
        // any processor runs.
        if (getBean().getIdAnimal() == null)
            throw new DataAccessException("Id animal manquant...");
        // Processor failures are logged at SEVERE and the bean is still saved.
        try {
            saveProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la sauvegarde", e);
        }
        getBeanAccessor().save(getBean());
    }

    /**
     * Deletion uses the same authorization check as saving, and processor failures are logged
     * while the delete still goes ahead.
     */
    public void delete() throws DataAccessException, UnauthorizedOperationException {
        checkSaveAuthorization();
        try {
            deleteProcess();
        } catch (WrappedException e) {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs à la supression", e);
        }
        getBeanAccessor().delete(getBean());
    }

    /**
     * GeoPoint : Implémentation de IGeoObject.IPoint.
     *
     * @see com.telroren.logipol.model.IGeoObject.IPoint
     */
    class GeoPoint implements IGeoObject.IPoint {

        /**
         * getGeoX : retourne la position x de la géolocalisation.
         */
        public double getGeoX() throws WrappedException {
            return getX();
        }

        /**
         * getGeoY : retourne la position y de la géolocalisation.
         */
        public double getGeoY() throws WrappedException {
            return getY();
        }

        /**
         * setGeoX : Put the position x
         *
         * @param geoX postion x
         */
        public void setGeoX(double geoX) throws WrappedException {
            setX(geoX);
        }

        /**
         * setGeoY : Put the position y
         *
         * @param geoY postion y
         */
        public void setGeoY(double geoY) throws WrappedException {
            setY(geoY);
        }

        /**
         * geoAsText : Retourne le libellé de la position.
         *
         * @return geoAsText libelle de la position
         */
        public String geoAsText() {
            // With x=2.5 and y=3.0 this gives "Point[2.5,3.0]".
            return "Point[" + GeoAnimal.this.getX() + "," + GeoAnimal.this.getY() + "]";
        }

        /**
         * getGeoType : retourne le type de géolocalisation (point).
         */
        public int getGeoType() {
            return 1;
        }

        /**
         * isGeoLocked : retourne true si le point est verrouillé.
         */
        public boolean isGeoLocked() throws WrappedException {
            return isLocked();
        }

        /**
         * save : Save current geometry
         */
        public void saveGeo() throws WrappedException {
            // The checked exceptions from save are converted into WrappedException, the only
            // exception that saveGeo declares.
            try {
                save();
            } catch (DataAccessException e) {
                throw new WrappedException(e);
            } catch (UnauthorizedOperationException e) {
                throw new WrappedException(e);
            }
        }

        /**
         * setGeoLock : Lock/unlock geometry
         *
         * @param locked Lock status
         */
        public void setGeoLock(boolean locked) throws WrappedException {
            setLock(locked);
        }

        /**
         * getAdapter
         *
         * @param aClass type de géographie
         */
        public Object getAdapter(Object aClass) {
            // getClass() here is GeoPoint's class, so this returns itself only for GeoPoint or a
            // subclass of it. Any other request goes to the outer getAdapter, which gives back
            // this same cached instance for IGeoObject.class.
            if (aClass instanceof Class && getClass().isAssignableFrom((Class) aClass)) return this;
            return GeoAnimal.this.getAdapter(aClass);
        }
    }

    public boolean isLocked() {
        return getBean().getLocked();
    }

    public void setLock(boolean locked) {
        getBean().setLocked(locked);
    }

    /**
     * aClass must be non-null because equals is called on it; any class other than
     * IGeoObject.class is passed on to the superclass.
     */
    public Object getAdapter(Object aClass) {
        if (aClass.equals(IGeoObject.class))
            return asGeoObject();
        return super.getAdapter(aClass);
    }

    private GeoPoint m_geoPoint;

    /**
     * One GeoPoint per GeoAnimal, created on the first call and reused after that.
     */
    public IGeoObject asGeoObject() {
        if (m_geoPoint == null) m_geoPoint = new GeoPoint();
        return m_geoPoint;
    }

}
