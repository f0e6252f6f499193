package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractGeoFourriereAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "GeoFourriere".
 *
 */
public class GeoFourriereAccessor extends AbstractGeoFourriereAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public GeoFourriereAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
