/*
 * Presents an ICategoriePermisBean as a BusinessObject whose identity is the bean's. Construction
 * takes just an IContext; setCategoriePermisBean then stores the bean and runs initBean followed
 * by initProcess. Until that setter is called the bean field is null, and any method reading it
 * throws.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.CategoriePermisRoles;
import com.telroren.logipol.model.bean.ICategoriePermisBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICategoriePermisBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractCategoriePermis extends BusinessObject {
	protected AbstractCategoriePermis(IContext context) {
		super(context);
        // Executes before subclass field initializers, so overrides must not depend on them.
        initObject();
	}

    
    /**
     * @return beanAccessor
     */
    protected final ICategoriePermisBeanAccessor getBeanAccessor() {
        // Assumes the context maps IBeanAccessorFactory.class to a factory; another type there
        // would fail the cast.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createCategoriePermisBeanAccessor();
    }
	
	/**
	 * @return bean
	 */
	protected final ICategoriePermisBean getBean() {
		return m_bean;
	}
    
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// The bean's OID picks the role: present means MODIFICATION, absent means CREATION.
		if (getBean().getOID() != null) {
			checkAuthorization(CategoriePermisRoles.MODIFICATION);
		} else {
			checkAuthorization(CategoriePermisRoles.CREATION);
		}
	}
	
	/**
	 * @param bean bean
	 */
	public final void setCategoriePermisBean(ICategoriePermisBean bean) {
		m_bean = bean;
		initBean();
		// initBean completes before initProcess starts. Only WrappedException is caught, so other
		// runtime exceptions still propagate.
		try {initProcess();} catch(WrappedException ex) {defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);}
	}
	
	public int hashCode() {
		// Matches equals: equal beans give equal hash codes for their wrappers.
		return this.getBean().hashCode();
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof AbstractCategoriePermis) {
			AbstractCategoriePermis bo = (AbstractCategoriePermis) obj;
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
	 * ICategoriePermisBean instance
	 */
	private ICategoriePermisBean m_bean;
    
    /*
     * @see com.telroren.logipol.model.BusinessObject#getOID()
     */
    public OID getOID() {
      OID retValue = getBean().getOID();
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
