/*
 * Exposes the inherited SQL accessor for OrigineDesPv records under its model interface, with no
 * added queries; its protected constructor just forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IOrigineDesPvBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractOrigineDesPvBeanAccessor;

public class OrigineDesPvBeanAccessor extends AbstractOrigineDesPvBeanAccessor
        implements IOrigineDesPvBeanAccessor {
    protected OrigineDesPvBeanAccessor(IContext context) {
        super(context);
    }
}
