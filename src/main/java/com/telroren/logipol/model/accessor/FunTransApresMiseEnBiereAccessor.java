package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractFunTransApresMiseEnBiereAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "FunTransApresMiseEnBiere".
 *
 */
public class FunTransApresMiseEnBiereAccessor extends AbstractFunTransApresMiseEnBiereAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FunTransApresMiseEnBiereAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
