/*
 * Fills the RestitutionVehicule template for a RegistreFourriere record. It first runs the
 * parent's fill, then adds the definitive-exit date and time, and the insurance contract's company
 * label, policy number and validity dates. Date formatting goes through the IDateFormat held in
 * the context. Each tag group gets empty strings when its source value is null. Data-access and
 * authorization failures while reading the contract are rethrown wrapped in ImpressionException.
 */
package com.telroren.logipol.module.fourriere.print;

import com.telroren.logipol.common.setting.print.Document;
import com.telroren.logipol.common.setting.print.ImpressionException;
import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IDateFormat;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.ContratsAssurance;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.RegistreFourriere;

import java.util.Date;

public class FourriereRestitutionVehiculeDocumentProvider extends FourriereGeneralDocumentProvider
{

    public FourriereRestitutionVehiculeDocumentProvider(IContext context, RegistreFourriere fourriere)
    {
        super(context, fourriere);
    }

    protected void fillDocument(Document document, IProgressMonitor pm) throws ImpressionException
    {
        // The parent's tags are replaced first, and only the tags specific to this template are
        // added after.
        super.fillDocument(document, pm);
        IDateFormat dateFormat = (IDateFormat)getContext().get(com.telroren.logipol.core.util.IDateFormat.class);
        Date dateMainLevee = m_registreFourriere.getDateSortieDefinitive();
        // One definitive-exit timestamp feeds both tags: formatDate gives the date part and
        // formatTime gives the time of day.
        if(dateMainLevee != null)
        {
            document.replaceTag("DATE_MAIN_LEVEE", dateFormat.formatDate(dateMainLevee));
            document.replaceTag("HEURE_MAIN_LEVEE", dateFormat.formatTime(dateMainLevee));
        } else
        {
            document.replaceTag("DATE_MAIN_LEVEE", "");
            document.replaceTag("HEURE_MAIN_LEVEE", "");
        }
        // Reads inside this block can throw DataAccessException or UnauthorizedOperationException,
        // and either one aborts the fill as an ImpressionException.
        try
        {
            ContratsAssurance contrat = m_registreFourriere.getContratAssurance();
            if(contrat != null)
            {
                document.replaceTag("ASSURANCE_RAISON_SOCIALE", s(contrat.getCompagnieAssurance().getLibelle()));
                document.replaceTag("ASSURANCE_NUM_POLICE", s(contrat.getNumeroPolice()));
                document.replaceTag("ASSURANCE_DATE_VALIDITE_DEBUT", dateFormat.formatDate(contrat.getValiditeDebut()));
                document.replaceTag("ASSURANCE_DATE_VALIDITE_FIN", dateFormat.formatDate(contrat.getValiditeFin()));
            } else
            {
                document.replaceTag("ASSURANCE_RAISON_SOCIALE", "");
                document.replaceTag("ASSURANCE_NUM_POLICE", "");
                document.replaceTag("ASSURANCE_DATE_VALIDITE_DEBUT", "");
                document.replaceTag("ASSURANCE_DATE_VALIDITE_FIN", "");
            }
        }
        catch(DataAccessException e)
        {
            throw new ImpressionException(e);
        }
        catch(UnauthorizedOperationException e)
        {
            throw new ImpressionException(e);
        }
    }

    /**
     * Maps null to an empty string so a missing company label or policy number prints as blank;
     * any other string is returned unchanged.
     */
    private String s(String str)
    {
        if(str == null)
            return "";
        else
            return str;
    }

    protected String getDocumentTemplateKey()
    {
        return "RestitutionVehicule";
    }

}
