package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractObjetIdentiteAccessor;
import com.telroren.logipol.model.oid.ObjetOID;

import java.util.List;

/**
 * Business accessor for the identités linked to an objet.
 */
public class ObjetIdentiteAccessor extends AbstractObjetIdentiteAccessor {

    /** Constructeur
     * @param uContext le contexte */
    public ObjetIdentiteAccessor(IContext uContext) {
        super(uContext);
    }

    /**
     * Récupère une liste selon l'oid donné
     * @param oid oid recherché
     * @return la liste en fonction de l'oid donné
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByObjet(ObjetOID oid)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // All identités attached to the given objet OID are returned, converted to business
        // objects.
        return getBeanListAsBusinessList(getBeanAccessor().getByObjet(oid));
    }

}
