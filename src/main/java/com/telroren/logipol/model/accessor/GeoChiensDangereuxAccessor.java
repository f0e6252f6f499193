package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractGeoChiensDangereuxAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "GeoChiensDangereux".
 *
 */
public class GeoChiensDangereuxAccessor extends AbstractGeoChiensDangereuxAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public GeoChiensDangereuxAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
