package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractFunAutorisationInhumerAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "FunAutorisationInhumer".
 *
 */
public class FunAutorisationInhumerAccessor extends AbstractFunAutorisationInhumerAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FunAutorisationInhumerAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
