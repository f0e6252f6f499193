/*
 * Concrete accessor whose behaviour is entirely inherited from AbstractGeoTaBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IGeoTaBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGeoTaBeanAccessor;

/**
 * Accessor for GeoTa.
 */
public class GeoTaBeanAccessor extends AbstractGeoTaBeanAccessor implements IGeoTaBeanAccessor {

    /**
     * Forwards the context to the parent constructor.
     */
    protected GeoTaBeanAccessor(IContext context) {
        super(context);
    }

}
