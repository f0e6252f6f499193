/*
 * Gives business-object behaviour to an exercise-registry bean. Construction takes only a context
 * and runs the initObject hook. The bean arrives later through setArmRegistreExercicesBean, which
 * stores it, calls initBean, then calls initProcess. After that, getOID, hasOID, equals, hashCode
 * and checkSaveAuthorization all derive their answers from the bean, and save authorization picks
 * a role from whether the bean already has an OID.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.ArmRegistreExercicesRoles;
import com.telroren.logipol.model.bean.IArmRegistreExercicesBean;
import com.telroren.logipol.model.bean.accessor.IArmRegistreExercicesBeanAccessor;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;

import java.util.logging.Level;

public abstract class AbstractArmRegistreExercices extends BusinessObject {

	private IArmRegistreExercicesBean m_bean;
	
	protected AbstractArmRegistreExercices( IContext context )
	{
		super(context) ;
		// Runs while the superclass and this constructor are still executing, before subclass
		// fields are assigned and with no bean present.
		initObject() ;
	}
	
	final protected IArmRegistreExercicesBeanAccessor getBeanAccessor()
	{
		return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createArmRegistreExercicesBeanAccessor() ;
	}
	
	final protected IArmRegistreExercicesBean getBean()
	{
		return m_bean ;
	}
	
	protected void checkSaveAuthorization() throws UnauthorizedOperationException
	{
		// The role is chosen from the bean's OID at the moment of the check. For example, a bean
		// without an OID checks CREATION, and after it is given an OID the same object checks
		// MODIFICATION.
		if( getBean().getOID() != null )
			checkAuthorization(ArmRegistreExercicesRoles.MODIFICATION) ;
		else
			checkAuthorization(ArmRegistreExercicesRoles.CREATION) ;
	}
	
	final public void setArmRegistreExercicesBean( IArmRegistreExercicesBean bean )
	{
		m_bean = bean ;
		
		initBean() ;
		
		try {
			initProcess() ;
		} catch (WrappedException e) {
			// Processor errors during setup are logged at SEVERE and not rethrown, so setting the
			// bean never fails on a WrappedException.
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
		if( object instanceof AbstractArmRegistreExercices )
		{
			final AbstractArmRegistreExercices other = (AbstractArmRegistreExercices) object ;
			return getBean().equals( other.getBean() ) ;
		}
		
		return super.equals(object) ;
	}
	
	public OID getOID()
	{
		OID o = getBean().getOID() ;
		if( o == null ) return null ;
		// A null OID is returned as null. Otherwise the caller gets the result of copy() rather
		// than the bean's stored reference.
		return o.copy() ;
	}
	
	public boolean hasOID()
	{
		return getBean().hasOID() ;
	}
		
}
