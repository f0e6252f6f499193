/*
 * Looks up the company link record of one arrêté: the bean accessor finds the single bean for the
 * given arrêté OID, and the inherited factory turns it into an ArrArreteEntreprise business object
 * returned to the caller.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.ArrArreteEntreprise;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractArrArreteEntrepriseAccessor;
import com.telroren.logipol.model.bean.IArrArreteEntrepriseBean;
import com.telroren.logipol.model.oid.ArrArreteOID;

public class ArrArreteEntrepriseAccessor extends AbstractArrArreteEntrepriseAccessor {

    public ArrArreteEntrepriseAccessor(IContext context) {
        super(context);
    }

    public ArrArreteEntreprise getByArrete(ArrArreteOID oid) throws DataAccessException {
        
        IArrArreteEntrepriseBean bean = getBeanAccessor().getByArrete(oid);
        
        ArrArreteEntreprise ae = createArrArreteEntreprise(bean);
        
        return ae;
    }
}
