package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.GeoRegistrePvRoles;
import com.telroren.logipol.model.bean.IGeoRegistrePvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoRegistrePvBeanAccessor;

import java.util.logging.Level;

/**
 * Classe m?tier g?n?r?e ? partir du bean IGeoRegistrePvBean.<br>
 */
public abstract class AbstractGeoRegistrePv extends BusinessObject {

    // ------------------------ Attributs ------------------------------------

    /**
     * Bean associ?
     */
    private IGeoRegistrePvBean m_bean;

    // ----------------------- M?thodes -------------------------------------

    /**
     * Retourne l'accesseur du bean GeoRegistrePv
     */
    protected final IGeoRegistrePvBeanAccessor getBeanAccessor() {
        // The accessor factory is looked up in the context on every call, so each call returns a
        // freshly created accessor rather than a cached one.
        return ((IBeanAccessorFactory) this.getContext().get(IBeanAccessorFactory.class)).createGeoRegistrePvBeanAccessor();
    }

    /**
     * Constructeur de l'objet GeoRegistrePv
     */
    protected AbstractGeoRegistrePv(IContext context) {
        super(context);
        // initObject runs here, before any bean is set, so an override must not call getBean or
        // anything that reads it.
        this.initObject();
    }

    /**
     * Retourne le bean associ? ? l'objet m?tier
     */
    protected final IGeoRegistrePvBean getBean() {
        return m_bean;
    }

    /**
     * V?rifie que l'utilisateur peut modifier la table GeoRegistrePv.
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // A bean with no OID has never been saved, so saving it needs the creation role; an
        // existing OID needs the modification role.
        if (getBean().getOID() != null) {
            this.checkAuthorization(GeoRegistrePvRoles.MODIFICATION);
        } else {
            this.checkAuthorization(GeoRegistrePvRoles.CREATION);
        }
    }

    /**
     * Initialise l'EJB ? partir du bean.
     */
    public final void setGeoRegistrePvBean(IGeoRegistrePvBean bean) {
        // The bean is stored before initBean and initProcess run, so both hooks already see the
        // new bean.
        m_bean = bean;
        this.initBean();
        try {
            this.initProcess();
        } catch (WrappedException e) {
            // A processor failure is only logged; the bean stays assigned and the method returns
            // normally.
            this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    /**
     * Calcul le hascode de l'EJB ? partir du bean.
     */
    public int hashCode() {
        // Hash and equality both come from the bean, so two objects holding equal beans collide
        // and compare equal. Neither works before a bean is set.
        return this.getBean().hashCode();
    }

    /**
     * Compare l'EJB ? un Object
     */
    public boolean equals(Object object) {
        if (object instanceof AbstractGeoRegistrePv) {
            AbstractGeoRegistrePv entity = (AbstractGeoRegistrePv) object;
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
            // A copy is returned so callers cannot change the OID held by the bean.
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
