/*
 * Concrete accessor with no members beyond its constructor; all data access comes from
 * AbstractGeoDoleanceBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IGeoDoleanceBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGeoDoleanceBeanAccessor;

/**
 * Accesseur doléance GeoXXX.
 */
public class GeoDoleanceBeanAccessor extends AbstractGeoDoleanceBeanAccessor implements IGeoDoleanceBeanAccessor {
    /**
     * Forwards the context to the parent unchanged.
     */
    protected GeoDoleanceBeanAccessor(IContext context) {
        super(context);
    }
}
