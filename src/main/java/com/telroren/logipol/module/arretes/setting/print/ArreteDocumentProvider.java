/*
 * Print provider for an ArrArrete. It passes the context and arrete to
 * ArreteGeneralDocumentProvider, and its fillDocument only delegates to the parent. Its template
 * key is also "Arrete", so it fills the same tags in the same template as its parent.
 */
package com.telroren.logipol.module.arretes.setting.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.ArrArrete;

public class ArreteDocumentProvider extends ArreteGeneralDocumentProvider {
    public ArreteDocumentProvider(IContext pContext, ArrArrete pArrete) {
        super(pContext, pArrete);
    }

    protected void fillDocument(Document pDocument, IProgressMonitor pMonitor)
            throws ImpressionException {
        super.fillDocument(pDocument, pMonitor);
    }

    protected String getDocumentTemplateKey() {
        return "Arrete";
    }
}
