/*
 * Concrete SQL accessor for destinataires beans with no members of its own. All behaviour is
 * inherited, and the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IDestinatairesBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDestinatairesBeanAccessor;

public class DestinatairesBeanAccessor extends AbstractDestinatairesBeanAccessor implements IDestinatairesBeanAccessor {

    protected DestinatairesBeanAccessor(IContext pContext) {
        super(pContext);
    }
}
