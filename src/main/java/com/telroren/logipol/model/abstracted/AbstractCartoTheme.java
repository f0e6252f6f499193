/*
 * Ties an ICartoThemeBean to the BusinessObject model. Call order matters: construct with a
 * context, then call setCartoThemeBean before anything that reads the bean, since getBean()
 * returns null until then. Equality and hashing follow the bean, and the bean's OID decides which
 * role a save needs.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.CartoThemeRoles;
import com.telroren.logipol.model.bean.ICartoThemeBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICartoThemeBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractCartoTheme extends BusinessObject {
	protected AbstractCartoTheme(IContext context) {
		super(context);
        // Called from the constructor, so an override executes while the subclass is still only
        // partly constructed.
        initObject();
	}

    
    /**
     * @return beanAccessor
     */
    protected final ICartoThemeBeanAccessor getBeanAccessor() {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createCartoThemeBeanAccessor();
    }
	
	/**
	 * @return bean
	 */
	protected final ICartoThemeBean getBean() {
		return m_bean;
	}
    
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		if (getBean().getOID() != null) {
			checkAuthorization(CartoThemeRoles.MODIFICATION);
		} else {
			checkAuthorization(CartoThemeRoles.CREATION);
		}
	}
	
	/**
	 * @param bean bean
	 */
	public final void setCartoThemeBean(ICartoThemeBean bean) {
		m_bean = bean;
		initBean();
		// initProcess runs after initBean has seen the new bean; a WrappedException from it is
		// logged, not rethrown.
		try {initProcess();} catch(WrappedException ex) {defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);}
	}
	
	public int hashCode() {
		// Throws NullPointerException if the bean has not been set yet.
		return this.getBean().hashCode();
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof AbstractCartoTheme) {
			AbstractCartoTheme bo = (AbstractCartoTheme) obj;
			return this.getBean().equals(bo.getBean());
		} else {
			return super.equals(obj);
		}
	}
    protected void initObject() {
    }
	protected void initBean() {
	}
	/**
	 * ICartoThemeBean instance
	 */
	private ICartoThemeBean m_bean;
    
    /*
     * @see com.telroren.logipol.model.BusinessObject#getOID()
     */
    public OID getOID() {
      OID retValue = getBean().getOID();
      // Only a non-null OID is passed through copy(); otherwise null is returned.
      if (retValue != null) {
          retValue = retValue.copy();
      }
      return retValue;
    }
    
    /*
     * @see com.telroren.logipol.model.BusinessObject#hasOID()
     */
    public boolean hasOID() {
      return getBean().hasOID();
    }

}
