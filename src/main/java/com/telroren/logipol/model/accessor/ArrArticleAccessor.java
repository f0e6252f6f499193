/*
 * Loads the articles attached to one arrêté: the bean accessor returns the matching beans for the
 * arrêté OID, and the inherited converter turns that list into business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractArrArticleAccessor;
import com.telroren.logipol.model.oid.ArrArreteOID;

import java.util.List;

public class ArrArticleAccessor extends AbstractArrArticleAccessor {

    public ArrArticleAccessor(IContext context) {
        super(context);
    }

    public List getByArrete(ArrArreteOID oid) throws DataAccessException {
        
        List beans = getBeanAccessor().getByArrete(oid);
        
        List bos = getBeanListAsBusinessList(beans);
        
        return bos;
    }
}
