/*
 * Builds a business object around a single firing-exercise bean, held in one private field.
 * Subclasses reach the bean through getBean and persistence through getBeanAccessor. Callers must
 * attach the bean with setArmExerciceTirsBean before using identity or authorization methods,
 * because those read the field directly. Attaching runs initBean and then initProcess, in that
 * order.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArmExerciceTirsRoles;
import com.telroren.logipol.model.bean.IArmExerciceTirsBean;
import com.telroren.logipol.model.bean.accessor.IArmExerciceTirsBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

public abstract class AbstractArmExerciceTirs extends BusinessObject {

	private IArmExerciceTirsBean m_bean;
	
	protected AbstractArmExerciceTirs( IContext context )
	{
		super(context) ;
		// Subclass hook that runs during construction, before the bean exists; an override must
		// not call getBean or it will see null.
		initObject() ;
	}
	
	final protected IArmExerciceTirsBeanAccessor getBeanAccessor()
	{
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createArmExerciceTirsBeanAccessor() ;
	}
	
	final protected IArmExerciceTirsBean getBean()
	{
		return m_bean ;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException
	{
		// For example, a freshly created bean with no OID requires the CREATION role, while a bean
		// loaded with an OID requires MODIFICATION.
		if( getBean().getOID() != null )
			checkAuthorization(ArmExerciceTirsRoles.MODIFICATION) ;
		else
			checkAuthorization(ArmExerciceTirsRoles.CREATION) ;
	}
	
	final public void setArmExerciceTirsBean( IArmExerciceTirsBean bean )
	{
		m_bean = bean ;
		
		initBean() ;
		
		try {
			// Placed after initBean so that subclass setup on the new bean is finished before
			// processing starts. Failures here do not undo the assignment.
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
		if( object instanceof AbstractArmExerciceTirs )
		{
			final AbstractArmExerciceTirs other = (AbstractArmExerciceTirs) object ;
			return getBean().equals( other.getBean() ) ;
		}
		
		return super.equals(object) ;
	}
	
	public OID getOID()
	{
		OID o = getBean().getOID() ;
		if( o == null ) return null ;
		// Callers get the result of copy() instead of the bean's OID instance.
		return o.copy() ;
	}
	
	public boolean hasOID()
	{
		return getBean().hasOID() ;
	}
		
}
