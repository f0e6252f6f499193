/*
 * Concrete accessor declaring no queries of its own: all behaviour is inherited from
 * AbstractFunTransportDeCorpsBeanAccessor and exposed through IFunTransportDeCorpsBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IFunTransportDeCorpsBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractFunTransportDeCorpsBeanAccessor;

/**
 * FunTransportDeCorps accessor.
 */
public class FunTransportDeCorpsBeanAccessor extends AbstractFunTransportDeCorpsBeanAccessor implements IFunTransportDeCorpsBeanAccessor {

    /**
     * Protected constructor; the context goes unchanged to the parent.
     */
    protected FunTransportDeCorpsBeanAccessor(IContext context) {
        super(context);
    }

}
