/*
 * Maps RegistrePv beans to RegistrePv business objects under a read-role check, sharing one object
 * per OID through the inherited cache. Both get methods call checkConsultationAuthorization first
 * and load beans with an accessor obtained from the context's IBeanAccessorFactory. Each bean then
 * becomes an object through createRegistrePv, which checks the cache and asks the context's
 * BusinessObjectManager for a new object only on a miss.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.RegistrePv;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.RegistrePvRoles;
import com.telroren.logipol.model.bean.IRegistrePvBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRegistrePvBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRegistrePvAccessor extends AbstractAccessor {

    /**
     * Classe d'Accès aux données
     */
    public AbstractRegistrePvAccessor(IContext context) {
        
        super(context);   
    }

    /**
     * Construit le IRegistrePvBeanAccessor à la demande
     * NB : Ce code doit être utilisé avec parcimonie
     */
    protected IRegistrePvBeanAccessor getBeanAccessor() throws DataAccessException {
    
        // Each call resolves the factory from the context again and asks it for an accessor;
        // nothing here keeps the result between calls.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createRegistrePvBeanAccessor();
    }
    
    /**
     * Chargement de l'objet métier
     */
    protected RegistrePv createRegistrePv(IRegistrePvBean registrePvBean) throws DataAccessException {
		        
        // Null in gives null out, so both get methods and the list helper can pass a null bean
        // straight through.
        if (registrePvBean == null) return null;
                
        // When an object is already cached under this OID, that object is used and the incoming
        // bean is ignored.
        RegistrePv registrePv = (RegistrePv) getFromCache(registrePvBean.getOID());
	    if (registrePv == null) {
            registrePv =((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createRegistrePv();
            registrePv.setRegistrePvBean(registrePvBean);            
            // Put in the cache only after setRegistrePvBean, so the entry stored under this OID
            // already carries its bean.
            putInCache(registrePvBean.getOID(), registrePv);
        }
        return registrePv;
        
    }
    
    /**
     * Controle d'autorisation de lecture
     */
    protected void checkConsultationAuthorization() 
    	throws UnauthorizedOperationException 
    {
	
        checkAuthorization(RegistrePvRoles.CONSULTATION);
    }
	  
    /**
     * Génère une liste de RegistrePv depuis une liste de IRegistrePvBean.
     */
    protected List getBeanListAsBusinessList(List registrePvBeanList) throws DataAccessException {
	    
        // The result has the input's size and order, and null beans become null entries: two
        // beans, the second null, give two elements with the second null. No consultation check is
        // made here.
        List registrePvList = new ArrayList(registrePvBeanList.size());
                 
        for (Iterator iter = registrePvBeanList.iterator(); iter.hasNext();) {
            IRegistrePvBean registrePvBean = (IRegistrePvBean) iter.next();
            
            RegistrePv registrePv = createRegistrePv(registrePvBean);
            registrePvList.add(registrePv);
        }
        return registrePvList;
    }

    /**
     * Chargement de tous les objets RegistrePv sans critères.
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
	

		checkConsultationAuthorization();
        List registrePvBeanList = getBeanAccessor().get();
        List registrePvList = new ArrayList(registrePvBeanList.size());

        for (Iterator iter = registrePvBeanList.iterator(); iter.hasNext();) {
            IRegistrePvBean registrePvBean = (IRegistrePvBean) iter.next();

            RegistrePv registrePv = createRegistrePv(registrePvBean);
            registrePvList.add(registrePv);
        }
        return registrePvList;
        
    }
    
    public boolean isCacheSupported() {
    	return true;
	}

	/**
     * Chargement d'un objet métier par son oid
    */
    public RegistrePv get(OID oid) throws DataAccessException, UnauthorizedOperationException {
	           
		// Runs before the cache lookup, so a refusal here also withholds objects that are already
		// cached.
		checkConsultationAuthorization();
        
        // A hit returns without loading; a miss loads the bean by oid, and createRegistrePv builds
        // and caches it or returns null when no bean comes back.
        RegistrePv registrePv = (RegistrePv) getFromCache(oid);
    	if (registrePv == null) {
    		// Chargement du bean
            IRegistrePvBean registrePvBean = getBeanAccessor().get(oid);
            // Construction de l'objet métier
            registrePv = createRegistrePv(registrePvBean);
    	}
        return registrePv;
        
    }
    


}
