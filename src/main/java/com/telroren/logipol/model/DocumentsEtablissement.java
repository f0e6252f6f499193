/*
 * Subclass of AbstractDocumentsEtablissement that only passes the context to its base and leaves
 * the initObject hook empty.
 */
package com.telroren.logipol.model;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.AbstractDocumentsEtablissement;

public class DocumentsEtablissement extends AbstractDocumentsEtablissement {

    protected DocumentsEtablissement(IContext ctx) {
        super(ctx);
    }

    protected void initObject() {

    }
}
