package com.telroren.logipol.module.otv.setting.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.Otv;

/**
 * Générateur de document pour la fiche descriptive d'une Otv
 */
public class OtvSaisieDocumentProvider extends OtvGeneralDocumentProvider{

    /**
     * Constructeur de la fiche
     * @param ctx
     * @param otv
     */
    public OtvSaisieDocumentProvider(IContext ctx, Otv otv) {
        // The single Otv is handed to OtvGeneralDocumentProvider, which fills the fields.
        super(ctx, otv);
    }

    protected void fillDocument(Document doc, IProgressMonitor monitor) throws ImpressionException {
        // The fill is left wholly to the parent; only the template differs.
        super.fillDocument(doc, monitor);
    }

    /**
     * This key picks the descriptive sheet template instead of the parent's.
     */
    protected String getDocumentTemplateKey() {
        return "OtvFicheDescriptive";
    }
}
