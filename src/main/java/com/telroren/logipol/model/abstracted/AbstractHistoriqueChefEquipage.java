package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.HistoriqueChefEquipageRoles;
import com.telroren.logipol.model.bean.IHistoriqueChefEquipageBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IHistoriqueChefEquipageBeanAccessor;

import java.util.logging.Level;

/**
 * Classe m?tier g?n?r?e ? partir du bean IHistoriqueChefEquipageBean.<br>
 */
public abstract class AbstractHistoriqueChefEquipage extends BusinessObject {

    // ------------------------ Attributs ------------------------------------

    /**
     * Bean associ?
     */
    private IHistoriqueChefEquipageBean m_bean;

    // ----------------------- M?thodes -------------------------------------

    /**
     * Retourne l'accesseur du bean HistoriqueChefEquipage
     */
    protected final IHistoriqueChefEquipageBeanAccessor getBeanAccessor() {
        // A new accessor is created on each call from the factory held in the context.
        return ((IBeanAccessorFactory) this.getContext().get(IBeanAccessorFactory.class)).createHistoriqueChefEquipageBeanAccessor();
    }

    /**
     * Constructeur de l'objet HistoriqueChefEquipage
     */
    protected AbstractHistoriqueChefEquipage(IContext context) {
        super(context);
        // No bean is set yet at this point, so initObject must not depend on getBean.
        this.initObject();
    }

    /**
     * Retourne le bean associ? ? l'objet m?tier
     */
    protected final IHistoriqueChefEquipageBean getBean() {
        return m_bean;
    }

    /**
     * V?rifie que l'utilisateur peut modifier la table HistoriqueChefEquipage.
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // A bean with no OID is new and needs the creation role; a bean with an OID needs the
        // modification role.
        if (this.getBean().getOID() != null) {
            this.checkAuthorization(HistoriqueChefEquipageRoles.MODIFICATION);
        } else {
            this.checkAuthorization(HistoriqueChefEquipageRoles.CREATION);
        }
    }

    /**
     * Initialise l'EJB ? partir du bean.
     */
    public final void setHistoriqueChefEquipageBean(IHistoriqueChefEquipageBean bean) {
        // Assigning before the hooks lets initBean and initProcess work on the new bean.
        m_bean = bean;
        this.initBean();
        try {
            this.initProcess();
        } catch (WrappedException e) {
            // initProcess errors are only logged, which can leave the object partly initialised
            // with the bean still set.
            this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    /**
     * Calcul le hascode de l'EJB ? partir du bean.
     */
    public int hashCode() {
        // Requires a set bean; equal beans give equal hashes, which keeps it consistent with
        // equals.
        return this.getBean().hashCode();
    }

    /**
     * Compare l'EJB ? un Object
     */
    public boolean equals(Object object) {
        if (object instanceof AbstractHistoriqueChefEquipage) {
            AbstractHistoriqueChefEquipage entity = (AbstractHistoriqueChefEquipage) object;
            // Equality delegates to the beans of the two objects.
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
            // A copy keeps the bean's own OID from being altered by callers.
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
