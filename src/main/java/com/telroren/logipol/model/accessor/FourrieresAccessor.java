/*
 * Lists Fourrieres business objects filtered on their active flag. After the inherited
 * consultation check, the flag goes unchanged to the bean accessor, and the returned beans are
 * converted into business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractFourrieresAccessor;

import java.util.List;

/**
 * Gestionnaire d'accès aux objets métiers "Fourrieres".
 *
 */
public class FourrieresAccessor extends AbstractFourrieresAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public FourrieresAccessor(IContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public List getIfActif(boolean actif) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // The boolean is passed as is, so one method serves both values of the flag.
        return getBeanListAsBusinessList(getBeanAccessor().getIfActif(actif));
    }

}
