/*
 * Concrete accessor adding nothing to AbstractGeoChiensDangereuxBeanAccessor; every query it
 * serves is inherited and exposed through IGeoChiensDangereuxBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IGeoChiensDangereuxBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGeoChiensDangereuxBeanAccessor;

/**
 * Accesseur chiens_dangereux GeoXXX.
 */
public class GeoChiensDangereuxBeanAccessor extends AbstractGeoChiensDangereuxBeanAccessor implements IGeoChiensDangereuxBeanAccessor {
    /**
     * Passes the context straight to the parent constructor.
     */
    protected GeoChiensDangereuxBeanAccessor(IContext context) {
        super(context);
    }
}
