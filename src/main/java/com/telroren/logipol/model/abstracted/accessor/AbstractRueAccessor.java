/*
 * Converts Rue beans into Rue business objects behind a consultation-role check, holding one
 * object per OID in the inherited cache. Both get methods check the role and then load beans
 * through an accessor built by the context's IBeanAccessorFactory. createRue then resolves each
 * bean, reusing a cached object or creating one through the context's BusinessObjectManager.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Rue;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.RueRoles;
import com.telroren.logipol.model.bean.IRueBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.IRueBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractRueAccessor extends AbstractAccessor {

    /**
     * Classe d'Accès aux données
     */
    public AbstractRueAccessor(IContext context) {
        
        super(context);   
    }

    /**
     * Construit le IRueBeanAccessor à la demande
     * NB : Ce code doit être utilisé avec parcimonie
     */
    protected IRueBeanAccessor getBeanAccessor() throws DataAccessException {
    
        // Fetches the factory from the context and creates the accessor anew on each call.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createRueBeanAccessor();
    }
    
    /**
     * Chargement de l'objet métier
     */
    protected Rue createRue(IRueBean rueBean) throws DataAccessException {
		        
        // A null bean maps to null, which get(OID) then returns as is.
        if (rueBean == null) return null;
                
        // Keyed by the bean's OID; a cached object is returned without attaching this bean.
        Rue rue = (Rue) getFromCache(rueBean.getOID());
	    if (rue == null) {
            rue =((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createRue();
            rue.setRueBean(rueBean);            
            // Caching follows setRueBean, so the stored object already holds its bean.
            putInCache(rueBean.getOID(), rue);
        }
        return rue;
        
    }
    
    /**
     * Controle d'autorisation de lecture
     */
    protected void checkConsultationAuthorization() 
    	throws UnauthorizedOperationException 
    {
	
        checkAuthorization(RueRoles.CONSULTATION);
    }
	  
    /**
     * Génère une liste de Rue depuis une liste de IRueBean.
     */
    protected List getBeanListAsBusinessList(List rueBeanList) throws DataAccessException {
	    
        // Same length and order as the input, with null beans kept as null entries; a null list
        // throws at size(). This helper makes no role check.
        List rueList = new ArrayList(rueBeanList.size());
                 
        for (Iterator iter = rueBeanList.iterator(); iter.hasNext();) {
            IRueBean rueBean = (IRueBean) iter.next();
            
            Rue rue = createRue(rueBean);
            rueList.add(rue);
        }
        return rueList;
    }

    /**
     * Chargement de tous les objets Rue sans critères.
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
	

		// The role is checked before the bean accessor is built, so a refusal loads nothing.
		checkConsultationAuthorization();
        List rueBeanList = getBeanAccessor().get();
        List rueList = new ArrayList(rueBeanList.size());

        for (Iterator iter = rueBeanList.iterator(); iter.hasNext();) {
            IRueBean rueBean = (IRueBean) iter.next();

            Rue rue = createRue(rueBean);
            rueList.add(rue);
        }
        return rueList;
        
    }
    
    public boolean isCacheSupported() {
    	return true;
	}

	/**
     * Chargement d'un objet métier par son oid
    */
    public Rue get(OID oid) throws DataAccessException, UnauthorizedOperationException {
	           
		checkConsultationAuthorization();
        
        // A cache hit skips loading; on a miss the bean read by oid passes through createRue,
        // which caches the result or gives null for a null bean.
        Rue rue = (Rue) getFromCache(oid);
    	if (rue == null) {
    		// Chargement du bean
            IRueBean rueBean = getBeanAccessor().get(oid);
            // Construction de l'objet métier
            rue = createRue(rueBean);
    	}
        return rue;
        
    }
    


}
