package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractFunTransSansMiseEnBiereAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "FunTransSansMiseEnBiere".
 *
 */
public class FunTransSansMiseEnBiereAccessor extends AbstractFunTransSansMiseEnBiereAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FunTransSansMiseEnBiereAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
