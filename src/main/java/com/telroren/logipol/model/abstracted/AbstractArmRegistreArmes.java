/*
 * Wraps a registry bean so that the business-object layer can authorize saves and compare
 * instances by their data. The bean is assigned after construction through
 * setArmRegistreArmesBean, which also triggers the subclass hook initBean and then initProcess.
 * Until that call the bean field is null, and every identity or permission method that reads it
 * will throw.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArmRegistreArmesRoles;
import com.telroren.logipol.model.bean.IArmRegistreArmesBean;
import com.telroren.logipol.model.bean.accessor.IArmRegistreArmesBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

public abstract class AbstractArmRegistreArmes extends BusinessObject {

	private IArmRegistreArmesBean m_bean;
	
	protected AbstractArmRegistreArmes( IContext context )
	{
		super(context) ;
		initObject() ;
	}
	
	final protected IArmRegistreArmesBeanAccessor getBeanAccessor()
	{
		// Looks the factory up in the context and asks it for a registry accessor. The result is
		// not stored, so each call goes through the factory again.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createArmRegistreArmesBeanAccessor() ;
	}
	
	final protected IArmRegistreArmesBean getBean()
	{
		return m_bean ;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException
	{
		if( getBean().getOID() != null )
			checkAuthorization(ArmRegistreArmesRoles.MODIFICATION) ;
		else
			checkAuthorization(ArmRegistreArmesRoles.CREATION) ;
	}
	
	final public void setArmRegistreArmesBean( IArmRegistreArmesBean bean )
	{
		// Calling this again replaces the previous bean and reruns both initBean and initProcess.
		m_bean = bean ;
		
		initBean() ;
		
		try {
			initProcess() ;
		} catch (WrappedException e) {
			defaultLogger().log( Level.SEVERE , "Erreur de processeurs ? l'intialisation" , e ) ;
		}
	}
	
	protected void initObject(){} // to override if needed
	protected void initBean(){} // to override if needed
	
	public int hashCode()
	{
		// Hashes the bean, which keeps the hash consistent with equals since both compare beans.
		return getBean().hashCode() ;
	}
	
	public boolean equals( Object object )
	{
		if( object instanceof AbstractArmRegistreArmes )
		{
			final AbstractArmRegistreArmes other = (AbstractArmRegistreArmes) object ;
			return getBean().equals( other.getBean() ) ;
		}
		
		return super.equals(object) ;
	}
	
	public OID getOID()
	{
		OID o = getBean().getOID() ;
		if( o == null ) return null ;
		return o.copy() ;
	}
	
	public boolean hasOID()
	{
		// Asks the bean directly rather than testing getOID() for null, so the answer depends on
		// the bean's own hasOID logic.
		return getBean().hasOID() ;
	}
		
}
