/*
 * Produces a transport-of-body-before-coffining report. It fills the common funeral-vacation tags,
 * then the shared convoy and destination tags, then the hospital tags. Last, it ticks one of four
 * destination boxes according to getCas. Each box tag always receives "X" or a single space, so no
 * tag is left unreplaced. The funeral-home name and the "RESIDENCE_" identity tags are filled only
 * for their own case.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunTransAvantMiseEnBiere;

public class TransportDeCorpsAvantMiseEnBiereDocumentProvider extends PvVacationFuneraireDocumentProvider
{
    FunTransAvantMiseEnBiere funTransAvantMiseEnBiere;

    public TransportDeCorpsAvantMiseEnBiereDocumentProvider(IContext context, FunTransAvantMiseEnBiere funTransAvantMiseEnBiere) throws DataAccessException, UnauthorizedOperationException
    {
        super(context, "FunTransAvantMiseEnBiere");
        this.funTransAvantMiseEnBiere = funTransAvantMiseEnBiere;
    }

    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException
    {
        fillDocumentVacationFuneraire(funTransAvantMiseEnBiere, document, monitor);
        TransportDeCorpsDocumentProviderUtil.fillPvTransportDeCorps(getContext(), funTransAvantMiseEnBiere, document, monitor);

        // The entry date goes through the provider's formatDate, and the hospital name and service
        // go through formatString.
        document.replaceTag("ETAB_HOSP_DATEENTREE", formatDate(funTransAvantMiseEnBiere.getDateEntreeEtablissementHospitalisation()));
        document.replaceTag("ETAB_HOSP_NOM", formatString(funTransAvantMiseEnBiere.getNomEtablissementHospitalisation()));
        document.replaceTag("ETAB_HOSP_SERVICE", formatString(funTransAvantMiseEnBiere.getServiceEtablissementHospitalisation()));

        // Destination : 0 chambre du défunt, 1 chambre funéraire, 2 chambre mortuaire, 3 résidence
        int cas = funTransAvantMiseEnBiere.getCas();

        if (cas == 0)
        {
            document.replaceTag("VERS_CHAMBRE_DEFUNT", "X");
        }
        else
        {
            document.replaceTag("VERS_CHAMBRE_DEFUNT", " ");
        }

        if (cas == 1)
        {
            document.replaceTag("VERS_CHAMBRE_FUNERAIRE", "X");
            document.replaceTag("ETAB_CHAMBRE_FUNERAIRE", formatString(funTransAvantMiseEnBiere.getNomEtablissementChambreFuneraire()));
        }
        else
        {
            document.replaceTag("VERS_CHAMBRE_FUNERAIRE", " ");
            // The funeral-home name is blanked when the destination is not a funeral home, so the
            // template shows no leftover tag.
            document.replaceTag("ETAB_CHAMBRE_FUNERAIRE", "");
        }
        if (cas == 2)
        {
            document.replaceTag("VERS_CHAMBRE_MORTUAIRE", "X");
        }
        else
        {
            document.replaceTag("VERS_CHAMBRE_MORTUAIRE", " ");
        }

        if (cas == 3)
        {
            document.replaceTag("VERS_RESIDENCE", "X");
            try
            {
                // Only getResidenceIdentite can raise these checked exceptions here, since the
                // same fillDocumentIdentite call with null in the else branch needs no handler.
                fillDocumentIdentite("RESIDENCE_", funTransAvantMiseEnBiere.getResidenceIdentite(), document, monitor);
            }
            catch (UnauthorizedOperationException e)
            {
                throw new ImpressionException("Erreur de la récupération de la fiche de la résidence de destination", e);
            }
            catch (DataAccessException e)
            {
                throw new ImpressionException("Erreur de la récupération de la fiche de la résidence de destination", e);
            }
        }
        else
        {
            document.replaceTag("VERS_RESIDENCE", " ");
            // The "RESIDENCE_" prefix is processed in every case, here with no identity.
            fillDocumentIdentite("RESIDENCE_", null, document, monitor);
        }
    }
}
