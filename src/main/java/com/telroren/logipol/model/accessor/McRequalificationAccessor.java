/*
 * Binds the requalification accessor to a context; all of its behaviour comes from the parent
 * class.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractMcRequalificationAccessor;

/**
 * Accesseur
 */
public class McRequalificationAccessor extends AbstractMcRequalificationAccessor {

    public McRequalificationAccessor(IContext context) {
        super(context);
    }
    
}
