/*
 * Concrete SQL accessor for doleance dossier document beans with no members of its own. All
 * behaviour is inherited, and the constructor only forwards the context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IDocumentDossierDoleanceBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractDocumentDossierDoleanceBeanAccessor;

public class DocumentDossierDoleanceBeanAccessor extends AbstractDocumentDossierDoleanceBeanAccessor implements IDocumentDossierDoleanceBeanAccessor {
    protected DocumentDossierDoleanceBeanAccessor(IContext pContext) {
        super(pContext);
    }
}
