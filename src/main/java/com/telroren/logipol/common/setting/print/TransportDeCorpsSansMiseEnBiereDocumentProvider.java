/*
 * Produces a transport-of-body-without-coffining report. It fills the common funeral-vacation
 * tags, then the shared convoy and destination tags through TransportDeCorpsDocumentProviderUtil.
 * Last, it writes the hospital director's last and first names, each passed through formatString.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunTransSansMiseEnBiere;

public class TransportDeCorpsSansMiseEnBiereDocumentProvider extends PvVacationFuneraireDocumentProvider
{
    FunTransSansMiseEnBiere funTransSansMiseEnBiere;

    public TransportDeCorpsSansMiseEnBiereDocumentProvider(IContext context, FunTransSansMiseEnBiere p_funTransSansMiseEnBiere) throws DataAccessException,
                                                                                                                                UnauthorizedOperationException

    {
        super(context, "FunTransSansMiseEnBiere");

        this.funTransSansMiseEnBiere = p_funTransSansMiseEnBiere;
    }

    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException
    {
        // The order is common tags, then shared transport tags, then director tags, matching the
        // other transport providers.
        fillDocumentVacationFuneraire(funTransSansMiseEnBiere, document, monitor);
        TransportDeCorpsDocumentProviderUtil.fillPvTransportDeCorps(getContext(), funTransSansMiseEnBiere, document, monitor);

        // The director names are the only tags this subclass adds beyond the shared ones.
        document.replaceTag("ETAB_HOSP_NOM_DIRECTEUR", formatString(funTransSansMiseEnBiere.getNomDirecteur()));
        document.replaceTag("ETAB_HOSP_PRENOM_DIRECTEUR", formatString(funTransSansMiseEnBiere.getPrenomDirecteur()));

    }
}
