package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.JournalPersistanceRoles;
import com.telroren.logipol.model.bean.IJournalPersistanceBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IJournalPersistanceBeanAccessor;

import java.util.logging.Level;

/**
 * Représentation abstraite d'un JournalPersistance.
 */
public abstract class AbstractJournalPersistance
    extends BusinessObject
{

    /**
     * Construit une nouvelle instance et initialise l'objet.
     * @param context le context
     * @see #initObject()
     */
    protected AbstractJournalPersistance(IContext context)
    {
        // The superclass constructor runs first, so the context exists when initObject runs. No
        // bean is set yet, so an override of initObject must not use getBean, hashCode, equals or
        // getOID, or it fails with NullPointerException.
        super(context);
        initObject();
    }

    /**
     * Retourne un bean accessor pour la persistance des données et instances.
     */
    protected final IJournalPersistanceBeanAccessor getBeanAccessor()
    {
        // Each call goes back to the factory found in the context; no accessor is stored. A
        // missing IBeanAccessorFactory in the context makes this fail.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createJournalPersistanceBeanAccessor();
    }

    /**
     * Retourne le bean encapsulé dans cette instance.
     */
    protected final IJournalPersistanceBean getBean()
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
        // With no OID the object has not been stored yet, so saving it requires the creation
        // right; an existing OID requires the modification right.
        if(getBean().getOID() != null)
            this.checkAuthorization(JournalPersistanceRoles.MODIFICATION);
        else
            this.checkAuthorization(JournalPersistanceRoles.CREATION);
    }

    /**
     * Initialise cet objet avec le bean donné, puis initialise le bean et les processeurs.
     * Les erreurs des processeurs sont journalisées.
     * @param bean le {@link IJournalPersistanceBean} contenant les données de l'objet
     * @see #initBean()
     */
    public final void setJournalPersistanceBean(IJournalPersistanceBean bean)
    {
        // This must precede initBean and initProcess, which both read the bean.
        m_bean = bean;
        initBean();
        try
        {
            // This runs after initBean so processors see a prepared bean. Only WrappedException is
            // caught and logged; the object stays usable and other runtime exceptions propagate.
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
        // This fails with NullPointerException until a bean is set. It depends only on the bean,
        // as equals does.
        return getBean().hashCode();
    }

    /**
     * Détermine si cette instance de JournalPersistance est égale à l'objet passé en argument. Si l'objet passé en argument est
     * une instance de {@link AbstractJournalPersistance}, la valeur retournée compare les bean encapsulés, comme déterminée par
     * la méthode equals du bean. Sinon, la comparaison est déléguée à la classe parente.
     * @param obj l'objet à comparer
     * @return true si les bean encapsulés sont égaux, sinon le résultat de super.equals(obj)
     */
    public boolean equals(Object obj)
    {
        // Equality ignores the concrete subclass: two subclasses with equal beans are equal. null
        // is passed on to super.equals.
        if(obj instanceof AbstractJournalPersistance)
        {
            AbstractJournalPersistance other = (AbstractJournalPersistance)obj;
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
        // It hands out a copy so callers cannot modify the bean's identifier.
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
    private IJournalPersistanceBean m_bean;
}
