package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DepartementRoles;
import com.telroren.logipol.model.bean.IDepartementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDepartementBeanAccessor;

import java.util.logging.Level;

/**
 * Base for departement business objects backed by an IDepartementBean. Until setDepartementBean
 * runs the bean is null and the bean-reading methods throw NullPointerException.
 */
public abstract class AbstractDepartement extends BusinessObject
{

    /**
     * Constructeur. 
     * 
     * @param
     *          context le contexte d'utilisation
     */
    protected AbstractDepartement(IContext context)
    {
        super(context);
        // Runs inside the constructor, so subclass state is not yet initialised and the bean is
        // null.
        initObject();
    }

    /* ============================== BEAN ACCESSOR ================================= */
    /**
     * Retourne l'accesseur de bean.
     * @return
     *          accesseur de bean
     */
    protected final IDepartementBeanAccessor getBeanAccessor()
    {
        // Builds a new accessor on each call from the context's factory.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDepartementBeanAccessor();
    }

    /* ================================ BEAN ACCESS ================================= */
    /**
     * Attribut departementBean
     */
    private IDepartementBean              m_bean;

    /**
     * Retourne le bean.<br/>
     * Si l'objet n'a pas encore ete initialise, retourne null.
     * 
     * @return
     *          bean.
     */
    protected final IDepartementBean getBean()
    {
        return m_bean;
    }

    /* =============================== AUTHORIZATIONS ============================== */
    
    /**
     * Verifie le droit de modification si le bean a deja un OID, sinon le droit de creation.
     */
    @Override
    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        // An unsaved bean, one without an OID, is checked against CREATION. A saved one is checked
        // against MODIFICATION.
        if (getBean().getOID() != null) checkAuthorization(DepartementRoles.MODIFICATION);
        else checkAuthorization(DepartementRoles.CREATION);
    }
    

    /* ============================== INITIALISATION ============================== */
    /**
     * Implementation du constructeur.
     */
    protected void initObject()
    {
        // Laisser vide !
    }

    /**
     * Initialisation de l'objet a partir de donnees chargees.
     * 
     * @param
     *          bean le bean.
     */
    public final void setDepartementBean(IDepartementBean bean)
    {
        // Stored before initBean because that hook reads getBean().
        this.m_bean = bean;
        initBean();
        try
        {
            // Processor failures wrapped in WrappedException are logged, not rethrown. The object
            // keeps the new bean.
            initProcess();
        }
        catch (WrappedException e)
        {
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    /**
     * Implementation de initBean. Les sous-classes peuvent redefinir cette
     * methode pour initialiser l'objet à partir du bean.<br>
     * 
     * Note: le bean (getBean()) contient tous les details de l'objet. La methode
     * peut donc en extraire toutes les informations pour charger ses propres
     * membres.
     */
    protected void initBean()
    {
        // Laisser vide !
    }

    /* ================================ OPERATIONS ================================ */

    /**
     * Implementation de hashCode.
     * 
     * @see Object#hashCode()
     * @return
     *          le HashCode.
     */
    public int hashCode()
    {
        // Consistent with equals, since both rely only on the bean.
        return getBean().hashCode();
    }

    /**
     * Implementation de equals.
     * 
     * @param
     *          obj l'objet à comparer.
     * @return
     *          true si les objets sont identiques.
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof AbstractDepartement)
        {
            AbstractDepartement departement = (AbstractDepartement) obj;
            // Equal beans make the objects equal regardless of their concrete subclass.
            return getBean().equals(departement.getBean());
        }
        return super.equals(obj);
    }

    /* =========================== REQUETES SUR L'IDENTITE =========================== */

    /**
     * Retourne une copie de l'OID du bean, ou null s'il n'en a pas.
     */
    public OID getOID()
    {
        OID oid = getBean().getOID();
        // Copied so callers cannot change the bean's identifier.
        if (oid != null) return oid.copy();
        else return null;
    }

    /**
     * Indique si le bean possede un OID.
     */
    public boolean hasOID()
    {
        return getBean().hasOID();
    }

    /* ================================ OPERATIONS METIER ================================ */

    public abstract boolean getActif();
    public abstract String getCodeDepartement();
    public abstract String getLibelle();
}
