/*
 * Fills the VehiculeDeplace template for a RegistreFourriere record. After the parent's tags, it
 * adds a date tag and a time tag taken from the record's definitive-exit timestamp and formatted
 * with the context's IDateFormat.
 */
package com.telroren.logipol.module.fourriere.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.RegistreFourriere;

public class FourriereVehiculeDeplaceDocumentProvider extends FourriereGeneralDocumentProvider
{

    public FourriereVehiculeDeplaceDocumentProvider(IContext context, RegistreFourriere fourriere)
    {
        super(context, fourriere);
    }

    protected void fillDocument(Document document, IProgressMonitor pm) throws ImpressionException
    {
        super.fillDocument(document, pm);
        IDateFormat dateFormat = (IDateFormat)getContext().get(com.telroren.logipol.core.util.IDateFormat.class);
        // Requires getDateSortieDefinitive to be set, since it is dereferenced directly; the one
        // value supplies both the date tag and the time tag.
        document.replaceTag("DATE_VEHICULE_DEPLACE", dateFormat.formatDate(m_registreFourriere.getDateSortieDefinitive().getTime()));
        document.replaceTag("HEURE_VEHICULE_DEPLACE", dateFormat.formatTime(m_registreFourriere.getDateSortieDefinitive().getTime()));
    }

    protected String getDocumentTemplateKey()
    {
        return "VehiculeDeplace";
    }

}
