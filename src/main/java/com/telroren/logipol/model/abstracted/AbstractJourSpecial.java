package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.JourSpecialRoles;
import com.telroren.logipol.model.bean.IJourSpecialBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IJourSpecialBeanAccessor;

import java.util.logging.Level;

/**
 * Représentation abstraite d'un JourSpecial.
 */
public abstract class AbstractJourSpecial
    extends BusinessObject
{

    /**
     * Construit une nouvelle instance et initialise l'objet.
     * @param context le context
     * @see #initObject()
     */
    protected AbstractJourSpecial(IContext context)
    {
        // The superclass constructor runs first, so the context is available to initObject. The
        // bean is not yet set: an override of initObject must not use getBean, hashCode, equals or
        // getOID.
        super(context);
        initObject();
    }

    /**
     * Retourne un bean accessor pour la persistance des données et instances.
     */
    protected final IJourSpecialBeanAccessor getBeanAccessor()
    {
        // The accessor is requested from the factory in the context on each call and is not kept.
        // A context without an IBeanAccessorFactory makes this call fail.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createJourSpecialBeanAccessor();
    }

    /**
     * Retourne le bean encapsulé dans cette instance.
     */
    protected final IJourSpecialBean getBean()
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
        // A bean without an OID has never been saved, so it is checked against the creation right;
        // otherwise the modification right applies.
        if(getBean().getOID() != null)
            this.checkAuthorization(JourSpecialRoles.MODIFICATION);
        else
            this.checkAuthorization(JourSpecialRoles.CREATION);
    }

    /**
     * Initialise cet objet avec le bean donné, puis initialise le bean et les processeurs.
     * Les erreurs des processeurs sont journalisées.
     * @param bean le {@link IJourSpecialBean} contenant les données de l'objet
     * @see #initBean()
     */
    public final void setJourSpecialBean(IJourSpecialBean bean)
    {
        // The field must be set before the hooks below, which read the bean through getBean.
        m_bean = bean;
        initBean();
        try
        {
            // This runs after initBean so processors work on the prepared bean. A WrappedException
            // is only logged, leaving the object in use; other runtime exceptions escape.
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
        // This throws NullPointerException while no bean is set. It matches equals because both
        // depend only on the bean.
        return getBean().hashCode();
    }

    /**
     * Détermine si cette instance de JourSpecial est égale à l'objet passé en argument. Si l'objet passé en argument est
     * une instance de {@link AbstractJourSpecial}, la valeur retournée compare les bean encapsulés, comme déterminée par
     * la méthode equals du bean. Sinon, la comparaison est déléguée à la classe parente.
     * @param obj l'objet à comparer
     * @return true si les bean encapsulés sont égaux, sinon le résultat de super.equals(obj)
     */
    public boolean equals(Object obj)
    {
        // Any two subclasses of this type are equal if their beans are equal, even if their
        // concrete classes differ. null goes to super.equals.
        if(obj instanceof AbstractJourSpecial)
        {
            AbstractJourSpecial other = (AbstractJourSpecial)obj;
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
        // The copy keeps callers from changing the identifier held by the bean.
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
    private IJourSpecialBean m_bean;
}
