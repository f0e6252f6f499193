package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractGeoObjetAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "GeoObjet".
 *
 */
public class GeoObjetAccessor extends AbstractGeoObjetAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public GeoObjetAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
