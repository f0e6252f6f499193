package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.QualiteOtvRoles;
import com.telroren.logipol.model.bean.IQualiteOtvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IQualiteOtvBeanAccessor;

import java.util.logging.Level;

/**
 * Business object wrapping an IQualiteOtvBean; identity, OID and authorization all read from that
 * bean, so it must be assigned before those are used.
 */
abstract public class AbstractQualiteOtv extends BusinessObject
{
    private IQualiteOtvBean m_bean;

    /**
     * Constructeur utilisant le contexte fourni
     */
    protected AbstractQualiteOtv(IContext context)
    {
        // initObject runs after the parent constructor but before subclass field initializers, so
        // overrides must not rely on their own fields.
        super(context);
        initObject();
    }

    /**
     * Resolved once on first use and then shared by every instance of this class.
     */
    static Class beanAccessorFactoryClass;
    protected final IQualiteOtvBeanAccessor getBeanAccessor() 
    {
        // The factory is looked up in the context by its class, so each context can supply its own
        // implementation.
        IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get(
            (beanAccessorFactoryClass != null) ? beanAccessorFactoryClass : (beanAccessorFactoryClass = AbstractQualiteOtv.loadClass("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")));
        // A new accessor is requested on every call.
        return factory.createQualiteOtvBeanAccessor();
    }
    
    protected final IQualiteOtvBean getBean() 
    {
        return m_bean;
    }
    
    protected void checkSaveAuthorization() throws UnauthorizedOperationException
    {
        // A bean with an OID is treated as already persisted and needs the modification role;
        // otherwise the creation role is checked.
        if (getBean().getOID() != null)
        {
            checkAuthorization(QualiteOtvRoles.MODIFICATION);
        }
        else
        {
            checkAuthorization(QualiteOtvRoles.CREATION);
        }
    }

    /**
     * Assigne le Bean
     */
    public final void setQualiteOtvBean(IQualiteOtvBean bean)
    {
        // Order matters: the bean is stored first so initBean and initProcess can read it.
        m_bean = bean;
        initBean();
        try
        {
            this.initProcess();
        }
        catch (WrappedException e)
        {
            // A processor failure is only logged; the bean stays assigned and no exception reaches
            // the caller.
            defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
        }
    }

    /**
     * Rendre l'object adéquat aux hashsets...
     */
    public int hashCode()
    {
        // Delegates to the bean, so the hash changes if the bean's does; keep it stable while the
        // object is in a hash set.
        return getBean().hashCode();
    }

    /**
     * Rendre l'object adéquat aux hashsets en se basant sur le bean !
     */
    public boolean equals(Object obj)
    {
        if (obj instanceof AbstractQualiteOtv)
        {
            AbstractQualiteOtv otv = (AbstractQualiteOtv) obj;
            return getBean().equals(otv.getBean());
        }
        // Objects of other types fall back to the parent's equality.
        return super.equals(obj);
    }

    /**
     * Surcharger cette méthode dons les classes filles au besoin.
     */
    protected void initObject()
    {

    }

    /**
     * Surcharger cette methode permet de traiter le bean lors de son
     * affectation par la methode {@link #setQualiteOtvBean}
     */
    protected void initBean()
    {

    }

    /**
     * Getter de l'oid
     */
    public OID getOID()
    {
        OID oid = getBean().getOID();
        // Returns a copy so callers cannot alter the bean's OID; null means not yet persisted.
        return (oid != null) ? oid.copy() : null;
    }

    /**
     * Indique si l'OID est déjà défini, autrement dit que l'objet a déjà été
     * persité.
     *
     * @return <code>true</code> si l'objet a déjà été persisté.
     */
	public boolean hasOID()
	{
		return getBean().hasOID();
	}


    /**
     * Charge une classe par son nom.
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException x)
        {
            // Turns the checked exception into an error, keeping the cause.
            throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(x);
        }
    }

}
