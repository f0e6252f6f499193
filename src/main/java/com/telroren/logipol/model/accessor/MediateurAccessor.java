/*
 * Adds one finder over mediators to the parent accessor, filtering on an active flag after
 * checking consultation rights.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractMediateurAccessor;

import java.util.List;

/**
 * Accesseur
 */
public class MediateurAccessor extends AbstractMediateurAccessor {

    public MediateurAccessor(IContext context) {
        super(context);
    }
    
    /**
     * The flag goes unchanged to the bean accessor, which does the filtering; beans are converted
     * to business objects.
     */
    public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
    }
}
