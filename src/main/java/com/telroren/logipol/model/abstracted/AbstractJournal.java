package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.JournalRoles;
import com.telroren.logipol.model.bean.IJournalBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IJournalBeanAccessor;

import java.util.logging.Level;

/**
 * Représentation abstraite d'un Journal.
 */
public abstract class AbstractJournal
    extends BusinessObject
{

    /**
     * Construit une nouvelle instance et initialise l'objet.
     * @param context le context
     * @see #initObject()
     */
    protected AbstractJournal(IContext context)
    {
        // The superclass constructor runs first, so the context is ready for initObject. The bean
        // is still null then, so an override must not call getBean or any method that relies on
        // it.
        super(context);
        initObject();
    }

    /**
     * Retourne un bean accessor pour la persistance des données et instances.
     */
    protected final IJournalBeanAccessor getBeanAccessor()
    {
        // This asks the context's factory again on every call; nothing is cached. The cast fails
        // if the context holds no IBeanAccessorFactory.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createJournalBeanAccessor();
    }

    /**
     * Retourne le bean encapsulé dans cette instance.
     */
    protected final IJournalBean getBean()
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
        // A null OID marks an object not yet persisted, which needs the creation right instead of
        // the modification right.
        if(getBean().getOID() != null)
            this.checkAuthorization(JournalRoles.MODIFICATION);
        else
            this.checkAuthorization(JournalRoles.CREATION);
    }

    /**
     * Initialise cet objet avec le bean donné, puis initialise le bean et les processeurs.
     * Les erreurs des processeurs sont journalisées.
     * @param bean le {@link IJournalBean} contenant les données de l'objet
     * @see #initBean()
     */
    public final void setJournalBean(IJournalBean bean)
    {
        // The assignment comes first so that initBean and initProcess work on this bean.
        m_bean = bean;
        initBean();
        try
        {
            // Processors start only after initBean. A WrappedException is logged and swallowed, so
            // the caller is not told about it; other runtime exceptions are not caught.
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
        // This throws NullPointerException before a bean is set. It stays consistent with equals,
        // which also compares only beans.
        return getBean().hashCode();
    }

    /**
     * Détermine si cette instance de Journal est égale à l'objet passé en argument. Si l'objet passé en argument est
     * une instance de {@link AbstractJournal}, la valeur retournée compare les bean encapsulés, comme déterminée par
     * la méthode equals du bean. Sinon, la comparaison est déléguée à la classe parente.
     * @param obj l'objet à comparer
     * @return true si les bean encapsulés sont égaux, sinon le résultat de super.equals(obj)
     */
    public boolean equals(Object obj)
    {
        // Instances of different concrete subclasses count as equal when their beans are equal;
        // null is handled by super.equals.
        if(obj instanceof AbstractJournal)
        {
            AbstractJournal other = (AbstractJournal)obj;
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
        // It returns a copy so the bean's OID cannot be changed through the result.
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
    private IJournalBean m_bean;
}
