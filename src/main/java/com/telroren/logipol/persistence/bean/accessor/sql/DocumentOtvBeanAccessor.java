/*
 * Concrete SQL accessor for Otv document beans with no members of its own. All behaviour is
 * inherited, and the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IDocumentOtvBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDocumentOtvBeanAccessor;

public  class DocumentOtvBeanAccessor extends AbstractDocumentOtvBeanAccessor implements IDocumentOtvBeanAccessor {
    protected DocumentOtvBeanAccessor(IContext pContext) {
        super(pContext);
    }
}
