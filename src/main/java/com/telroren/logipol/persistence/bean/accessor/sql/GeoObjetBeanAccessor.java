/*
 * Concrete accessor that inherits all data access from AbstractGeoObjetBeanAccessor and exposes it
 * as IGeoObjetBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IGeoObjetBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGeoObjetBeanAccessor;

/**
 * Accesseur objet GeoXXX.
 * 
 */
public class GeoObjetBeanAccessor extends AbstractGeoObjetBeanAccessor implements IGeoObjetBeanAccessor {
    /**
     * Passes the context unchanged to the parent constructor.
     */
    protected GeoObjetBeanAccessor(IContext context) {
        super(context);
    }
}
