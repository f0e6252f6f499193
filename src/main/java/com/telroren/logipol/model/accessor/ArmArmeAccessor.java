/*
 * Passes its context to AbstractArmArmeAccessor and adds no behaviour, so all its operations are
 * inherited.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractArmArmeAccessor;

public class ArmArmeAccessor extends AbstractArmArmeAccessor {

    public ArmArmeAccessor(IContext context_) {
        super(context_);
    }

}
