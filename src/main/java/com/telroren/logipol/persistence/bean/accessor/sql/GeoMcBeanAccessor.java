/*
 * Concrete accessor with no members of its own beyond construction; behaviour comes from
 * AbstractGeoMcBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IGeoMcBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGeoMcBeanAccessor;

/**
 * Accessor for GeoMc.
 */
public class GeoMcBeanAccessor extends AbstractGeoMcBeanAccessor implements IGeoMcBeanAccessor {

    /**
     * Forwards the context to the parent.
     */
    protected GeoMcBeanAccessor(IContext context) {
        super(context);
    }

}
