package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.GradeRoles;
import com.telroren.logipol.model.bean.IGradeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGradeBeanAccessor;

import java.util.logging.Level;

/**
 * Classe m?tier g?n?r?e ? partir du bean IGradeBean.<br>
 */
public abstract class AbstractGrade extends BusinessObject {

    // ------------------------ Attributs ------------------------------------

    /**
     * Bean associ?
     */
    private IGradeBean m_bean;

    // ----------------------- M?thodes -------------------------------------

    /**
     * Retourne l'accesseur du bean Grade
     */
    protected final IGradeBeanAccessor getBeanAccessor() {
        // Each call asks the context for the factory and creates a new accessor.
        return ((IBeanAccessorFactory) this.getContext().get(IBeanAccessorFactory.class)).createGradeBeanAccessor();
    }

    /**
     * Constructeur de l'objet Grade
     */
    protected AbstractGrade(IContext context) {
        super(context);
        // Runs before any bean exists, so getBean returns null inside overrides of initObject.
        this.initObject();
    }

    /**
     * Retourne le bean associ? ? l'objet m?tier
     */
    protected final IGradeBean getBean() {
        return m_bean;
    }

    /**
     * V?rifie que l'utilisateur peut modifier la table Grade.
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException {
        // An absent OID marks an unsaved record, which requires creation rights rather than
        // modification rights.
        if (this.getBean().getOID() != null) {
            this.checkAuthorization(GradeRoles.MODIFICATION);
        } else {
            this.checkAuthorization(GradeRoles.CREATION);
        }
    }

    /**
     * Initialise l'EJB ? partir du bean.
     */
    public final void setGradeBean(IGradeBean bean) {
        // Assigned before the hooks so they read the new bean.
        m_bean = bean;
        this.initBean();
        try {
            this.initProcess();
        } catch (WrappedException e) {
            // A failed initProcess is logged only; callers are not told, and the bean stays set.
            this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    /**
     * Calcul le hascode de l'EJB ? partir du bean.
     */
    public int hashCode() {
        // The bean must be set, and hashing follows the bean so it matches equals.
        return this.getBean().hashCode();
    }

    /**
     * Compare l'EJB ? un Object
     */
    public boolean equals(Object object) {
        if (object instanceof AbstractGrade) {
            AbstractGrade entity = (AbstractGrade) object;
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
            // A copy keeps callers from changing the bean's OID.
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
