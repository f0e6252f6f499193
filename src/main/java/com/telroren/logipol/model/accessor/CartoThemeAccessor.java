/*
 * Lists the CartoTheme records of one CartoCouche: after the consultation check, the bean accessor
 * returns the beans for the couche OID and the inherited converter turns them into business
 * objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractCartoThemeAccessor;
import com.telroren.logipol.model.oid.CartoCoucheOID;

import java.util.List;

public class CartoThemeAccessor extends AbstractCartoThemeAccessor {

    public CartoThemeAccessor(IContext context) {
        super(context);
    }

    public List getByCartoCouche(CartoCoucheOID oid) throws DataAccessException, UnauthorizedOperationException {
        
        checkConsultationAuthorization();
        
        // Selection by CartoCouche OID happens in the bean accessor; this method only checks
        // rights and converts.
        List beans = getBeanAccessor().getByCartoCouche(oid);
        
        List bos = getBeanListAsBusinessList(beans);
        
        return bos;
    }
}
