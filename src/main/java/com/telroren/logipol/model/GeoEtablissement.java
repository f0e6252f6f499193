package com.telroren.logipol.model;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.abstracted.AbstractGeoEtablissement;
import com.telroren.logipol.model.oid.EtablissementOID;

import java.util.logging.Level;

/**
 * Persisted geo position for an Etablissement; coordinates and lock live in the bean, and the
 * linked Etablissement only supplies the foreign key at save time.
 */
public class GeoEtablissement extends AbstractGeoEtablissement {

    /**
     * Optional; save() still requires an IdEtablissement from this OID or already on the bean.
     */
    private Etablissement m_etablissement;

    /**
     * Created lazily by asGeoObject() and reused afterwards, so callers share one instance.
     */
    private GeoPoint m_geoPoint;

    /**
     * Constructeur standard de la classe <code>GeoEtablissement</code>
     * 
     * @param context context
     */
    protected GeoEtablissement(IContext context) {
        super(context);
    }

    protected void initObject() {
    }

    /**
     * @param iEtablissement
     */
    void setEtablissement(Etablissement iEtablissement) throws DataAccessException {
        // Only keeps the reference; the id reaches the bean in save().
        m_etablissement = iEtablissement;
    }

    /**
     * @return location
     * @uml.property name="x"
     */
    public double getX() {
        // Reads straight from the bean, so the point view always sees the current value.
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

        // The bean id wins: the Etablissement OID is copied only when the bean has none, so an
        // existing link is kept.
        EtablissementOID iEtablissementOID;
        if (m_etablissement != null) {
            iEtablissementOID = (EtablissementOID) m_etablissement.getOID();

            if (iEtablissementOID == null) {
                // A linked Etablissement without an OID cannot supply an id; this fails before
                // processors run.
                throw new DataAccessException("Id etablissement manquant...");
            }

            if (getBean().getIdEtablissement() == null) {
                getBean().setIdEtablissement(iEtablissementOID.getIdEtablissement());
            }
        }
        // Also reached when no Etablissement was set and the bean carries no id.
        if (getBean().getIdEtablissement() == null) {
            throw new DataAccessException("Id Etablissement manquant...");
        }

        /*
         * Processeurs
         */
        try {
            // Processors run before the bean is written; a WrappedException is logged and the save
            // is not stopped.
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
            // Processor failure is logged and deletion of the bean goes on.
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
        // Lock is a bean property; it is stored only when save() is next called.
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
            // Inner instance bound to this object; its setters modify this bean.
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
                // Checked save failures are rethrown wrapped, since the geo interface only allows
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
            // True only for GeoPoint or a subclass; IGeoObject requests fall to the outer object,
            // which yields this same point.
            if (adapter instanceof Class && getClass().isAssignableFrom((Class) adapter)) {
                return this;
            }
            return GeoEtablissement.this.getAdapter(adapter);
        }
    }

}
