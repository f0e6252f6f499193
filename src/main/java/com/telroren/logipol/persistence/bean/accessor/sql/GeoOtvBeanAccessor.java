/*
 * Concrete accessor with no queries of its own; AbstractGeoOtvBeanAccessor supplies everything.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IGeoOtvBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGeoOtvBeanAccessor;

/**
 * Accesseur otv GeoXXX.
 */
public class GeoOtvBeanAccessor extends AbstractGeoOtvBeanAccessor implements IGeoOtvBeanAccessor {
    /**
     * Forwards the context to the parent constructor.
     */
    protected GeoOtvBeanAccessor(IContext context) {
        super(context);
    }
}
