/*
 * Finds directory companies by name after checking consultation rights, and converts each bean
 * found into a business object.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractArrAnnuaireEntrepriseAccessor;
import com.telroren.logipol.model.bean.IArrAnnuaireEntrepriseBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ArrAnnuaireEntrepriseAccessor extends
		AbstractArrAnnuaireEntrepriseAccessor {

    public ArrAnnuaireEntrepriseAccessor(IContext context_) {
        super(context_);
    }
    
    public List getByName(String name) throws DataAccessException, UnauthorizedOperationException {
    	checkConsultationAuthorization();
    	List beans = getBeanAccessor().get(name);
    	// The result list is presized to the bean count and filled in the order the beans come
    	// back. An empty bean list gives an empty result, and an element that is not an
    	// IArrAnnuaireEntrepriseBean throws ClassCastException.
    	List entreprises = new ArrayList(beans.size());
    	for (Iterator iterator = beans.iterator(); iterator.hasNext(); ) {
            IArrAnnuaireEntrepriseBean bean = (IArrAnnuaireEntrepriseBean) iterator.next();
            entreprises.add(createArrAnnuaireEntreprise(bean));
        }
    	return entreprises;
    }
}
