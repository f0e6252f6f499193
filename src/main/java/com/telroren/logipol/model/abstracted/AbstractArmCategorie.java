/*
 * Wraps a category bean in a business object whose identity comes entirely from that bean. The
 * object is constructed with a context and only later given its bean. setArmCategorieBean stores
 * the bean, lets subclasses react through initBean, then calls initProcess. Hash code, equality,
 * OID and the save check all dereference the bean, so they throw NullPointerException until one is
 * set.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArmCategorieRoles;
import com.telroren.logipol.model.bean.IArmCategorieBean;
import com.telroren.logipol.model.bean.accessor.IArmCategorieBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

public abstract class AbstractArmCategorie extends BusinessObject {

	private IArmCategorieBean m_bean;
	
	protected AbstractArmCategorie( IContext context )
	{
		super(context) ;
		initObject() ;
	}
	
	final protected IArmCategorieBeanAccessor getBeanAccessor()
	{
		// The factory is fetched from the context by its class on every call, and no accessor is
		// kept in a field here.
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createArmCategorieBeanAccessor() ;
	}
	
	final protected IArmCategorieBean getBean()
	{
		return m_bean ;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException
	{
		if( getBean().getOID() != null )
			checkAuthorization(ArmCategorieRoles.MODIFICATION) ;
		else
			checkAuthorization(ArmCategorieRoles.CREATION) ;
	}
	
	final public void setArmCategorieBean( IArmCategorieBean bean )
	{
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
		return getBean().hashCode() ;
	}
	
	public boolean equals( Object object )
	{
		if( object instanceof AbstractArmCategorie )
		{
			final AbstractArmCategorie other = (AbstractArmCategorie) object ;
			// Two instances are equal when their beans are equal, even if they are different
			// concrete subclasses of this type. Any other object falls back to the inherited
			// equals.
			return getBean().equals( other.getBean() ) ;
		}
		
		return super.equals(object) ;
	}
	
	public OID getOID()
	{
		OID o = getBean().getOID() ;
		if( o == null ) return null ;
		// Returns the result of copy() rather than the bean's own OID object, and passes null
		// straight through for an unsaved bean.
		return o.copy() ;
	}
	
	public boolean hasOID()
	{
		return getBean().hasOID() ;
	}
		
}
