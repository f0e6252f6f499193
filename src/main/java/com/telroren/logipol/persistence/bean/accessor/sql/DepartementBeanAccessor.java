/*
 * Concrete SQL accessor for departement beans with no members of its own. All behaviour is
 * inherited, and the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IDepartementBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDepartementBeanAccessor;

public class DepartementBeanAccessor extends AbstractDepartementBeanAccessor implements IDepartementBeanAccessor {
    protected DepartementBeanAccessor(IContext context) {
        super(context);
    }
}
