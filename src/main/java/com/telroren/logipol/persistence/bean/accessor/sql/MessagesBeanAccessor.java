/*
 * Gives the Messages bean an SQL accessor whose queries all come from
 * AbstractMessagesBeanAccessor, adding only a constructor that passes the context up.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IMessagesBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractMessagesBeanAccessor;

public class MessagesBeanAccessor extends AbstractMessagesBeanAccessor implements IMessagesBeanAccessor {

    protected MessagesBeanAccessor(IContext ctx) {
        super(ctx);
    }
}
