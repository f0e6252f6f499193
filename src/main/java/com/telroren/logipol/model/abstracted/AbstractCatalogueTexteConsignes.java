/*
 * Binds an ICatalogueTexteConsignesBean to a BusinessObject created from an IContext. The bean
 * arrives after construction through setCatalogueTexteConsignesBean, which triggers the initBean
 * hook and then initProcess. OID access, equality, hashing and save authorization then all read
 * that bean.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.CatalogueTexteConsignesRoles;
import com.telroren.logipol.model.bean.ICatalogueTexteConsignesBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICatalogueTexteConsignesBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractCatalogueTexteConsignes extends BusinessObject {
	protected AbstractCatalogueTexteConsignes(IContext context) {
		super(context);
        // Hook for subclasses. The base version does nothing, and it runs once per instance,
        // during construction.
        initObject();
	}

    
    /**
     * @return beanAccessor
     */
    protected final ICatalogueTexteConsignesBeanAccessor getBeanAccessor() {
        // No accessor is kept; each call asks the factory registered in the context again.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createCatalogueTexteConsignesBeanAccessor();
    }
	
	/**
	 * @return bean
	 */
	protected final ICatalogueTexteConsignesBean getBean() {
		return m_bean;
	}
    
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// Without an OID the check uses CREATION, with one MODIFICATION; whatever
		// checkAuthorization throws reaches the caller.
		if (getBean().getOID() != null) {
			checkAuthorization(CatalogueTexteConsignesRoles.MODIFICATION);
		} else {
			checkAuthorization(CatalogueTexteConsignesRoles.CREATION);
		}
	}
	
	/**
	 * @param bean bean
	 */
	public final void setCatalogueTexteConsignesBean(ICatalogueTexteConsignesBean bean) {
		m_bean = bean;
		initBean();
		// Logging here keeps a WrappedException from escaping the setter; m_bean remains assigned
		// either way.
		try {initProcess();} catch(WrappedException ex) {defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);}
	}
	
	public int hashCode() {
		return this.getBean().hashCode();
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof AbstractCatalogueTexteConsignes) {
			AbstractCatalogueTexteConsignes bo = (AbstractCatalogueTexteConsignes) obj;
			return this.getBean().equals(bo.getBean());
		} else {
			// Reached for null and for any object that is not an AbstractCatalogueTexteConsignes.
			return super.equals(obj);
		}
	}
    protected void initObject() {
    }
	protected void initBean() {
	}
	/**
	 * ICatalogueTexteConsignesBean instance
	 */
	private ICatalogueTexteConsignesBean m_bean;
    
    /*
     * @see com.telroren.logipol.model.BusinessObject#getOID()
     */
    public OID getOID() {
      OID retValue = getBean().getOID();
      if (retValue != null) {
          retValue = retValue.copy();
      }
      // Null when the bean has no OID; otherwise the value returned by copy().
      return retValue;
    }
    
    /*
     * @see com.telroren.logipol.model.BusinessObject#hasOID()
     */
    public boolean hasOID() {
      return getBean().hasOID();
    }

}
