/*
 * Defines four string code constants, each an upper-case word wrapped in underscores, on a type
 * object that adds no behaviour to its abstract base; initObject does nothing.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractTypeEtatArme;

public class TypeEtatArme extends AbstractTypeEtatArme {

    public static final String CREER = "_CREER_";
    public static final String ABANDONNER = "_ABANDONNER_";
    public static final String AFFECTER = "_AFFECTER_";
    public static final String RENDRE = "_RENDRE_";

    protected TypeEtatArme(IContext context) {
        super(context);
    }

    protected void initObject() {
    }

}
