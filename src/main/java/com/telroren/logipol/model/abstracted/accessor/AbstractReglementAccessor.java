/*
 * Loads Reglement business objects from their beans after a consultation-role check, reusing
 * cached objects keyed by OID. The all-items get and the by-oid get share the same steps: check
 * the role, obtain a bean accessor from the context's IBeanAccessorFactory, then convert beans
 * through createReglement. createReglement either returns the cached object for the bean's OID or
 * creates one through the context's BusinessObjectManager, attaches the bean and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Reglement;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.ReglementRoles;
import com.telroren.logipol.model.bean.IReglementBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IReglementBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractReglementAccessor extends AbstractAccessor {

    /**
     * Classe d'Accès aux données
     */
    public AbstractReglementAccessor(IContext context) {
        
        super(context);   
    }

    /**
     * Construit le IReglementBeanAccessor à la demande
     * NB : Ce code doit être utilisé avec parcimonie
     */
    protected IReglementBeanAccessor getBeanAccessor() throws DataAccessException {
    
        // The accessor is created through a factory fetched from the context each time, not stored
        // in a field.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createReglementBeanAccessor();
    }
    
    /**
     * Chargement de l'objet métier
     */
    protected Reglement createReglement(IReglementBean reglementBean) throws DataAccessException {
		        
        // A null bean is answered with null before any cache access, since getOID() could not be
        // called on it.
        if (reglementBean == null) return null;
                
        // A cached object for this OID is returned unchanged, and the bean passed in is then not
        // attached.
        Reglement reglement = (Reglement) getFromCache(reglementBean.getOID());
	    if (reglement == null) {
            reglement =((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createReglement();
            reglement.setReglementBean(reglementBean);            
            putInCache(reglementBean.getOID(), reglement);
        }
        return reglement;
        
    }
    
    /**
     * Controle d'autorisation de lecture
     */
    protected void checkConsultationAuthorization() 
    	throws UnauthorizedOperationException 
    {
	
        // ReglementRoles.CONSULTATION is the one role both public get methods demand.
        checkAuthorization(ReglementRoles.CONSULTATION);
    }
	  
    /**
     * Génère une liste de Reglement depuis une liste de IReglementBean.
     */
    protected List getBeanListAsBusinessList(List reglementBeanList) throws DataAccessException {
	    
        // Builds a list of the same length and order as the input; an empty input gives an empty
        // list, and a null input fails at size(). Callers handle authorization themselves.
        List reglementList = new ArrayList(reglementBeanList.size());
                 
        for (Iterator iter = reglementBeanList.iterator(); iter.hasNext();) {
            IReglementBean reglementBean = (IReglementBean) iter.next();
            
            Reglement reglement = createReglement(reglementBean);
            reglementList.add(reglement);
        }
        return reglementList;
    }

    /**
     * Chargement de tous les objets Reglement sans critères.
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
	

		// The role check comes first, so a refused call never builds the bean accessor.
		checkConsultationAuthorization();
        List reglementBeanList = getBeanAccessor().get();
        List reglementList = new ArrayList(reglementBeanList.size());

        // Each bean goes through the cache-aware createReglement, exactly as in
        // getBeanListAsBusinessList.
        for (Iterator iter = reglementBeanList.iterator(); iter.hasNext();) {
            IReglementBean reglementBean = (IReglementBean) iter.next();

            Reglement reglement = createReglement(reglementBean);
            reglementList.add(reglement);
        }
        return reglementList;
        
    }
    
    public boolean isCacheSupported() {
    	return true;
	}

	/**
     * Chargement d'un objet métier par son oid
    */
    public Reglement get(OID oid) throws DataAccessException, UnauthorizedOperationException {
	           
		checkConsultationAuthorization();
        
        // Only a cache miss reaches the bean accessor; createReglement then caches the new object,
        // or returns null if the accessor gave no bean.
        Reglement reglement = (Reglement) getFromCache(oid);
    	if (reglement == null) {
    		// Chargement du bean
            IReglementBean reglementBean = getBeanAccessor().get(oid);
            // Construction de l'objet métier
            reglement = createReglement(reglementBean);
    	}
        return reglement;
        
    }
    


}
