/*
 * Connects an ICertificatImmatriculationBean to the BusinessObject framework. The object is built
 * from an IContext and receives its bean afterwards through setCertificatImmatriculationBean. From
 * then on it takes its OID, equality, hash code and save authorization from that bean. The setter
 * assigns the field before initBean and initProcess run.
 */
package com.telroren.logipol.model.abstracted;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.WrappedException;
import com.telroren.logipol.model.BusinessObject;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.auth.CertificatImmatriculationRoles;
import com.telroren.logipol.model.bean.ICertificatImmatriculationBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ICertificatImmatriculationBeanAccessor;

import java.util.logging.Level;

public abstract class AbstractCertificatImmatriculation extends BusinessObject {
	protected AbstractCertificatImmatriculation(IContext context) {
		super(context);
        // The no-op initObject may be overridden; it runs here, before subclass fields are
        // initialized.
        initObject();
	}

    
    /**
     * @return beanAccessor
     */
    protected final ICertificatImmatriculationBeanAccessor getBeanAccessor() {
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createCertificatImmatriculationBeanAccessor();
    }
	
	/**
	 * @return bean
	 */
	protected final ICertificatImmatriculationBean getBean() {
		return m_bean;
	}
    
	protected void checkSaveAuthorization() throws UnauthorizedOperationException {
		// A bean that has an OID needs MODIFICATION; one without needs CREATION.
		if (getBean().getOID() != null) {
			checkAuthorization(CertificatImmatriculationRoles.MODIFICATION);
		} else {
			checkAuthorization(CertificatImmatriculationRoles.CREATION);
		}
	}
	
	/**
	 * @param bean bean
	 */
	public final void setCertificatImmatriculationBean(ICertificatImmatriculationBean bean) {
		m_bean = bean;
		initBean();
		// Any WrappedException from initProcess is written to the default logger at SEVERE instead
		// of reaching the caller.
		try {initProcess();} catch(WrappedException ex) {defaultLogger().log(Level.SEVERE, "Erreur de processeurs ? l'intialisation", ex);}
	}
	
	public int hashCode() {
		return this.getBean().hashCode();
	}
	
	public boolean equals(Object obj) {
		if (obj instanceof AbstractCertificatImmatriculation) {
			AbstractCertificatImmatriculation bo = (AbstractCertificatImmatriculation) obj;
			// Equality is by bean alone, so two distinct wrappers over equal beans are equal.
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
	 * ICertificatImmatriculationBean instance
	 */
	private ICertificatImmatriculationBean m_bean;
    
    /*
     * @see com.telroren.logipol.model.BusinessObject#getOID()
     */
    public OID getOID() {
      OID retValue = getBean().getOID();
      if (retValue != null) {
          retValue = retValue.copy();
      }
      // Returns null, not a copy, when the bean carries no OID.
      return retValue;
    }
    
    /*
     * @see com.telroren.logipol.model.BusinessObject#hasOID()
     */
    public boolean hasOID() {
      return getBean().hasOID();
    }

}
