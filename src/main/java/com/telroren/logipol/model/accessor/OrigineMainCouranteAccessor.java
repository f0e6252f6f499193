package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractOrigineMainCouranteAccessor;

import java.util.List;

/**
 * Business accessor for the origines de main courante.
 */
public class OrigineMainCouranteAccessor extends AbstractOrigineMainCouranteAccessor {

    /**
     * Constructeur
     * @param uContext le contexte
     */
    public OrigineMainCouranteAccessor(IContext uContext) {
        super(uContext);
    }

    /**
     * Récupère la liste si actif ou non
     * @param actif statut actif
     * @return la liste si actif ou non
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getIfActif(boolean actif)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // Returns either the active or the inactive origines, never both.
        return getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
    }

}
