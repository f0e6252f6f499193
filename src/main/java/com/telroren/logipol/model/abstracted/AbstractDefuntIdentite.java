package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DefuntIdentiteRoles;
import com.telroren.logipol.model.bean.IDefuntIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDefuntIdentiteBeanAccessor;

import java.util.Date;
import java.util.logging.Level;

/**
 * Base for defunt identite business objects backed by an IDefuntIdentiteBean. The bean stays null
 * until setDefuntIdentiteBean is called, and methods that read it throw NullPointerException
 * before that.
 */
public abstract class AbstractDefuntIdentite extends BusinessObject
{

    /**
     * Constructeur. 
     * 
     * @param
     *          context le contexte d'utilisation
     */
    protected AbstractDefuntIdentite(IContext context)
    {
        super(context);
        // Invoked during construction, before subclass field initialisers have run and before any
        // bean is set.
        initObject();
    }

    /* ============================== BEAN ACCESSOR ================================= */
    /**
     * Retourne l'accesseur de bean.
     * @return
     *          accesseur de bean
     */
    protected final IDefuntIdentiteBeanAccessor getBeanAccessor()
    {
        // A new accessor is created per call from the context's IBeanAccessorFactory, and nothing
        // is cached.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDefuntIdentiteBeanAccessor();
    }

    /* ================================ BEAN ACCESS ================================= */
    /**
     * Attribut defuntidentiteBean
     */
    private IDefuntIdentiteBean              m_bean;

    /**
     * Retourne le bean.<br/>
     * Si l'objet n'a pas encore ete initialise, retourne null.
     * 
     * @return
     *          bean.
     */
    protected final IDefuntIdentiteBean getBean()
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
        // The presence of an OID tells an existing record, needing MODIFICATION, apart from a new
        // one, needing CREATION.
        if (getBean().getOID() != null) checkAuthorization(DefuntIdentiteRoles.MODIFICATION);
        else checkAuthorization(DefuntIdentiteRoles.CREATION);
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
    public final void setDefuntIdentiteBean(IDefuntIdentiteBean bean)
    {
        // Set before initBean so that the hook can read the bean through getBean().
        this.m_bean = bean;
        initBean();
        try
        {
            // Only WrappedException is absorbed and logged, so the bean assignment and initBean
            // work are kept when it fails.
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
        // Delegates to the bean to stay consistent with equals.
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
        if (obj instanceof AbstractDefuntIdentite)
        {
            AbstractDefuntIdentite defuntidentite = (AbstractDefuntIdentite) obj;
            // Only the beans are compared, so the concrete subclass does not affect equality.
            return getBean().equals(defuntidentite.getBean());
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
        // Returns a copy, leaving the bean's own OID out of the caller's reach.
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

    public abstract String getComplementAdresse();
    public abstract void setComplementAdresse(String newValue);
    public abstract String getNomMere();
    public abstract String getNomPere();
    public abstract String getPrenomMere();
    public abstract String getPrenomPere();
    public abstract void setNomMere(String newValue);
    public abstract void setNomPere(String newValue);
    public abstract void setPrenomMere(String newValue);
    public abstract void setPrenomPere(String newValue);
    public abstract Date getDateDeces();
    public abstract void setDateDeces(Date newValue);
    public abstract String getLieuDeces();
    public abstract void setLieuDeces(String newValue);
    public abstract Date getDateInhumation();
    public abstract void setDateInhumation(Date newValue);
    public abstract String getLieuInhumation();
    public abstract void setLieuInhumation(String newValue);
    public abstract void setNomMedecin(String newValue);
    public abstract String getNomMedecin();
    public abstract void setPrenomMedecin(String newValue);
    public abstract String getPrenomMedecin();
    public abstract String getNumeroActeDeDeces();
}
