package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractGeoEtablissementAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "GeoEtablissement".
 *
 */
public class GeoEtablissementAccessor extends AbstractGeoEtablissementAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public GeoEtablissementAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
