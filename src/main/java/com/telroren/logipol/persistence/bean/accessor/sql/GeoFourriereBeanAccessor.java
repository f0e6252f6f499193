/*
 * Concrete accessor adding no queries; AbstractGeoFourriereBeanAccessor supplies all of its data
 * access.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IGeoFourriereBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGeoFourriereBeanAccessor;

/**
 * Accessor for GeoFourriere.
 */
public class GeoFourriereBeanAccessor extends AbstractGeoFourriereBeanAccessor implements IGeoFourriereBeanAccessor {

    /**
     * Forwards the context unchanged to the parent constructor.
     */
    protected GeoFourriereBeanAccessor(IContext context) {
        super(context);
    }
}
