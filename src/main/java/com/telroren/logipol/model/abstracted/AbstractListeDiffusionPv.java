package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ListeDiffusionPvRoles;
import com.telroren.logipol.model.bean.IListeDiffusionPvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IListeDiffusionPvBeanAccessor;

import java.util.logging.Level;

/**
 * Représentation abstraite d'un ListeDiffusionPv.
 */
public abstract class AbstractListeDiffusionPv
    extends BusinessObject
{

    /**
     * Construit une nouvelle instance et initialise l'objet.
     * @param context le context
     * @see #initObject()
     */
    protected AbstractListeDiffusionPv(IContext context)
    {
        // The superclass constructor runs first, so the context is available. The bean is null
        // while initObject runs, so overrides must not call getBean, hashCode, equals or getOID.
        super(context);
        initObject();
    }

    /**
     * Retourne un bean accessor pour la persistance des données et instances.
     */
    protected final IListeDiffusionPvBeanAccessor getBeanAccessor()
    {
        // The factory is read from the context on every call and the accessor is not cached. The
        // call fails if no IBeanAccessorFactory is registered.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createListeDiffusionPvBeanAccessor();
    }

    /**
     * Retourne le bean encapsulé dans cette instance.
     */
    protected final IListeDiffusionPvBean getBean()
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
        // An object without an OID is new, so it is checked against the creation right; one that
        // has an OID is checked against the modification right.
        if(getBean().getOID() != null)
            this.checkAuthorization(ListeDiffusionPvRoles.MODIFICATION);
        else
            this.checkAuthorization(ListeDiffusionPvRoles.CREATION);
    }

    /**
     * Initialise cet objet avec le bean donné, puis initialise le bean et les processeurs.
     * Les erreurs des processeurs sont journalisées.
     * @param bean le {@link IListeDiffusionPvBean} contenant les données de l'objet
     * @see #initBean()
     */
    public final void setListeDiffusionPvBean(IListeDiffusionPvBean bean)
    {
        // The bean is stored before the hooks run, because both of them access it through getBean.
        m_bean = bean;
        initBean();
        try
        {
            // This runs after initBean. A WrappedException from the processors is only logged, and
            // the setter returns as if it had succeeded; other runtime exceptions are not caught.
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
        // This throws NullPointerException before any bean is set. Hashing and equality both
        // depend solely on the bean.
        return getBean().hashCode();
    }

    /**
     * Détermine si cette instance de ListeDiffusionPv est égale à l'objet passé en argument. Si l'objet passé en argument est
     * une instance de {@link AbstractListeDiffusionPv}, la valeur retournée compare les bean encapsulés, comme déterminée par
     * la méthode equals du bean. Sinon, la comparaison est déléguée à la classe parente.
     * @param obj l'objet à comparer
     * @return true si les bean encapsulés sont égaux, sinon le résultat de super.equals(obj)
     */
    public boolean equals(Object obj)
    {
        // Two objects of different concrete subclasses are equal when their beans are equal. null
        // falls through to super.equals.
        if(obj instanceof AbstractListeDiffusionPv)
        {
            AbstractListeDiffusionPv other = (AbstractListeDiffusionPv)obj;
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
        // Returning a copy protects the bean's own OID from changes made by callers.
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
    private IListeDiffusionPvBean m_bean;
}
