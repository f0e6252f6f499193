package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractOtvIdentiteAccessor;
import com.telroren.logipol.model.oid.OtvOID;

import java.util.List;

/**
 * Business accessor for the identités linked to an OTV.
 */
public class OtvIdentiteAccessor extends AbstractOtvIdentiteAccessor {

    /**
     * Constructeur
     * @param uContext le contexte
     */
    public OtvIdentiteAccessor(IContext uContext) {
        super(uContext);
    }

    /**
     * Récupère la liste en fonction de l'otv
     * @param institution otv
     * @return la liste en fonction de l'otv
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getByOtv(OtvOID institution)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // The parameter is an OTV OID despite its name, and it is forwarded as is.
        return getBeanListAsBusinessList(getBeanAccessor().getByOtv(institution));
    }

}
