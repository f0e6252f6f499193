/*
 * Produces a transport-of-body-after-coffining report. It first fills the common funeral-vacation
 * tags from the FunTransApresMiseEnBiere record. It then fills the shared convoy and destination
 * tags through TransportDeCorpsDocumentProviderUtil, and adds no tags of its own.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunTransApresMiseEnBiere;

public class TransportDeCorpsApresMiseEnBiereDocumentProvider extends PvVacationFuneraireDocumentProvider
{
    FunTransApresMiseEnBiere funTransApresMiseEnBiere;

    public TransportDeCorpsApresMiseEnBiereDocumentProvider(IContext context, FunTransApresMiseEnBiere funTransApresMiseEnBiere) throws DataAccessException, UnauthorizedOperationException
    {
        super(context, "FunTransApresMiseEnBiere");

        this.funTransApresMiseEnBiere = funTransApresMiseEnBiere;
    }

    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException
    {
        // The record serves both as the funeral vacation and as the transport for the shared
        // helper.
        fillDocumentVacationFuneraire(funTransApresMiseEnBiere, document, monitor);
        TransportDeCorpsDocumentProviderUtil.fillPvTransportDeCorps(getContext(), funTransApresMiseEnBiere, document, monitor);

    }
}
