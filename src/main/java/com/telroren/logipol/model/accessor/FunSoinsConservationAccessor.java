package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractFunSoinsConservationAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "FunSoinsConservation".
 *
 */
public class FunSoinsConservationAccessor extends AbstractFunSoinsConservationAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FunSoinsConservationAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
