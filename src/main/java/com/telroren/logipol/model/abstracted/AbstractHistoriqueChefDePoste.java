package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.HistoriqueChefDePosteRoles;
import com.telroren.logipol.model.bean.IHistoriqueChefDePosteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IHistoriqueChefDePosteBeanAccessor;

import java.util.logging.Level;

/**
 * Classe m?tier g?n?r?e ? partir du bean IHistoriqueChefDePosteBean.<br>
 */
public abstract class AbstractHistoriqueChefDePoste extends BusinessObject {

    // ------------------------ Attributs ------------------------------------

    /**
     * Bean associ?
     */
    private IHistoriqueChefDePosteBean m_bean;

    // ----------------------- M?thodes -------------------------------------

    /**
     * Retourne l'accesseur du bean HistoriqueChefDePoste
     */
    protected final IHistoriqueChefDePosteBeanAccessor getBeanAccessor() {
        // Each call looks up the factory in the context and builds a fresh accessor.
        return ((IBeanAccessorFactory) this.getContext().get(IBeanAccessorFactory.class)).createHistoriqueChefDePosteBeanAccessor();
    }

    /**
     * Constructeur de l'objet HistoriqueChefDePoste
     */
    protected AbstractHistoriqueChefDePoste(IContext context) {
        super(context);
        // Runs before any bean is attached, so an override must not use getBean or bean data.
        this.initObject();
    }

    /**
     * Retourne le bean associ? ? l'objet m?tier
     */
    protected final IHistoriqueChefDePosteBean getBean() {
        return m_bean;
    }

    /**
     * V?rifie que l'utilisateur peut modifier la table HistoriqueChefDePoste.
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // Role selection: a null OID requires creation rights, and an existing OID requires
        // modification rights.
        if (this.getBean().getOID() != null) {
            this.checkAuthorization(HistoriqueChefDePosteRoles.MODIFICATION);
        } else {
            this.checkAuthorization(HistoriqueChefDePosteRoles.CREATION);
        }
    }

    /**
     * Initialise l'EJB ? partir du bean.
     */
    public final void setHistoriqueChefDePosteBean(IHistoriqueChefDePosteBean bean) {
        // The bean is assigned first so both initialisation hooks see it.
        m_bean = bean;
        this.initBean();
        try {
            this.initProcess();
        } catch (WrappedException e) {
            // Processor failures end here as a log entry only; the caller gets no exception.
            this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    /**
     * Calcul le hascode de l'EJB ? partir du bean.
     */
    public int hashCode() {
        // Fails if no bean has been set; it mirrors equals by using the bean's hash.
        return this.getBean().hashCode();
    }

    /**
     * Compare l'EJB ? un Object
     */
    public boolean equals(Object object) {
        if (object instanceof AbstractHistoriqueChefDePoste) {
            AbstractHistoriqueChefDePoste entity = (AbstractHistoriqueChefDePoste) object;
            // Equality is decided by the beans alone, not by the wrapper objects.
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
            // Returns a copy, so changing the result leaves the bean's own OID unchanged.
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
