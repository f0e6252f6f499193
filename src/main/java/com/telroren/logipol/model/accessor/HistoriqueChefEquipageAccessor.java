/*
 * Lists HistoriqueChefEquipage business objects for one equipage. The consultation check runs,
 * then the bean accessor's getByEquipage is called with the equipage OID and null for its two
 * other arguments, and the returned beans become business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractHistoriqueChefEquipageAccessor;
import com.telroren.logipol.model.oid.EquipageOID;

import java.util.List;

/**
 * Gestionnaire d'accès aux objets métiers "HistoriqueChefEquipage".
 *
 */
public class HistoriqueChefEquipageAccessor extends AbstractHistoriqueChefEquipageAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public HistoriqueChefEquipageAccessor(IContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public List getByEquipage(EquipageOID oid) throws UnauthorizedOperationException, DataAccessException {
        // This comes before the query, so a refused consultation leaves the bean accessor unused.
        checkConsultationAuthorization();
        return getBeanListAsBusinessList(getBeanAccessor().getByEquipage(oid, null, null));
    }

}
