/*
 * Produces a transport-of-body report from a FunTransportDeCorps record. The report is filled only
 * with the inherited funeral-vacation tags. Unlike the before-, after- and without-coffining
 * variants, it does not call TransportDeCorpsDocumentProviderUtil, so no convoy or destination tag
 * is set here.
 */
package com.telroren.logipol.common.setting.print;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.core.util.IProgressMonitor;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.FunTransportDeCorps;

public class TransportDeCorpsDocumentProvider extends PvVacationFuneraireDocumentProvider {
    /**
     * The record handed to the parent constructor together with the name "FunTransportDeCorps".
     */
    FunTransportDeCorps funTransportDeCorps;

    public TransportDeCorpsDocumentProvider(IContext context, FunTransportDeCorps funTransportDeCorps)
                                                                                                     throws DataAccessException,
                                                                                                     UnauthorizedOperationException

    {
        super(context, "FunTransportDeCorps");
        this.funTransportDeCorps = funTransportDeCorps;
    }

    protected void fillDocument(Document document, IProgressMonitor monitor) throws ImpressionException {

        fillDocumentVacationFuneraire(funTransportDeCorps, document, monitor);

    }
}
