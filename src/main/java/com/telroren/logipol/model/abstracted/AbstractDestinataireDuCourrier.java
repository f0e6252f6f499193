package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DestinataireDuCourrierRoles;
import com.telroren.logipol.model.bean.IDestinataireDuCourrierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDestinataireDuCourrierBeanAccessor;

import java.util.logging.Level;

/**
 * Base for destinataire du courrier business objects backed by an IDestinataireDuCourrierBean. The
 * bean is null until setDestinataireDuCourrierBean is called, and the methods reading it throw
 * NullPointerException before then.
 */
public abstract class AbstractDestinataireDuCourrier extends BusinessObject
{

    /**
     * Constructeur. 
     * 
     * @param
     *          context le contexte d'utilisation
     */
    protected AbstractDestinataireDuCourrier(IContext context)
    {
        super(context);
        // Runs during construction, before subclass initialisers run and while the bean is still
        // null.
        initObject();
    }

    /* ============================== BEAN ACCESSOR ================================= */
    /**
     * Retourne l'accesseur de bean.
     * @return
     *          accesseur de bean
     */
    protected final IDestinataireDuCourrierBeanAccessor getBeanAccessor()
    {
        // Creates a new accessor per call from the IBeanAccessorFactory held by the context.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDestinataireDuCourrierBeanAccessor();
    }

    /* ================================ BEAN ACCESS ================================= */
    /**
     * Attribut destinataireducourrierBean
     */
    private IDestinataireDuCourrierBean              m_bean;

    /**
     * Retourne le bean.<br/>
     * Si l'objet n'a pas encore ete initialise, retourne null.
     * 
     * @return
     *          bean.
     */
    protected final IDestinataireDuCourrierBean getBean()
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
        // With no OID the bean counts as new and requires CREATION. With an OID it requires
        // MODIFICATION.
        if (getBean().getOID() != null) checkAuthorization(DestinataireDuCourrierRoles.MODIFICATION);
        else checkAuthorization(DestinataireDuCourrierRoles.CREATION);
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
    public final void setDestinataireDuCourrierBean(IDestinataireDuCourrierBean bean)
    {
        // Assigned before initBean so the hook can use getBean().
        this.m_bean = bean;
        initBean();
        try
        {
            // Only WrappedException is caught. It is logged at SEVERE level, and the object stays
            // initialised with the bean.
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
        // Delegates to the bean in step with equals.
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
        if (obj instanceof AbstractDestinataireDuCourrier)
        {
            AbstractDestinataireDuCourrier destinataireducourrier = (AbstractDestinataireDuCourrier) obj;
            // Equality rests on the beans, not on the concrete subclass.
            return getBean().equals(destinataireducourrier.getBean());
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
        // A copy is returned so the bean's OID cannot be modified by callers.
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

}
