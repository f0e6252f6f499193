/*
 * Concrete accessor that inherits all behaviour from AbstractGeoEtablissementBeanAccessor and
 * publishes it as IGeoEtablissementBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IGeoEtablissementBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractGeoEtablissementBeanAccessor;

/**
 * Accesseur GeoEtablissement.
 */
public class GeoEtablissementBeanAccessor extends AbstractGeoEtablissementBeanAccessor implements IGeoEtablissementBeanAccessor {

    /**
     * Protected; forwards the context to the parent constructor.
     */
    protected GeoEtablissementBeanAccessor(IContext context) {
        super(context);
    }
}
