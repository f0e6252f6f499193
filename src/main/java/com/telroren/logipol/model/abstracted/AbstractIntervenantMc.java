package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.IntervenantMcRoles;
import com.telroren.logipol.model.bean.IIntervenantMcBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IIntervenantMcBeanAccessor;

import java.util.logging.Level;

/**
 * Représentation abstraite d'un IntervenantMc.
 */
public abstract class AbstractIntervenantMc
    extends BusinessObject
{

    /**
     * Construit une nouvelle instance et initialise l'objet.
     * @param context le context
     * @see #initObject()
     */
    protected AbstractIntervenantMc(IContext context)
    {
        // The superclass constructor runs first, so the context is available to initObject. The
        // bean is still null here: an override of initObject must not touch getBean, hashCode,
        // equals or getOID.
        super(context);
        initObject();
    }

    /**
     * Retourne un bean accessor pour la persistance des données et instances.
     */
    protected final IIntervenantMcBeanAccessor getBeanAccessor()
    {
        // The factory is looked up in the context on every call and nothing is cached. The context
        // must hold an IBeanAccessorFactory, or the cast or the call fails.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createIntervenantMcBeanAccessor();
    }

    /**
     * Retourne le bean encapsulé dans cette instance.
     */
    protected final IIntervenantMcBean getBean()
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
        // A null OID means the bean has never been persisted, so saving it needs the creation
        // right rather than the modification right.
        if(getBean().getOID() != null)
            this.checkAuthorization(IntervenantMcRoles.MODIFICATION);
        else
            this.checkAuthorization(IntervenantMcRoles.CREATION);
    }

    /**
     * Initialise cet objet avec le bean donné, puis initialise le bean et les processeurs.
     * Les erreurs des processeurs sont journalisées.
     * @param bean le {@link IIntervenantMcBean} contenant les données de l'objet
     * @see #initBean()
     */
    public final void setIntervenantMcBean(IIntervenantMcBean bean)
    {
        // The field is assigned before the hooks run, so initBean and initProcess both see the new
        // bean.
        m_bean = bean;
        initBean();
        try
        {
            // This runs after initBean, so processors see a bean that is already prepared. Only
            // WrappedException is caught and logged, and the setter then returns normally; any
            // other runtime exception still propagates.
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
        // This fails with NullPointerException until a bean has been set. It delegates to the
        // bean, like equals, so equal objects keep equal hashes.
        return getBean().hashCode();
    }

    /**
     * Détermine si cette instance de IntervenantMc est égale à l'objet passé en argument. Si l'objet passé en argument est
     * une instance de {@link AbstractIntervenantMc}, la valeur retournée compare les bean encapsulés, comme déterminée par
     * la méthode equals du bean. Sinon, la comparaison est déléguée à la classe parente.
     * @param obj l'objet à comparer
     * @return true si les bean encapsulés sont égaux, sinon le résultat de super.equals(obj)
     */
    public boolean equals(Object obj)
    {
        // Two different concrete subclasses compare equal when their beans are equal. A null
        // argument falls through to the superclass.
        if(obj instanceof AbstractIntervenantMc)
        {
            AbstractIntervenantMc other = (AbstractIntervenantMc)obj;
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
        // A copy is returned so that callers cannot alter the bean's own OID.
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
    private IIntervenantMcBean m_bean;
}
