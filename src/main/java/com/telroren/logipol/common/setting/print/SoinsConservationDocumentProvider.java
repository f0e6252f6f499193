/*
 * Produces an embalming-care report. The parent receives the name "FunSoinsConservation" and a
 * FunSoinsConservation record. The common funeral-vacation tags are filled first by the inherited
 * method, then the embalmer's last name, first name and licence number tags. Each of these three
 * values passes through formatString.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunSoinsConservation;

public class SoinsConservationDocumentProvider extends PvVacationFuneraireDocumentProvider
{
    /**
     * The record supplies both the common funeral-vacation tags and the embalmer tags.
     */
    FunSoinsConservation funSoinsConservation;

    public SoinsConservationDocumentProvider(IContext context, FunSoinsConservation funSoinsConservation) throws DataAccessException, UnauthorizedOperationException
    {
        super(context, "FunSoinsConservation");

        this.funSoinsConservation = funSoinsConservation;
    }

    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException
    {
        // The shared tags are filled first, and the embalmer-specific tags are replaced only after
        // that call returns.
        fillDocumentVacationFuneraire(funSoinsConservation, document, monitor);
        document.replaceTag("NOM_THANATOPRACTEUR", formatString(funSoinsConservation.getNomThanatopracteur()));
        document.replaceTag("PRENOM_THANATOPRACTEUR", formatString(funSoinsConservation.getPrenomThanatopracteur()));
        document.replaceTag("AGREMENT_THANATOPRACTEUR", formatString(funSoinsConservation.getNumeroAgrement()));

    }
}
