/*
 * Passes its context to AbstractArmExerciceTirsAccessor and adds no behaviour, so all of its
 * operations are inherited.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractArmExerciceTirsAccessor;

public class ArmExerciceTirsAccessor extends AbstractArmExerciceTirsAccessor {

    public ArmExerciceTirsAccessor(IContext context_) {
        super(context_);
    }

}
