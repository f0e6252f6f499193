/*
 * Lists HistoriqueChefBrigade business objects for one brigade. After the consultation check, the
 * bean accessor's three-argument getByBrigade is called with the brigade OID and null for the two
 * other arguments. The beans it returns are converted into business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractHistoriqueChefBrigadeAccessor;
import com.telroren.logipol.model.oid.BrigadeOID;

import java.util.List;

/**
 * Gestionnaire d'accès aux objets métiers "HistoriqueChefBrigade".
 *
 */
public class HistoriqueChefBrigadeAccessor extends AbstractHistoriqueChefBrigadeAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public HistoriqueChefBrigadeAccessor(IContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public List getByBrigade(BrigadeOID brigadeOid) throws UnauthorizedOperationException, DataAccessException {
        checkConsultationAuthorization();
        // Only the brigade narrows this query, because both trailing arguments are left null.
        return getBeanListAsBusinessList(getBeanAccessor().getByBrigade(brigadeOid, null, null));
    }

}
