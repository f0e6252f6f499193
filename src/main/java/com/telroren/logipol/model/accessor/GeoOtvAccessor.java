package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractGeoOtvAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "GeoOtv".
 *
 */
public class GeoOtvAccessor extends AbstractGeoOtvAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public GeoOtvAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
