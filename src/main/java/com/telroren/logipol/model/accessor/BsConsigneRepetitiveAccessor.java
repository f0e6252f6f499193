/*
 * Accessor for BsConsigneRepetitive records that only passes its context to the inherited
 * constructor; all lookups come from the parent class.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractBsConsigneRepetitiveAccessor;

public class BsConsigneRepetitiveAccessor extends AbstractBsConsigneRepetitiveAccessor {

    public BsConsigneRepetitiveAccessor(IContext context) {
        super(context);
    }
}
