/*
 * Banque accessor that only forwards its context to the parent constructor; all behaviour is
 * inherited.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractBanqueAccessor;

public class BanqueAccessor extends AbstractBanqueAccessor {

    public BanqueAccessor(IContext context) {
        super(context);
    }
}
