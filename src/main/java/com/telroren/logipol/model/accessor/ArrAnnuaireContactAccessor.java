/*
 * Lists the directory contacts that belong to one company, given that company's OID, converted
 * into business objects by the inherited getBeanListAsBusinessList.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractArrAnnuaireContactAccessor;
import com.telroren.logipol.model.oid.ArrAnnuaireEntrepriseOID;

import java.util.List;

public class ArrAnnuaireContactAccessor extends
        AbstractArrAnnuaireContactAccessor {

    public ArrAnnuaireContactAccessor(IContext context_) {
        super(context_);
    }
    
    /**
     * Declares only DataAccessException, and no consultation check is made here.
     */
    public List getByEntreprise(ArrAnnuaireEntrepriseOID oid_) throws DataAccessException {
        return getBeanListAsBusinessList(getBeanAccessor().getByEntreprise(oid_));
    }
    
}
