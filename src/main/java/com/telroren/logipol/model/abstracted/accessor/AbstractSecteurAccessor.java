/*
 * Loads Secteur business objects from Secteur beans after checking the Secteur consultation role,
 * with one object per OID kept in the inherited cache. Each public get checks the role first, then
 * reads beans through an accessor from the context's IBeanAccessorFactory and passes each bean to
 * createSecteur. That method returns any object already cached for the bean's OID, and otherwise
 * creates one with the context's BusinessObjectManager, attaches the bean and caches it.
 */
package com.telroren.logipol.model.abstracted.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.BusinessObjectManager;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.OID;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.accessor.AbstractAccessor;
import com.telroren.logipol.model.auth.SecteurRoles;
import com.telroren.logipol.model.bean.ISecteurBean;
import com.telroren.logipol.model.bean.accessor.IBeanAccessorFactory;
import com.telroren.logipol.model.bean.accessor.ISecteurBeanAccessor;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractSecteurAccessor extends AbstractAccessor {

    /**
     * Classe d'Accès aux données
     */
    public AbstractSecteurAccessor(IContext context) {
        
        super(context);   
    }

    /**
     * Construit le ISecteurBeanAccessor à la demande
     * NB : Ce code doit être utilisé avec parcimonie
     */
    protected ISecteurBeanAccessor getBeanAccessor() throws DataAccessException {
    
        // Both the factory lookup and the accessor creation happen anew on each call; nothing is
        // kept between calls.
        return ((IBeanAccessorFactory) getContext().get(IBeanAccessorFactory.class)).createSecteurBeanAccessor();
    }
    
    /**
     * Chargement de l'objet métier
     */
    protected Secteur createSecteur(ISecteurBean secteurBean) throws DataAccessException {
		        
        // A null bean short-circuits to null before getOID() is called on it.
        if (secteurBean == null) return null;
                
        // If this OID is already cached, the cached object is returned and the new bean is not
        // attached.
        Secteur secteur = (Secteur) getFromCache(secteurBean.getOID());
	    if (secteur == null) {
            secteur =((BusinessObjectManager) getContext().get(BusinessObjectManager.class)).createSecteur();
            secteur.setSecteurBean(secteurBean);            
            // Cached only once the bean is attached, so the cache never holds an empty Secteur
            // from this path.
            putInCache(secteurBean.getOID(), secteur);
        }
        return secteur;
        
    }
    
    /**
     * Controle d'autorisation de lecture
     */
    protected void checkConsultationAuthorization() 
    	throws UnauthorizedOperationException 
    {
	
        checkAuthorization(SecteurRoles.CONSULTATION);
    }
	  
    /**
     * Génère une liste de Secteur depuis une liste de ISecteurBean.
     */
    protected List getBeanListAsBusinessList(List secteurBeanList) throws DataAccessException {
	    
        // One entry per bean in input order, with null for null beans: a list of two beans gives
        // two Secteur entries. No role check here, and a null list fails at size().
        List secteurList = new ArrayList(secteurBeanList.size());
                 
        for (Iterator iter = secteurBeanList.iterator(); iter.hasNext();) {
            ISecteurBean secteurBean = (ISecteurBean) iter.next();
            
            Secteur secteur = createSecteur(secteurBean);
            secteurList.add(secteur);
        }
        return secteurList;
    }

    /**
     * Chargement de tous les objets Secteur sans critères.
    */
    public List get() throws DataAccessException, UnauthorizedOperationException {
	

		// A refusal here ends the call before any bean is loaded.
		checkConsultationAuthorization();
        List secteurBeanList = getBeanAccessor().get();
        List secteurList = new ArrayList(secteurBeanList.size());

        for (Iterator iter = secteurBeanList.iterator(); iter.hasNext();) {
            ISecteurBean secteurBean = (ISecteurBean) iter.next();

            Secteur secteur = createSecteur(secteurBean);
            secteurList.add(secteur);
        }
        return secteurList;
        
    }
    
    public boolean isCacheSupported() {
    	return true;
	}

	/**
     * Chargement d'un objet métier par son oid
    */
    public Secteur get(OID oid) throws DataAccessException, UnauthorizedOperationException {
	           
		checkConsultationAuthorization();
        
        // Loading happens only on a cache miss; createSecteur then caches the built object, or
        // returns null if no bean was found for the oid.
        Secteur secteur = (Secteur) getFromCache(oid);
    	if (secteur == null) {
    		// Chargement du bean
            ISecteurBean secteurBean = getBeanAccessor().get(oid);
            // Construction de l'objet métier
            secteur = createSecteur(secteurBean);
    	}
        return secteur;
        
    }
    


}
