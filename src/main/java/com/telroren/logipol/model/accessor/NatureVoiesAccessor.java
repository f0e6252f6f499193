package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractNatureVoiesAccessor;

import java.util.List;

/**
 * Business accessor for natures de voies.
 */
public class NatureVoiesAccessor extends AbstractNatureVoiesAccessor {

    /**
     * Constructeur
     * @param uContext le contexte
     */
    public NatureVoiesAccessor(IContext uContext) {
        super(uContext);
    }

    /**
     * Récupère la liste selon le statuts actifs ou non
     * @param actif statut actif
     * @return la liste selon le statut actif ou non
     * @throws DataAccessException d'accès aux données
     * @throws UnauthorizedOperationException permissions
     */
    public List getIfActif(boolean actif)
    throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // The actif flag selects only active or only inactive rows, never both.
        return getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
    }


}
