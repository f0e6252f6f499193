/*
 * Wraps a suite-objet bean in a business object that delegates equality, hash and OID to the bean.
 * After construction with a context, setSuiteObjetBean must run before equals, hashCode, getOID,
 * hasOID or checkSaveAuthorization, because each dereferences the bean.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.SuiteObjetRoles;
import com.telroren.logipol.model.bean.ISuiteObjetBean;
import com.telroren.logipol.model.bean.accessor.ISuiteObjetBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractSuiteObjet extends BusinessObject
{
	private ISuiteObjetBean m_bean;
	
	// Accessor factory class, loaded by name on first use
	static Class iBeanAccessorFactoryClass;
	/**
	 * Loads the factory Class by name once, caches it statically, and uses it as the key into the
	 * context. The factory found there creates an accessor on every call.
	 */
	protected final ISuiteObjetBeanAccessor getBeanAccessor()
	{
		return ((com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory)this.getContext().get(iBeanAccessorFactoryClass == null ? (iBeanAccessorFactoryClass = loadClass ("com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory")) : iBeanAccessorFactoryClass)).createSuiteObjetBeanAccessor();
	}
	
	protected final ISuiteObjetBean getBean()
	{
		return this.m_bean;
	}
	
	/**
	 * Without an OID the bean is treated as new, so the creation role is checked; with one, the
	 * modification role is checked.
	 */
	protected void checkSaveAuthorization() throws UnauthorizedOperationException
	{
		if(this.getBean().getOID() != null)
			this.checkAuthorization(SuiteObjetRoles.MODIFICATION);
		else
			this.checkAuthorization(SuiteObjetRoles.CREATION);
	}
	
	/**
	 * initObject runs during construction, so an override cannot yet rely on subclass fields.
	 */
	protected AbstractSuiteObjet(IContext context)
	{
		super(context);
		
		this.initObject();
	}
	
	public final void setSuiteObjetBean(ISuiteObjetBean bean)
	{
		this.m_bean = bean;
		
		this.initBean();
		
		try
		{
			this.initProcess();
		}
		catch(WrappedException e)
		{
			// Logs the processor failure and carries on; the bean stays set, and only
			// WrappedException is caught.
			this.defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", e);
		}
	}
	
	public int hashCode()
	{
		return this.getBean().hashCode();
	}
	
	public boolean equals(Object obj)
	{
		if(obj instanceof AbstractSuiteObjet)
		{
			AbstractSuiteObjet object = (AbstractSuiteObjet)obj;
			
			return this.getBean().equals(object.getBean());
		}
		else
			return super.equals(obj);
	}
	
	protected void initObject()
	{
	}
	
	protected void initBean()
	{
	}
	
    /**
     * Returns a copy of the bean's OID, or null when the bean has none.
     */
    public OID getOID()
    {
        OID oid = this.getBean().getOID();
        
        if(oid != null)
        	return oid.copy();
        else
        	return null;
    }
    
    public boolean hasOID()
    {
    	return this.getBean().hasOID();
    }
	
	static Class loadClass(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch(ClassNotFoundException cfne)
		{
			// Surfaces a missing class as an unchecked error whose cause is the original
			// exception.
			throw (NoClassDefFoundError)new NoClassDefFoundError().initCause(cfne);
		}
	}
}
