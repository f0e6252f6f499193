package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.DestinataireCourrierRoles;
import com.telroren.logipol.model.bean.IDestinataireCourrierBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IDestinataireCourrierBeanAccessor;

import java.util.logging.Level;

/**
 * Base for destinataire courrier business objects backed by an IDestinataireCourrierBean. Before
 * setDestinataireCourrierBean is called the bean is null, so hashCode, equals, getOID, hasOID and
 * the save check would throw NullPointerException.
 */
public abstract class AbstractDestinataireCourrier extends BusinessObject
{

    /**
     * Constructeur. 
     * 
     * @param
     *          context le contexte d'utilisation
     */
    protected AbstractDestinataireCourrier(IContext context)
    {
        super(context);
        // Called from the constructor, where subclass fields are still default and no bean is set.
        initObject();
    }

    /* ============================== BEAN ACCESSOR ================================= */
    /**
     * Retourne l'accesseur de bean.
     * @return
     *          accesseur de bean
     */
    protected final IDestinataireCourrierBeanAccessor getBeanAccessor()
    {
        // A fresh accessor is obtained from the context's factory each time this is called.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createDestinataireCourrierBeanAccessor();
    }

    /* ================================ BEAN ACCESS ================================= */
    /**
     * Attribut destinatairecourrierBean
     */
    private IDestinataireCourrierBean              m_bean;

    /**
     * Retourne le bean.<br/>
     * Si l'objet n'a pas encore ete initialise, retourne null.
     * 
     * @return
     *          bean.
     */
    protected final IDestinataireCourrierBean getBean()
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
        // The OID decides the right: none means CREATION, present means MODIFICATION.
        if (getBean().getOID() != null) checkAuthorization(DestinataireCourrierRoles.MODIFICATION);
        else checkAuthorization(DestinataireCourrierRoles.CREATION);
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
    public final void setDestinataireCourrierBean(IDestinataireCourrierBean bean)
    {
        // Must precede initBean, which reads the bean through getBean().
        this.m_bean = bean;
        initBean();
        try
        {
            // A WrappedException is logged and swallowed, so setup continues with the bean in
            // place. Other exceptions still propagate.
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
        // Hashes the bean, matching equals, which compares beans.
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
        if (obj instanceof AbstractDestinataireCourrier)
        {
            AbstractDestinataireCourrier destinatairecourrier = (AbstractDestinataireCourrier) obj;
            // Compares beans only, so different subclasses holding equal beans are equal.
            return getBean().equals(destinatairecourrier.getBean());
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
        // The copy keeps the bean's own OID from being altered through the result.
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
