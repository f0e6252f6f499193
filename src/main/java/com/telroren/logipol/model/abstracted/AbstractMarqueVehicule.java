package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.MarqueVehiculeRoles;
import com.telroren.logipol.model.bean.IMarqueVehiculeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IMarqueVehiculeBeanAccessor;

import java.util.logging.Level;

/**
 * Représentation abstraite d'un MarqueVehicule.
 */
public abstract class AbstractMarqueVehicule
    extends BusinessObject
{

    /**
     * Construit une nouvelle instance et initialise l'objet.
     * @param context le context
     * @see #initObject()
     */
    protected AbstractMarqueVehicule(IContext context)
    {
        // The superclass constructor runs first, so the context is available to initObject. At
        // that point the bean is not yet assigned, so an override of initObject must avoid
        // getBean, hashCode, equals and getOID.
        super(context);
        initObject();
    }

    /**
     * Retourne un bean accessor pour la persistance des données et instances.
     */
    protected final IMarqueVehiculeBeanAccessor getBeanAccessor()
    {
        // A fresh request goes to the context's factory each time; nothing is cached. The call
        // fails without an IBeanAccessorFactory in the context.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createMarqueVehiculeBeanAccessor();
    }

    /**
     * Retourne le bean encapsulé dans cette instance.
     */
    protected final IMarqueVehiculeBean getBean()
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
        // A bean with no OID has not been persisted, so saving it needs the creation right;
        // otherwise the modification right is checked.
        if(getBean().getOID() != null)
            this.checkAuthorization(MarqueVehiculeRoles.MODIFICATION);
        else
            this.checkAuthorization(MarqueVehiculeRoles.CREATION);
    }

    /**
     * Initialise cet objet avec le bean donné, puis initialise le bean et les processeurs.
     * Les erreurs des processeurs sont journalisées.
     * @param bean le {@link IMarqueVehiculeBean} contenant les données de l'objet
     * @see #initBean()
     */
    public final void setMarqueVehiculeBean(IMarqueVehiculeBean bean)
    {
        // The field is set first so that initBean and initProcess operate on the new bean.
        m_bean = bean;
        initBean();
        try
        {
            // Processors start only after initBean. A WrappedException is logged and swallowed, so
            // the setter still completes; other runtime exceptions propagate to the caller.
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
        // This throws NullPointerException until a bean is set. It stays consistent with equals,
        // which compares beans.
        return getBean().hashCode();
    }

    /**
     * Détermine si cette instance de MarqueVehicule est égale à l'objet passé en argument. Si l'objet passé en argument est
     * une instance de {@link AbstractMarqueVehicule}, la valeur retournée compare les bean encapsulés, comme déterminée par
     * la méthode equals du bean. Sinon, la comparaison est déléguée à la classe parente.
     * @param obj l'objet à comparer
     * @return true si les bean encapsulés sont égaux, sinon le résultat de super.equals(obj)
     */
    public boolean equals(Object obj)
    {
        // The concrete subclass is not checked, so two subclasses holding equal beans are equal.
        // null goes to super.equals.
        if(obj instanceof AbstractMarqueVehicule)
        {
            AbstractMarqueVehicule other = (AbstractMarqueVehicule)obj;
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
        // The copy stops callers from altering the OID stored in the bean.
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
    private IMarqueVehiculeBean m_bean;
}
