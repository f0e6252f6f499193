/*
 * Passes its context to AbstractAppelTelephoniquePmAccessor and adds no behaviour, so everything
 * it offers is inherited.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractAppelTelephoniquePmAccessor;

public class AppelTelephoniquePmAccessor extends
        AbstractAppelTelephoniquePmAccessor {

    public AppelTelephoniquePmAccessor(IContext context_) {
        super(context_);
    }

}
