/*
 * Keeps one bean as the whole state of a stored business object, and routes save permission,
 * equality, hashing and OID through it. A subclass is built with a context and later receives its
 * bean through setArmArmeBean. hashCode, equals, getOID, hasOID and checkSaveAuthorization all
 * read the bean field with no null check, so they need a bean to be set first.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArmArmeRoles;
import com.telroren.logipol.model.bean.IArmArmeBean;
import com.telroren.logipol.model.bean.accessor.IArmArmeBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

public abstract class AbstractArmArme extends BusinessObject {

	private IArmArmeBean m_bean;
	
	protected AbstractArmArme( IContext context )
	{
		super(context) ;
		// initObject runs inside this constructor, so an override executes before subclass field
		// initializers have run and before any bean is set.
		initObject() ;
	}
	
	final protected IArmArmeBeanAccessor getBeanAccessor()
	{
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createArmArmeBeanAccessor() ;
	}
	
	final protected IArmArmeBean getBean()
	{
		return m_bean ;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException
	{
		// A null OID is read as "not stored yet" and needs the creation role; any non-null OID
		// needs the modification role.
		if( getBean().getOID() != null )
			checkAuthorization(ArmArmeRoles.MODIFICATION) ;
		else
			checkAuthorization(ArmArmeRoles.CREATION) ;
	}
	
	final public void setArmArmeBean( IArmArmeBean bean )
	{
		m_bean = bean ;
		
		initBean() ;
		
		try {
			// A WrappedException from initProcess is only logged at SEVERE. The new bean stays set
			// and the caller sees no failure.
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
		if( object instanceof AbstractArmArme )
		{
			final AbstractArmArme other = (AbstractArmArme) object ;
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
		return getBean().hasOID() ;
	}
		
}
