/*
 * Reads the identity records attached to one main-courante record, checking consultation rights
 * first and converting beans to business objects; all other behaviour comes from the parent class.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractMcIdentiteAccessor;
import com.telroren.logipol.model.oid.McOID;

import java.util.List;

/**
 * Accesseur
 */
public class McIdentiteAccessor extends AbstractMcIdentiteAccessor {

    public McIdentiteAccessor(IContext context) {
        super(context);
    }
    
    /**
     * The McOID is passed unchanged to the bean accessor.
     */
    public List getByMc(McOID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getByMc(oid));
    }
    
}
