/*
 * Concrete accessor that adds nothing to AbstractGeoRegistrePvBeanAccessor and exposes its
 * inherited access through IGeoRegistrePvBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IGeoRegistrePvBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGeoRegistrePvBeanAccessor;

/**
 * Accesseur registre_pv GeoXXX.
 */
public class GeoRegistrePvBeanAccessor extends AbstractGeoRegistrePvBeanAccessor implements IGeoRegistrePvBeanAccessor {
    /**
     * Passes the context unchanged to the parent constructor.
     */
    protected GeoRegistrePvBeanAccessor(IContext context) {
        super(context);
    }
}
