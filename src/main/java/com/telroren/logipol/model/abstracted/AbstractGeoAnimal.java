package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.GeoAnimalRoles;
import com.telroren.logipol.model.bean.IGeoAnimalBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IGeoAnimalBeanAccessor;

import java.util.logging.Level;

/**
 * Classe d'implÈmentation abstraite de la classe <code>GeoAnimal</code>.
 */
public abstract class AbstractGeoAnimal extends BusinessObject
{

    /** Bean contenu dans la tranche du business object. */
    private IGeoAnimalBean m_bean;

    /**
     * Constructeur de la classe.
     *
     * @param context ContexteÊcourant
     */
    protected AbstractGeoAnimal(IContext context)
    {
        super( context );
        // initObject runs while the subclass constructor has not yet run, so subclass fields are
        // still unset and m_bean is null here; overrides must not touch getBean().
        initObject();
    }

    /**
     * RÈcupÈration d'un accÈsseur sur les beans de type <code>GeoAnimal</code>.
     *
     * @return AccÈsseur sur beans
     */
    protected final IGeoAnimalBeanAccessor getBeanAccessor()
    {
        IBeanAccessorFactory factory;
        // The factory is looked up in the context on every call, and each call asks it for an
        // accessor.
        factory = (IBeanAccessorFactory) getContext().get( IBeanAccessorFactory.class );
        return factory.createGeoAnimalBeanAccessor();
    }

    /**
     * RÈcupÈration du bean contenu dans la tranche courante.
     *
     * @return Bean contenu
     */
    protected final IGeoAnimalBean getBean()
    {
        return m_bean;
    }

    /**
     * VÈrification des droits d'accËs en enregistrement objet (ie. en crÈation ou modification).
     *
     * @throws UnauthorizedOperationException Si l'utilisateur courant ne possËde pas les droits
     */
    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        // A bean that already has an OID is saved as a modification; one without an OID is a
        // creation. This requires the bean to be set first.
        if ( getBean().getOID() != null )
            checkAuthorization( GeoAnimalRoles.MODIFICATION );
        else
            checkAuthorization( GeoAnimalRoles.CREATION );
    }

    /**
     * Initialisation du bean mÈtier, puis des processeurs.
     *
     * @param bean Bean mÈtier ‡ initialiser
     */
    public final void setGeoAnimalBean(IGeoAnimalBean bean)
    {
        m_bean = bean;
        // The bean is assigned before initBean and initProcess so that both hooks can read it
        // through getBean().
        initBean();
        try
        {
            // Processor failures must not undo the bean assignment, so they are caught here.
            // Exceptions from initBean are not caught and propagate to the caller.
            initProcess();
        }
        catch(WrappedException ex)
        {
            // The error is only logged, so the caller gets an object with its bean set but
            // processors possibly not fully initialised.
            defaultLogger().log( Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex );
        }
    }

    /**
     * DÈfinition du calcul de hashCode, basÈ sur celui du bean.
     * @return Valeur du hashCode
     */
    public int hashCode()
    {
        // hashCode follows the bean, matching equals below. Calling it before the bean is set
        // dereferences null.
        return getBean().hashCode();
    }

    /**
     * DÈfinition de l'Èquals, basÈ sur celui du bean.
     * @param anObject Objet de comparaison
     * @return Vrai si les objets sont Ègaux
     */
    public boolean equals(Object anObject)
    {
        if ( anObject instanceof AbstractGeoAnimal )
        {
            AbstractGeoAnimal abstractGeoAnimal = (AbstractGeoAnimal) anObject;
            // Any two instances of this hierarchy are equal exactly when their beans are equal,
            // whatever their concrete subclass.
            return getBean().equals( abstractGeoAnimal.getBean() );
        }

        // Objects outside this hierarchy fall back to the inherited equality.
        return super.equals( anObject );
    }

    /** Initialisation supplÈmentaire au dÈbut du constructeur. */
    protected void initObject()
    {
        // Vide par dÈfaut
    }

    /** Initialisation supplÈmentaire aprËs l'intialisation du bean. */
    protected void initBean()
    {
        // Vide par dÈfaut
    }

    /**
     * RÈcupÈration de l'OID en copie de l'objet de sauvegarde.
     *
     * @return OID courant
     */
    public OID getOID()
    {
        OID oid = getBean().getOID();
        // Callers get a copy, so changing the returned OID does not change the bean's OID. An
        // unsaved bean yields null.
        if ( oid != null )
            return oid.copy();

        return null;
    }

    /**
     * Ce business object pointe-t-il vers un objet existant ?
     *
     * @return Vrai si et seulement si ce business object pointe vers un objet existant
     */
    public boolean hasOID()
    {
        // This is answered by the bean itself rather than by testing getOID() for null.
        return getBean().hasOID();
    }
}
