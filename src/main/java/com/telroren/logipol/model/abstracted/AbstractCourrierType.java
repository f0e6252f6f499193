package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.CourrierTypeRoles;
import com.telroren.logipol.model.bean.ICourrierTypeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICourrierTypeBeanAccessor;

import java.util.logging.Level;

/**
 * Base for courrier type business objects backed by an ICourrierTypeBean. Before
 * setCourrierTypeBean is called the bean is null, and every method that reads it throws
 * NullPointerException.
 */
public abstract class AbstractCourrierType extends BusinessObject
{

    /**
     * Constructeur. 
     * 
     * @param
     *          context le contexte d'utilisation
     */
    protected AbstractCourrierType(IContext context)
    {
        super(context);
        // Called while still constructing, so subclass fields are unset and getBean() returns null
        // here.
        initObject();
    }

    /* ============================== BEAN ACCESSOR ================================= */
    /**
     * Retourne l'accesseur de bean.
     * @return
     *          accesseur de bean
     */
    protected final ICourrierTypeBeanAccessor getBeanAccessor()
    {
        // Each call builds a fresh accessor from the factory registered in the context under
        // IBeanAccessorFactory.class.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createCourrierTypeBeanAccessor();
    }

    /* ================================ BEAN ACCESS ================================= */
    /**
     * Attribut courrierTypeBean
     */
    private ICourrierTypeBean              m_bean;

    /**
     * Retourne le bean.<br/>
     * Si l'objet n'a pas encore ete initialise, retourne null.
     * 
     * @return
     *          bean.
     */
    protected final ICourrierTypeBean getBean()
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
        // No OID means the bean has never been saved, so the CREATION right applies. Any OID
        // requires MODIFICATION.
        if (getBean().getOID() != null) checkAuthorization(CourrierTypeRoles.MODIFICATION);
        else checkAuthorization(CourrierTypeRoles.CREATION);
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
    public final void setCourrierTypeBean(ICourrierTypeBean bean)
    {
        // Assigned first because initBean relies on getBean() returning this bean.
        this.m_bean = bean;
        initBean();
        try
        {
            // A WrappedException from the processors is only logged at SEVERE level. The bean
            // stays set and the caller is not told.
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
        // Matches equals by hashing the bean, which keeps the equals/hashCode contract as long as
        // the bean honours it.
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
        if (obj instanceof AbstractCourrierType)
        {
            AbstractCourrierType courrierType = (AbstractCourrierType) obj;
            // Objects of different subclasses compare equal when their beans are equal.
            return getBean().equals(courrierType.getBean());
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
        // Copied so the caller cannot mutate the identifier held by the bean.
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

    public abstract String getDescription();
    public abstract String getNom();
    public abstract String getNomModele();
    public abstract void setDescription(String string);
    public abstract void setNom(String string);
    public abstract void setNomModele(String string);
    public abstract void save() throws DataAccessException, UnauthorizedOperationException;
    public abstract void delete() throws DataAccessException, UnauthorizedOperationException;
}
