/*
 * Reads the consignes attached to one bulletin: after the consultation check, the bean accessor
 * fetches the beans by bulletin OID and the inherited converter returns them as business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractBsConsigneAccessor;
import com.telroren.logipol.model.oid.BulletinOID;

import java.util.List;

public class BsConsigneAccessor extends AbstractBsConsigneAccessor {

    public BsConsigneAccessor(IContext context) {
        super(context);
    }

    /**
     * Checks consultation rights, then loads the bulletin's instructions.
     */
    public List getByBulletin(BulletinOID oid) throws UnauthorizedOperationException, DataAccessException {
        
        checkConsultationAuthorization();
        
        // Unlike BulletinAgentAccessor.getByBulletin, no query is built here; the lookup by
        // bulletin lives in the bean accessor.
        List beans = getBeanAccessor().getByBulletin(oid);
        
        List bos = getBeanListAsBusinessList(beans);
        
        return bos;
    }
}
