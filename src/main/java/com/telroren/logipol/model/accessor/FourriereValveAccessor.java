/*
 * Reads the FourriereValve business objects tied to one RegistreFourriere. The query checks
 * consultation rights first, then asks the bean accessor for the matching beans and converts that
 * bean list into business objects through the inherited conversion.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractFourriereValveAccessor;
import com.telroren.logipol.model.oid.RegistreFourriereOID;

import java.util.List;

/**
 * Gestionnaire d'accès aux objets métiers "FourriereValve".
 *
 */
public class FourriereValveAccessor extends AbstractFourriereValveAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FourriereValveAccessor(IContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public List getByRegistreFourriere(RegistreFourriereOID oid) throws DataAccessException, UnauthorizedOperationException {
        // This runs before any fetch, so a refused consultation raises
        // UnauthorizedOperationException before the bean accessor is reached.
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getByRegistreFourriere(oid));
    }

}
