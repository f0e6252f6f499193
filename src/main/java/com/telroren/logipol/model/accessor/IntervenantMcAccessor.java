/*
 * Lists IntervenantMc business objects attached to one Mc. The query checks consultation rights,
 * asks the bean accessor for the beans matching the McOID, and converts that bean list into
 * business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractIntervenantMcAccessor;
import com.telroren.logipol.model.oid.McOID;

import java.util.List;

/**
 * Gestionnaire d'accès aux objets métiers "IntervenantMc".
 *
 */
public class IntervenantMcAccessor extends AbstractIntervenantMcAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public IntervenantMcAccessor(IContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public List getByMc(McOID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // The OID object itself, not a raw identifier, is passed to the bean accessor.
        return getBeanListAsBusinessList(getBeanAccessor().getByMc(oid));
    }

}
