/*
 * Binds a context and a RegistreFourriere record to the inherited provider and adds no tags of its
 * own: fillDocument only delegates to the parent, so this class differs from it just by the
 * template key it returns.
 */
package com.telroren.logipol.module.fourriere.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.RegistreFourriere;

public class FourriereRequisitionMiseEnFourriereDocumentProvider extends FourriereGeneralDocumentProvider
{

    public FourriereRequisitionMiseEnFourriereDocumentProvider(IContext context, RegistreFourriere fourriere)
    {
        super(context, fourriere);
    }

    protected void fillDocument(Document document, IProgressMonitor pm) throws ImpressionException
    {
        super.fillDocument(document, pm);
    }

    protected String getDocumentTemplateKey()
    {
        return "FourriereRequisitionMiseEnFourriere";
    }

}
