package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractGenreVehiculeAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "GenreVehicule".
 *
 */
public class GenreVehiculeAccessor extends AbstractGenreVehiculeAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public GenreVehiculeAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
