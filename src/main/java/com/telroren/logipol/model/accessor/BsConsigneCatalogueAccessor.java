/*
 * Searches the catalogue of consignes either by active flag alone or by several values together.
 * Both methods check consultation rights, leave the filtering to the bean accessor and convert the
 * beans to business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractBsConsigneCatalogueAccessor;

import java.util.Date;
import java.util.List;

public class BsConsigneCatalogueAccessor extends AbstractBsConsigneCatalogueAccessor {

    public BsConsigneCatalogueAccessor(IContext context) {
        super(context);
    }

    public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
        
        checkConsultationAuthorization();
        
        List beans = getBeanAccessor().getIfActif(actif);
        
        List bos = getBeanListAsBusinessList(beans);
        
        return bos;
    }
    
    /**
     * All four search values are handed over unchanged; how a null rubrique, libelle or
     * termeEcheance is treated is up to the bean accessor.
     */
    public List getBySearchCriterias(String rubrique, Date termeEcheance, String libelle, boolean actif) throws DataAccessException,
            UnauthorizedOperationException {
        
        checkConsultationAuthorization();
        
        List beans = getBeanAccessor().getBySearchCriterias(rubrique, termeEcheance, libelle, actif);
        
        List bos = getBeanListAsBusinessList(beans);
        
        return bos;
    }
}
