/*
 * Accessor for BsConsignePointEcole records that only passes its context to the inherited
 * constructor; all lookups come from the parent class.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractBsConsignePointEcoleAccessor;

public class BsConsignePointEcoleAccessor extends AbstractBsConsignePointEcoleAccessor {

    public BsConsignePointEcoleAccessor(IContext context) {
        super(context);
    }
}
