package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractGeoDoleanceAccessor;

/**
 * Gestionnaire d'accès aux objets métiers "GeoDoleance".
 *
 */
public class GeoDoleanceAccessor extends AbstractGeoDoleanceAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public GeoDoleanceAccessor(IContext context) {
        // Only forwards the work context; all access logic comes from the generated base class.
        super(context);
    }

}
