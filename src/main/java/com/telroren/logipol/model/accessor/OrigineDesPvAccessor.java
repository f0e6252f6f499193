package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractOrigineDesPvAccessor;

/**
 *
 * Classe métier pour l'entite ORIGINE DES PV
 *
 */
public class OrigineDesPvAccessor extends AbstractOrigineDesPvAccessor {

    /** Constructeur
     * @param uContext le contexte
     */
    public OrigineDesPvAccessor(IContext uContext) {
        super(uContext);
    }

}
