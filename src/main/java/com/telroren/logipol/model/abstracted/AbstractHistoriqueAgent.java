package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.HistoriqueAgentRoles;
import com.telroren.logipol.model.bean.IHistoriqueAgentBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IHistoriqueAgentBeanAccessor;

import java.util.logging.Level;

/**
 * Classe m?tier g?n?r?e ? partir du bean IHistoriqueAgentBean.<br>
 */
public abstract class AbstractHistoriqueAgent extends BusinessObject {

    // ------------------------ Attributs ------------------------------------

    /**
     * Bean associ?
     */
    private IHistoriqueAgentBean m_bean;

    // ----------------------- M?thodes -------------------------------------

    /**
     * Retourne l'accesseur du bean HistoriqueAgent
     */
    protected final IHistoriqueAgentBeanAccessor getBeanAccessor() {
        // The factory is resolved from the context each time and a new accessor is created per
        // call.
        return ((IBeanAccessorFactory) this.getContext().get(IBeanAccessorFactory.class)).createHistoriqueAgentBeanAccessor();
    }

    /**
     * Constructeur de l'objet HistoriqueAgent
     */
    protected AbstractHistoriqueAgent(IContext context) {
        super(context);
        // No bean is set yet at this point, so initObject overrides cannot read bean data.
        this.initObject();
    }

    /**
     * Retourne le bean associ? ? l'objet m?tier
     */
    protected final IHistoriqueAgentBean getBean() {
        return m_bean;
    }

    /**
     * V?rifie que l'utilisateur peut modifier la table HistoriqueAgent.
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // The OID decides the required role: null means creation, present means modification.
        if (this.getBean().getOID() != null) {
            this.checkAuthorization(HistoriqueAgentRoles.MODIFICATION);
        } else {
            this.checkAuthorization(HistoriqueAgentRoles.CREATION);
        }
    }

    /**
     * Initialise l'EJB ? partir du bean.
     */
    public final void setHistoriqueAgentBean(IHistoriqueAgentBean bean) {
        // The bean must be in place before initBean and initProcess, which both rely on it.
        m_bean = bean;
        this.initBean();
        try {
            this.initProcess();
        } catch (WrappedException e) {
            // Errors from initProcess are swallowed after logging, so the object may be partly
            // initialised.
            this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    /**
     * Calcul le hascode de l'EJB ? partir du bean.
     */
    public int hashCode() {
        // Depends on a bean being set; equal beans give equal hashes, as equals requires.
        return this.getBean().hashCode();
    }

    /**
     * Compare l'EJB ? un Object
     */
    public boolean equals(Object object) {
        if (object instanceof AbstractHistoriqueAgent) {
            AbstractHistoriqueAgent entity = (AbstractHistoriqueAgent) object;
            // Equality is delegated entirely to the beans of the two objects.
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
            // Returns a copy so the caller cannot change the OID stored in the bean.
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
