/*
 * Wraps a contact-directory bean in a business object that authorizes saves and compares instances
 * by bean. It is constructed with a context and then receives the bean through
 * setArrAnnuaireContactBean. That method stores the bean and runs initBean, then initProcess, and
 * logs rather than propagates a WrappedException. Every identity and permission method reads the
 * bean field unguarded, so it requires that call to have happened first.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArrAnnuaireContactRoles;
import com.telroren.logipol.model.bean.IArrAnnuaireContactBean;
import com.telroren.logipol.model.bean.accessor.IArrAnnuaireContactBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

public abstract class AbstractArrAnnuaireContact extends BusinessObject {

	private IArrAnnuaireContactBean m_bean;
	
	protected AbstractArrAnnuaireContact( IContext context )
	{
		super(context) ;
		// Because this runs in the constructor, an initObject override cannot rely on subclass
		// fields or on the bean.
		initObject() ;
	}
	
	final protected IArrAnnuaireContactBeanAccessor getBeanAccessor()
	{
		// Resolves the accessor factory from the context on each call and asks it for a contact
		// accessor; nothing is cached.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createArrAnnuaireContactBeanAccessor() ;
	}
	
	final protected IArrAnnuaireContactBean getBean()
	{
		return m_bean ;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException
	{
		if( getBean().getOID() != null )
			checkAuthorization(ArrAnnuaireContactRoles.MODIFICATION) ;
		else
			checkAuthorization(ArrAnnuaireContactRoles.CREATION) ;
	}
	
	final public void setArrAnnuaireContactBean( IArrAnnuaireContactBean bean )
	{
		m_bean = bean ;
		
		initBean() ;
		
		try {
			// A WrappedException thrown here is logged and dropped, leaving the bean assigned.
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
		if( object instanceof AbstractArrAnnuaireContact )
		{
			final AbstractArrAnnuaireContact other = (AbstractArrAnnuaireContact) object ;
			// Equal beans make equal objects across all subclasses of this type; non-matching
			// types defer to the inherited equals.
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
		// Delegates to the bean's own hasOID rather than checking getOID() for null.
		return getBean().hasOID() ;
	}
		
}
