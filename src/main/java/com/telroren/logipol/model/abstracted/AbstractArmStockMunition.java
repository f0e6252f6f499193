/*
 * Holds an ammunition-stock bean as the sole state of a business object and delegates identity to
 * it. After construction with a context, setArmStockMunitionBean must be called. It assigns the
 * bean, runs the initBean hook, and then runs initProcess, logging a WrappedException instead of
 * propagating it. Equality, hash code, OID lookup and save authorization then read that bean;
 * before the call they hit a null field.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArmStockMunitionRoles;
import com.telroren.logipol.model.bean.IArmStockMunitionBean;
import com.telroren.logipol.model.bean.accessor.IArmStockMunitionBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

public abstract class AbstractArmStockMunition extends BusinessObject {

	private IArmStockMunitionBean m_bean;
	
	protected AbstractArmStockMunition( IContext context )
	{
		super(context) ;
		// Overrides of initObject execute here, before any subclass field initializer and before a
		// bean can be set.
		initObject() ;
	}
	
	final protected IArmStockMunitionBeanAccessor getBeanAccessor()
	{
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createArmStockMunitionBeanAccessor() ;
	}
	
	final protected IArmStockMunitionBean getBean()
	{
		return m_bean ;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException
	{
		// A stock bean without an OID is checked against CREATION, and one with an OID is checked
		// against MODIFICATION; any failure surfaces as UnauthorizedOperationException from
		// checkAuthorization.
		if( getBean().getOID() != null )
			checkAuthorization(ArmStockMunitionRoles.MODIFICATION) ;
		else
			checkAuthorization(ArmStockMunitionRoles.CREATION) ;
	}
	
	final public void setArmStockMunitionBean( IArmStockMunitionBean bean )
	{
		m_bean = bean ;
		
		initBean() ;
		
		try {
			// initProcess comes after initBean so that it sees the state that initBean prepared.
			initProcess() ;
		} catch (WrappedException e) {
			defaultLogger().log( Level.SEVERE , "Erreur de processeurs ? l'intialisation" , e ) ;
		}
	}
	
	protected void initObject(){} // to override if needed
	protected void initBean(){} // to override if needed
	
	public int hashCode()
	{
		return getBean().hashCode() ;
	}
	
	public boolean equals( Object object )
	{
		if( object instanceof AbstractArmStockMunition )
		{
			final AbstractArmStockMunition other = (AbstractArmStockMunition) object ;
			// Compares beans, so any two instances of this type that wrap equal beans are equal,
			// whatever their concrete subclass.
			return getBean().equals( other.getBean() ) ;
		}
		
		return super.equals(object) ;
	}
	
	public OID getOID()
	{
		OID o = getBean().getOID() ;
		if( o == null ) return null ;
		// Hands out the result of copy() instead of the bean's own OID.
		return o.copy() ;
	}
	
	public boolean hasOID()
	{
		return getBean().hasOID() ;
	}
		
}
