/*
 * Passes its context to AbstractArmCategorieAccessor and adds no behaviour, so all its operations
 * are inherited.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractArmCategorieAccessor;

public class ArmCategorieAccessor extends AbstractArmCategorieAccessor {

    public ArmCategorieAccessor(IContext context_) {
        super(context_);
    }

}
