/*
 * Concrete SQL accessor for defunct identity beans with no members of its own. All behaviour is
 * inherited, and the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IDefuntIdentiteBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDefuntIdentiteBeanAccessor;

public class DefuntIdentiteBeanAccessor extends AbstractDefuntIdentiteBeanAccessor implements IDefuntIdentiteBeanAccessor {

    protected DefuntIdentiteBeanAccessor(IContext pContext) {
        super(pContext);
    }
}
