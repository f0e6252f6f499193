package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ChienIdentiteRoles;
import com.telroren.logipol.model.bean.IChienIdentiteBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IChienIdentiteBeanAccessor;

import java.util.logging.Level;

/**
 * Base for a dog identity business object that wraps an IChienIdentiteBean; identity, OID and
 * equality all come from the bound bean.
 */
public abstract class AbstractChienIdentite extends BusinessObject
{
    protected AbstractChienIdentite(IContext context)
    {
        super(context);
        // Runs before any bean is bound, so initObject overrides must not call getBean(), which
        // still returns null here.
        initObject();
    }

    /**
     * Provides an access to beans.
     *      
     * @return The IChienIdentiteBeanaccessor of this object.
     */
    protected final IChienIdentiteBeanAccessor getBeanAccessor()
    {
        /* inject demand */
        IBeanAccessorFactory factory = (IBeanAccessorFactory)getContext().get((beanAccessorFactoryClass == null)?beanAccessorFactoryClass = classForName("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory"):beanAccessorFactoryClass);
        // A new accessor is requested from the factory on each call, so callers should not expect
        // the same instance twice.
        return factory.createChienIdentiteBeanAccessor();
    }


    /**
     * Shared lazy cache of the factory Class for every instance; a race only repeats the same
     * Class.forName lookup.
     */
    static Class beanAccessorFactoryClass;

    /**
     * Provides access to the bean bound to this object.
     * @return The bean bound to this object.
     */
    protected final IChienIdentiteBean getBean()
    {
        return m_bean;
    }

    private IChienIdentiteBean m_bean;

  /**
   * Checks the modification role for a bean that has an OID, the creation role otherwise.
   */
    protected void checkSaveAuthorization()
   throws UnauthorizedOperationException
  {
    if( getBean().getOID() != null )
    {
      checkAuthorization(ChienIdentiteRoles.MODIFICATION);
    }
    else
    {
      checkAuthorization(ChienIdentiteRoles.CREATION);
    }
    
  }

    /**
     * Method used to bind this object to a bean. THis method does not create a copy,
     * and modifications made to the bean will affect the object, and reverse.
     */
    public final void setChienIdentiteBean(IChienIdentiteBean bean)
    {
        m_bean = bean;
	// initBean runs before initProcess so processors see a bean already prepared by the subclass.
	initBean();
	try
        {
	    initProcess();
        }
	catch( WrappedException e )
	{
	    // A processor failure is logged and swallowed, so the object stays bound to the bean even
	    // when initialization failed.
	    defaultLogger().log( Level.SEVERE,"Erreur de processeurs ? l'intialisation",e );
	}
    }

    /**
     * Called from the constructor. At this time, the object is not
     * associated to a bean yet.
     */
    protected void initObject()
    {
    }

   /**
    * Called once the bean has been bound, before the processors are
    * initialized. The bean is available through #getBean().
    */
    protected void initBean()
    {
    }

  /**
   * {@inheritDoc}
   */
	public OID getOID()
	{
		OID oid = getBean().getOID();
	    // Returns a copy so callers cannot alter the bean's OID through the returned value; null
	    // means not yet saved.
	    return oid != null ? oid.copy() : null;
	}

  /**
   * {@inheritDoc}
   */
	public boolean hasOID()
	{
		return getBean().hasOID();
	}

 	public int hashCode()
	{
		// Delegates to the bean, so the hash changes if the bean's own hash changes; avoid
		// mutating beans used as hash keys.
		return getBean().hashCode();
	}

	public boolean equals(Object other)
	{
		if(other instanceof AbstractChienIdentite)
		{
			AbstractChienIdentite o = (AbstractChienIdentite)other;
			// Two wrappers are equal when their beans are equal, whatever the concrete subclass.
			return getBean().equals(o.getBean());
		}
		else return super.equals(other);
	}


   /**
   * @see java.lang.Class#forName(String)
   */
    static Class classForName(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch(ClassNotFoundException ex)
        {
            // Turns the checked exception into an Error, keeping the cause, so a missing class
            // fails at the point of first use.
            NoClassDefFoundError err = new NoClassDefFoundError();
            err.initCause(ex);            
            throw err;
        }
    }
  
}
