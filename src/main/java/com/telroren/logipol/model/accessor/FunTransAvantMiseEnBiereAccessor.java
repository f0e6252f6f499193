package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractFunTransAvantMiseEnBiereAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "FunTransAvantMiseEnBiere".
 *
 */
public class FunTransAvantMiseEnBiereAccessor extends AbstractFunTransAvantMiseEnBiereAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FunTransAvantMiseEnBiereAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
