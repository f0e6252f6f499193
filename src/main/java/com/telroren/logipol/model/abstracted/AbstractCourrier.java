package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.Courrier;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.TypeCourrier;
import com.telroren.logipol.model.auth.CourrierRoles;
import com.telroren.logipol.model.bean.ICourrierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICourrierBeanAccessor;
import com.telroren.logipol.model.oid.CourrierOID;

import java.util.logging.Level;

/**
 * Base for courrier business objects whose state lives in an ICourrierBean. Until setCourrierBean
 * is called the bean is null, so hashCode, equals, getOID, hasOID and checkSaveAuthorization would
 * throw NullPointerException.
 */
public abstract class AbstractCourrier extends BusinessObject
{

    /**
     * Constructeur. 
     * 
     * @param
     *          context le contexte d'utilisation
     */
    protected AbstractCourrier(IContext context)
    {
        super(context);
        // Runs from the constructor, so a subclass override sees its own fields not yet
        // initialised and the bean still null.
        initObject();
    }

    /* ============================== BEAN ACCESSOR ================================= */
    /**
     * Retourne l'accesseur de bean.
     * @return
     *          accesseur de bean
     */
    protected final ICourrierBeanAccessor getBeanAccessor()
    {
        // A new accessor is obtained from the context's factory on every call. The cast assumes
        // the context holds an IBeanAccessorFactory under that key.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createCourrierBeanAccessor();
    }

    /* ================================ BEAN ACCESS ================================= */
    /**
     * Attribut courrierBean
     */
    private ICourrierBean              m_bean;

    /**
     * Retourne le bean.<br/>
     * Si l'objet n'a pas encore ete initialise, retourne null.
     * 
     * @return
     *          bean.
     */
    protected final ICourrierBean getBean()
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
        // The choice rests on the OID alone: a bean with no OID is treated as a new record and
        // needs CREATION, otherwise MODIFICATION.
        if (getBean().getOID() != null) checkAuthorization(CourrierRoles.MODIFICATION);
        else checkAuthorization(CourrierRoles.CREATION);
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
    public final void setCourrierBean(ICourrierBean bean)
    {
        // The bean is stored before initBean runs, because initBean reads it through getBean().
        this.m_bean = bean;
        initBean();
        try
        {
            // Only WrappedException is caught and logged, so the object stays usable with its bean
            // set even if processor initialisation fails. Other runtime exceptions propagate.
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
        // Kept consistent with equals: both delegate to the bean, so two objects sharing equal
        // beans hash alike.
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
        if (obj instanceof AbstractCourrier)
        {
            AbstractCourrier courrier = (AbstractCourrier) obj;
            // Equality is decided by the beans alone, so any two AbstractCourrier subclasses with
            // equal beans compare equal.
            return getBean().equals(courrier.getBean());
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
        // A copy is returned so callers cannot alter the bean's own OID through the result.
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

    public abstract String getObservations();
    public abstract TypeCourrier getTypeCourrier() throws DataAccessException, UnauthorizedOperationException;
    public abstract void setReponseCourrier(Courrier reponseCourrier);
    public abstract Courrier getReponseCourrier() throws DataAccessException, UnauthorizedOperationException;
    public abstract CourrierOID getReponseCourrierOID();
    public abstract void save() throws DataAccessException, UnauthorizedOperationException;
}
