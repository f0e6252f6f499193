/*
 * Concrete SQL accessor for courrier document beans with no members of its own. All behaviour is
 * inherited, and the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IDocumentCourrierBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDocumentCourrierBeanAccessor;

public class DocumentCourrierBeanAccessor extends AbstractDocumentCourrierBeanAccessor implements IDocumentCourrierBeanAccessor {

    protected DocumentCourrierBeanAccessor(IContext pContext) {
        super(pContext);
    }
}
