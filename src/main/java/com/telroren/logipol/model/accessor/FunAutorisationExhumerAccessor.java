package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractFunAutorisationExhumerAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "FunAutorisationExhumer".
 *
 */
public class FunAutorisationExhumerAccessor extends AbstractFunAutorisationExhumerAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FunAutorisationExhumerAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
