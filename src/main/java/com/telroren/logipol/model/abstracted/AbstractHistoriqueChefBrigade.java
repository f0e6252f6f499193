package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.HistoriqueChefBrigadeRoles;
import com.telroren.logipol.model.bean.IHistoriqueChefBrigadeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IHistoriqueChefBrigadeBeanAccessor;

import java.util.logging.Level;

/**
 * Classe m?tier g?n?r?e ? partir du bean IHistoriqueChefBrigadeBean.<br>
 */
public abstract class AbstractHistoriqueChefBrigade extends BusinessObject {

    // ------------------------ Attributs ------------------------------------

    /**
     * Bean associ?
     */
    private IHistoriqueChefBrigadeBean m_bean;

    // ----------------------- M?thodes -------------------------------------

    /**
     * Retourne l'accesseur du bean HistoriqueChefBrigade
     */
    protected final IHistoriqueChefBrigadeBeanAccessor getBeanAccessor() {
        // A new accessor is created from the context's factory on each call; it is not cached.
        return ((IBeanAccessorFactory) this.getContext().get(IBeanAccessorFactory.class)).createHistoriqueChefBrigadeBeanAccessor();
    }

    /**
     * Constructeur de l'objet HistoriqueChefBrigade
     */
    protected AbstractHistoriqueChefBrigade(IContext context) {
        super(context);
        // Called at the end of construction, before any bean is assigned, so getBean is null in
        // initObject.
        this.initObject();
    }

    /**
     * Retourne le bean associ? ? l'objet m?tier
     */
    protected final IHistoriqueChefBrigadeBean getBean() {
        return m_bean;
    }

    /**
     * V?rifie que l'utilisateur peut modifier la table HistoriqueChefBrigade.
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // A bean without an OID has not been persisted, so creation rights apply; with an OID,
        // modification rights apply.
        if (this.getBean().getOID() != null) {
            this.checkAuthorization(HistoriqueChefBrigadeRoles.MODIFICATION);
        } else {
            this.checkAuthorization(HistoriqueChefBrigadeRoles.CREATION);
        }
    }

    /**
     * Initialise l'EJB ? partir du bean.
     */
    public final void setHistoriqueChefBrigadeBean(IHistoriqueChefBrigadeBean bean) {
        // Stored first because initBean and initProcess read the bean.
        m_bean = bean;
        this.initBean();
        try {
            this.initProcess();
        } catch (WrappedException e) {
            // A processor exception is logged and not propagated, and the new bean is kept.
            this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    /**
     * Calcul le hascode de l'EJB ? partir du bean.
     */
    public int hashCode() {
        // Needs a bean; the hash follows the bean so equal objects hash alike.
        return this.getBean().hashCode();
    }

    /**
     * Compare l'EJB ? un Object
     */
    public boolean equals(Object object) {
        if (object instanceof AbstractHistoriqueChefBrigade) {
            AbstractHistoriqueChefBrigade entity = (AbstractHistoriqueChefBrigade) object;
            // Two objects are equal exactly when their beans are equal.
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
            // The copy protects the bean's OID from changes by the caller.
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
