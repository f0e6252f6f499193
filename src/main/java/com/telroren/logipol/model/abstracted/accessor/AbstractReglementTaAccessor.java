/*
 * Produces ReglementTa business objects from ReglementTa beans, guarded by the ReglementTa
 * consultation role and backed by the inherited per-OID cache. Reads go role check, then bean
 * accessor from the context's IBeanAccessorFactory, then createReglementTa for each bean.
 * createReglementTa returns an existing cached object when one is present and otherwise builds one
 * with the context's BusinessObjectManager, attaches the bean and stores it under the bean's OID.
 * Subclasses can reuse getBeanListAsBusinessList for bean lists they obtain elsewhere.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.ReglementTa;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ReglementTaRoles;
import com.telroren.logipol.model.bean.IReglementTaBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IReglementTaBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractReglementTaAccessor extends AbstractAccessor {

    /**
     * Classe d'Accès aux données
     */
    public AbstractReglementTaAccessor(IContext context) {
        
        super(context);   
    }

    /**
     * Construit le IReglementTaBeanAccessor à la demande
     * NB : Ce code doit être utilisé avec parcimonie
     */
    protected IReglementTaBeanAccessor getBeanAccessor() throws DataAccessException {
    
        // Goes through the context on every call, so an IBeanAccessorFactory must be registered in
        // the context before any get runs.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createReglementTaBeanAccessor();
    }
    
    /**
     * Chargement de l'objet métier
     */
    protected ReglementTa createReglementTa(IReglementTaBean reglementTaBean) throws DataAccessException {
		        
        // Returning null here lets a null bean from the accessor surface as a null business object
        // rather than failing on getOID().
        if (reglementTaBean == null) return null;
                
        // On a cache hit the existing object is kept and this bean is dropped, so the cached
        // object keeps whatever bean it was built with.
        ReglementTa reglementTa = (ReglementTa) getFromCache(reglementTaBean.getOID());
	    if (reglementTa == null) {
            reglementTa =((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createReglementTa();
            reglementTa.setReglementTaBean(reglementTaBean);            
            // Stored after the bean is set, so every later lookup under this OID finds a populated
            // object.
            putInCache(reglementTaBean.getOID(), reglementTa);
        }
        return reglementTa;
        
    }
    
    /**
     * Controle d'autorisation de lecture
     */
    protected void checkConsultationAuthorization() 
    	throws UnauthorizedOperationException 
    {
	
        checkAuthorization(ReglementTaRoles.CONSULTATION);
    }
	  
    /**
     * Génère une liste de ReglementTa depuis une liste de IReglementTaBean.
     */
    protected List getBeanListAsBusinessList(List reglementTaBeanList) throws DataAccessException {
	    
        // Output matches input size and order, and null beans map to null entries: four beans, one
        // null, give four elements with one null. There is no role check here, and a null list
        // throws at size().
        List reglementTaList = new ArrayList(reglementTaBeanList.size());
                 
        for (Iterator iter = reglementTaBeanList.iterator(); iter.hasNext();) {
            IReglementTaBean reglementTaBean = (IReglementTaBean) iter.next();
            
            ReglementTa reglementTa = createReglementTa(reglementTaBean);
            reglementTaList.add(reglementTa);
        }
        return reglementTaList;
    }

    /**
     * Chargement de tous les objets ReglementTa sans critères.
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
	

		// A refused check stops the call before the bean accessor is built.
		checkConsultationAuthorization();
        List reglementTaBeanList = getBeanAccessor().get();
        List reglementTaList = new ArrayList(reglementTaBeanList.size());

        for (Iterator iter = reglementTaBeanList.iterator(); iter.hasNext();) {
            IReglementTaBean reglementTaBean = (IReglementTaBean) iter.next();

            ReglementTa reglementTa = createReglementTa(reglementTaBean);
            reglementTaList.add(reglementTa);
        }
        return reglementTaList;
        
    }
    
    public boolean isCacheSupported() {
    	return true;
	}

	/**
     * Chargement d'un objet métier par son oid
    */
    public ReglementTa get(OID oid) throws DataAccessException, UnauthorizedOperationException {
	           
		checkConsultationAuthorization();
        
        // A cached object is returned without loading; otherwise the bean is read by oid and
        // createReglementTa builds, caches and returns it, or null when no bean is found.
        ReglementTa reglementTa = (ReglementTa) getFromCache(oid);
    	if (reglementTa == null) {
    		// Chargement du bean
            IReglementTaBean reglementTaBean = getBeanAccessor().get(oid);
            // Construction de l'objet métier
            reglementTa = createReglementTa(reglementTaBean);
    	}
        return reglementTa;
        
    }
    


}
