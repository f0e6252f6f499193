package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.GeoTaRoles;
import com.telroren.logipol.model.bean.IGeoTaBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoTaBeanAccessor;

import java.util.logging.Level;

/**
 * Classe m?tier g?n?r?e ? partir du bean IGeoTaBean.<br>
 */
public abstract class AbstractGeoTa extends BusinessObject {

    // ------------------------ Attributs ------------------------------------

    /**
     * Bean associ?
     */
    private IGeoTaBean m_bean;

    // ----------------------- M?thodes -------------------------------------

    /**
     * Retourne l'accesseur du bean GeoTa
     */
    protected final IGeoTaBeanAccessor getBeanAccessor() {
        // The factory is fetched from the context on each call, so every call yields a newly
        // created accessor.
        return ((IBeanAccessorFactory) this.getContext().get(IBeanAccessorFactory.class)).createGeoTaBeanAccessor();
    }

    /**
     * Constructeur de l'objet GeoTa
     */
    protected AbstractGeoTa(IContext context) {
        super(context);
        // Called before any bean is assigned, so overrides must not depend on getBean.
        this.initObject();
    }

    /**
     * Retourne le bean associ? ? l'objet m?tier
     */
    protected final IGeoTaBean getBean() {
        return m_bean;
    }

    /**
     * V?rifie que l'utilisateur peut modifier la table GeoTa.
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // No OID means the record is new and needs the creation role; otherwise the modification
        // role is checked.
        if (this.getBean().getOID() != null) {
            this.checkAuthorization(GeoTaRoles.MODIFICATION);
        } else {
            this.checkAuthorization(GeoTaRoles.CREATION);
        }
    }

    /**
     * Initialise l'EJB ? partir du bean.
     */
    public final void setGeoTaBean(IGeoTaBean bean) {
        // The bean is assigned first so initBean and initProcess operate on it.
        m_bean = bean;
        this.initBean();
        try {
            this.initProcess();
        } catch (WrappedException e) {
            // Processor errors are logged, not rethrown; the new bean remains in place.
            this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    /**
     * Calcul le hascode de l'EJB ? partir du bean.
     */
    public int hashCode() {
        // Delegates to the bean, which must be set first; this stays consistent with equals.
        return this.getBean().hashCode();
    }

    /**
     * Compare l'EJB ? un Object
     */
    public boolean equals(Object object) {
        if (object instanceof AbstractGeoTa) {
            AbstractGeoTa entity = (AbstractGeoTa) object;
            return this.getBean().equals(entity.getBean());
        } else {
            return super.equals(object);
        }
    }

    /**
     * Cette m?thode est appell?e en fin du constructeur
     */
    protected void initObject() {
        // on ne fait rien
    }

    /**
     * Cette m?thode est appell?e apr?s modification du bean.
     */
    protected void initBean() {
        // on ne fait rien
    }

    // ---------------- M?thodes m?tiers --------------------------------------

    /**
     * Renvoie l'OID de l'EJB
     */
    public OID getOID() {
        OID oid = this.getBean().getOID();
        if (oid != null) {
            // Returns a copy so the bean's own OID cannot be changed through the result.
            return oid.copy();
        } else {
            return null;
        }
    }

    /**
     * Renvoi true si l'object m?tier posssede un OID, false sinon
     */
    public boolean hasOID() {
        return this.getBean().hasOID();
    }
}
