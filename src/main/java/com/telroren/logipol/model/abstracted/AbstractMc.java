package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.McRoles;
import com.telroren.logipol.model.bean.IMcBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMcBeanAccessor;

import java.util.logging.Level;

/**
 * Représentation abstraite d'un Mc.
 */
public abstract class AbstractMc
    extends BusinessObject
{

    /**
     * Construit une nouvelle instance et initialise l'objet.
     * @param context le context
     * @see #initObject()
     */
    protected AbstractMc(IContext context)
    {
        // The superclass constructor runs first, so the context is ready for initObject. The bean
        // is still null during initObject, so overrides must not rely on getBean or on methods
        // that use it.
        super(context);
        initObject();
    }

    /**
     * Retourne un bean accessor pour la persistance des données et instances.
     */
    protected final IMcBeanAccessor getBeanAccessor()
    {
        // The factory is fetched from the context on every call and no accessor is kept. The call
        // fails if the context has no IBeanAccessorFactory.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createMcBeanAccessor();
    }

    /**
     * Retourne le bean encapsulé dans cette instance.
     */
    protected final IMcBean getBean()
    {
        return m_bean;
    }

    /**
     * Vérifie que l'utilisateur courant est autorisé à sauvegarder les données de l'objet
     * @throws UnauthorizedOperationException si l'utilisateur courant n'a pas les droits nécessaires
     */
    protected void checkSaveAuthorization()
        throws UnauthorizedOperationException
    {
        // No OID means the object has never been saved, so the creation right applies; with an
        // OID, the modification right applies.
        if(getBean().getOID() != null)
            this.checkAuthorization(McRoles.MODIFICATION);
        else
            this.checkAuthorization(McRoles.CREATION);
    }

    /**
     * Initialise cet objet avec le bean donné, puis initialise le bean et les processeurs.
     * Les erreurs des processeurs sont journalisées.
     * @param bean le {@link IMcBean} contenant les données de l'objet
     * @see #initBean()
     */
    public final void setMcBean(IMcBean bean)
    {
        // The bean is assigned before the hooks so that both of them can read it.
        m_bean = bean;
        initBean();
        try
        {
            // This runs after initBean. Only WrappedException is caught and logged, so the object
            // stays in use; other runtime exceptions escape.
            initProcess();
        }catch(WrappedException e)
        {
            this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    /**
     * Retourne une empreinte de l'objet.
     * @return l'empreinte de l'objet
     */
    public int hashCode()
    {
        // This throws NullPointerException before a bean is set. It depends only on the bean, just
        // like equals.
        return getBean().hashCode();
    }

    /**
     * Détermine si cette instance de Mc est égale à l'objet passé en argument. Si l'objet passé en argument est
     * une instance de {@link AbstractMc}, la valeur retournée compare les bean encapsulés, comme déterminée par
     * la méthode equals du bean. Sinon, la comparaison est déléguée à la classe parente.
     * @param obj l'objet à comparer
     * @return true si les bean encapsulés sont égaux, sinon le résultat de super.equals(obj)
     */
    public boolean equals(Object obj)
    {
        // Equal beans make two objects equal even when their concrete subclasses differ; null is
        // handled by super.equals.
        if(obj instanceof AbstractMc)
        {
            AbstractMc other = (AbstractMc)obj;
            return getBean().equals(other.getBean());
        }else
        {
            return super.equals(obj);
        }
    }

    /**
     * Effectue l'initialisation de cet objet. La méthode par défaut ne fait rien et est destinée à être surchargée.
     */
    protected void initObject()
    {
    }

    /**
     * Effectue l'initialisation du bean encapsulé dans cette instance. La méthode par défaut ne fait rien et est destinée à
     * être surchargée.
     */
    protected void initBean()
    {
    }

    /**
     * Retourne une copie de l'OID de cette instance.
     * @return l'OID de cette instance, ou null s'il n'y en a pas
     */
    public OID getOID()
    {
        // A copy is returned so that the bean's OID stays unchanged by callers.
        OID oid = getBean().getOID();
        if(oid != null)
            return oid.copy();
        else
            return null;
    }

    /**
     * Indique si l'objet a un {@link OID}.
     * @return true si l'objet a un {@link OID}, false sinon.
     */
    public boolean hasOID()
    {
        return getBean().hasOID();
    }

    /** Le bean encapsulé dans cette instance. */
    private IMcBean m_bean;
}
