package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractFunIdentiteSimpleAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "FunIdentiteSimple".
 *
 */
public class FunIdentiteSimpleAccessor extends AbstractFunIdentiteSimpleAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FunIdentiteSimpleAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
