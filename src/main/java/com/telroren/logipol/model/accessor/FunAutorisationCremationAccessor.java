package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractFunAutorisationCremationAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "FunAutorisationCremation".
 *
 */
public class FunAutorisationCremationAccessor extends AbstractFunAutorisationCremationAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FunAutorisationCremationAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
