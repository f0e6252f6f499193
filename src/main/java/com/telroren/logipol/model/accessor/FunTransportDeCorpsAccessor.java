package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractFunTransportDeCorpsAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "FunTransportDeCorps".
 *
 */
public class FunTransportDeCorpsAccessor extends AbstractFunTransportDeCorpsAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FunTransportDeCorpsAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
