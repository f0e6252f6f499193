package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractGeoRegistrePvAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "GeoRegistrePv".
 *
 */
public class GeoRegistrePvAccessor extends AbstractGeoRegistrePvAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public GeoRegistrePvAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
