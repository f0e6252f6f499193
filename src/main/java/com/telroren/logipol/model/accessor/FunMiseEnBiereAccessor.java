package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractFunMiseEnBiereAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "FunMiseEnBiere".
 *
 */
public class FunMiseEnBiereAccessor extends AbstractFunMiseEnBiereAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FunMiseEnBiereAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
