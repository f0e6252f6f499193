/*
 * Turns stored RegistreMc beans into RegistreMc business objects, keeping one object per OID in
 * the inherited cache. Both get methods first check the consultation role. They then read beans
 * through an accessor made by the context's IBeanAccessorFactory and hand each bean to
 * createRegistreMc, which looks in the cache before building a new object with the context's
 * BusinessObjectManager.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.RegistreMc;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.RegistreMcRoles;
import com.telroren.logipol.model.bean.IRegistreMcBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRegistreMcBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRegistreMcAccessor extends AbstractAccessor {

    /**
     * Classe d'Accès aux données
     */
    public AbstractRegistreMcAccessor(IContext context) {
        
        super(context);   
    }

    /**
     * Construit le IRegistreMcBeanAccessor à la demande
     * NB : Ce code doit être utilisé avec parcimonie
     */
    protected IRegistreMcBeanAccessor getBeanAccessor() throws DataAccessException {
    
        // The factory is looked up in the context on every call, so the context must hold an
        // IBeanAccessorFactory whenever a get reaches this point.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createRegistreMcBeanAccessor();
    }
    
    /**
     * Chargement de l'objet métier
     */
    protected RegistreMc createRegistreMc(IRegistreMcBean registreMcBean) throws DataAccessException {
		        
        // A null bean gives a null object, which callers then receive in place of a result.
        if (registreMcBean == null) return null;
                
        // Lookup is by the bean's OID; on a hit the cached object is returned as it is and this
        // bean is not attached to it.
        RegistreMc registreMc = (RegistreMc) getFromCache(registreMcBean.getOID());
	    if (registreMc == null) {
            registreMc =((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createRegistreMc();
            registreMc.setRegistreMcBean(registreMcBean);            
            // Cached only after the bean is attached, so the stored entry already carries its
            // bean.
            putInCache(registreMcBean.getOID(), registreMc);
        }
        return registreMc;
        
    }
    
    /**
     * Controle d'autorisation de lecture
     */
    protected void checkConsultationAuthorization() 
    	throws UnauthorizedOperationException 
    {
	
        checkAuthorization(RegistreMcRoles.CONSULTATION);
    }
	  
    /**
     * Génère une liste de RegistreMc depuis une liste de IRegistreMcBean.
     */
    protected List getBeanListAsBusinessList(List registreMcBeanList) throws DataAccessException {
	    
        // One output slot per input bean, in the same order, with nulls kept: three beans give a
        // three-element list. This helper makes no role check of its own, and a null list fails at
        // size().
        List registreMcList = new ArrayList(registreMcBeanList.size());
                 
        for (Iterator iter = registreMcBeanList.iterator(); iter.hasNext();) {
            IRegistreMcBean registreMcBean = (IRegistreMcBean) iter.next();
            
            RegistreMc registreMc = createRegistreMc(registreMcBean);
            registreMcList.add(registreMc);
        }
        return registreMcList;
    }

    /**
     * Chargement de tous les objets RegistreMc sans critères.
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
	

		// A refusal thrown here ends the call before any bean accessor is built or any bean is
		// loaded.
		checkConsultationAuthorization();
        List registreMcBeanList = getBeanAccessor().get();
        List registreMcList = new ArrayList(registreMcBeanList.size());

        for (Iterator iter = registreMcBeanList.iterator(); iter.hasNext();) {
            IRegistreMcBean registreMcBean = (IRegistreMcBean) iter.next();

            RegistreMc registreMc = createRegistreMc(registreMcBean);
            registreMcList.add(registreMc);
        }
        return registreMcList;
        
    }
    
    public boolean isCacheSupported() {
    	return true;
	}

	/**
     * Chargement d'un objet métier par son oid
    */
    public RegistreMc get(OID oid) throws DataAccessException, UnauthorizedOperationException {
	           
		checkConsultationAuthorization();
        
        // On a cache hit the bean accessor is never touched; on a miss the loaded bean is built
        // and cached by createRegistreMc, and a null bean yields null.
        RegistreMc registreMc = (RegistreMc) getFromCache(oid);
    	if (registreMc == null) {
    		// Chargement du bean
            IRegistreMcBean registreMcBean = getBeanAccessor().get(oid);
            // Construction de l'objet métier
            registreMc = createRegistreMc(registreMcBean);
    	}
        return registreMc;
        
    }
    


}
