package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DestinatairesRoles;
import com.telroren.logipol.model.bean.IDestinatairesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDestinatairesBeanAccessor;

import java.util.logging.Level;

/**
 * Base for destinataires business objects backed by an IDestinatairesBean. Until
 * setDestinatairesBean runs the bean is null, and the bean-reading methods throw
 * NullPointerException.
 */
public abstract class AbstractDestinataires extends BusinessObject
{

    /**
     * Constructeur. 
     * 
     * @param
     *          context le contexte d'utilisation
     */
    protected AbstractDestinataires(IContext context)
    {
        super(context);
        // Called from the constructor, so subclass fields are unset and no bean exists yet.
        initObject();
    }

    /* ============================== BEAN ACCESSOR ================================= */
    /**
     * Retourne l'accesseur de bean.
     * @return
     *          accesseur de bean
     */
    protected final IDestinatairesBeanAccessor getBeanAccessor()
    {
        // Each call returns a new accessor from the context's factory.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDestinatairesBeanAccessor();
    }

    /* ================================ BEAN ACCESS ================================= */
    /**
     * Attribut destinatairesBean
     */
    private IDestinatairesBean              m_bean;

    /**
     * Retourne le bean.<br/>
     * Si l'objet n'a pas encore ete initialise, retourne null.
     * 
     * @return
     *          bean.
     */
    protected final IDestinatairesBean getBean()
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
        // A missing OID selects the CREATION check, and an existing OID selects MODIFICATION.
        if (getBean().getOID() != null) checkAuthorization(DestinatairesRoles.MODIFICATION);
        else checkAuthorization(DestinatairesRoles.CREATION);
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
    public final void setDestinatairesBean(IDestinatairesBean bean)
    {
        // Stored first because initBean reads the bean through getBean().
        this.m_bean = bean;
        initBean();
        try
        {
            // A WrappedException is logged, not propagated, so a processor failure leaves the
            // object in use with its bean.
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
        // Based on the bean so that it agrees with equals.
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
        if (obj instanceof AbstractDestinataires)
        {
            AbstractDestinataires destinataires = (AbstractDestinataires) obj;
            // Only the beans decide equality, whatever the concrete subclass.
            return getBean().equals(destinataires.getBean());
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
        // Copied so callers cannot change the identifier held by the bean.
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

    public abstract void save() throws DataAccessException, UnauthorizedOperationException;
    public abstract void delete() throws DataAccessException, UnauthorizedOperationException;
}
