/*
 * Lists brigades filtered by an active flag, optionally restricted to one poste. Both methods
 * check consultation rights, ask the bean accessor for matching beans and convert them into
 * business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractBrigadeAccessor;
import com.telroren.logipol.model.oid.PosteOID;

import java.util.List;

public class BrigadeAccessor extends AbstractBrigadeAccessor {

    public BrigadeAccessor(IContext context) {
        super(context);
    }

    public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
        
        checkConsultationAuthorization();
        
        List beans = getBeanAccessor().getIfActif(actif);
        
        List bos = getBeanListAsBusinessList(beans);
        
        return bos;
    }

    /**
     * The actif flag travels with the poste OID, so the poste filter and the active filter are
     * applied together by the bean accessor.
     */
    public List getByPoste(PosteOID oid, boolean actif) throws DataAccessException, UnauthorizedOperationException {
        
        checkConsultationAuthorization();
        
        List beans = getBeanAccessor().getByPoste(oid, actif);
        
        List bos = getBeanListAsBusinessList(beans);
        
        return bos;
    }
}
