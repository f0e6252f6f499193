package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractOrigineDoleanceAccessor;

/** Objectif de la classe: Classe metier */
public class OrigineDoleanceAccessor extends AbstractOrigineDoleanceAccessor {

    /** Constructeur
     @param uContext le contexte */
    public OrigineDoleanceAccessor(IContext uContext) {
        super(uContext);
    }

}
