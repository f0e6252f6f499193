/*
 * Lists the CartoCouche records of one CartoFiltre: after the consultation check, the bean
 * accessor returns the beans for the filter OID and the inherited converter turns them into
 * business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractCartoCoucheAccessor;
import com.telroren.logipol.model.oid.CartoFiltreOID;

import java.util.List;

public class CartoCoucheAccessor extends AbstractCartoCoucheAccessor {

    public CartoCoucheAccessor(IContext context) {
        super(context);
    }

    public List getByCartoFiltre(CartoFiltreOID oid) throws DataAccessException, UnauthorizedOperationException {
        
        checkConsultationAuthorization();
        
        // Selection by CartoFiltre OID happens in the bean accessor; this method only checks
        // rights and converts.
        List beans = getBeanAccessor().getByCartoFiltre(oid);
        
        List bos = getBeanListAsBusinessList(beans);
        
        return bos;
    }
}
