/*
 * Binds the messages accessor to a context; all of its behaviour comes from the parent class.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractMessagesAccessor;

/**
 * Accesseur
 */
public class MessagesAccessor extends AbstractMessagesAccessor {

    public MessagesAccessor(IContext context) {
        super(context);
    }
    
}
