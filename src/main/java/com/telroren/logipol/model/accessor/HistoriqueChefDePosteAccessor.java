/*
 * Lists HistoriqueChefDePoste business objects for one poste, either across all records or between
 * two given days. Both overloads pass their arguments unchanged to the matching bean accessor
 * query and convert the returned beans into business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractHistoriqueChefDePosteAccessor;
import com.telroren.logipol.model.oid.PosteOID;

import java.util.Date;
import java.util.List;

/**
 * Gestionnaire d'accès aux objets métiers "HistoriqueChefDePoste".
 *
 */
public class HistoriqueChefDePosteAccessor extends AbstractHistoriqueChefDePosteAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public HistoriqueChefDePosteAccessor(IContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public List getByPoste(PosteOID posteOid) throws UnauthorizedOperationException, DataAccessException {
        // In the single-argument form, only the poste is given to the bean accessor.
        return getBeanListAsBusinessList(getBeanAccessor().getByPoste(posteOid));
    }

    /**
     * {@inheritDoc}
     */
    public List getByPoste(PosteOID posteOid, Date premierJour, Date dernierJour) throws UnauthorizedOperationException,
            DataAccessException {
        // premierJour and dernierJour reach the bean accessor as given, so how the bounds are
        // compared is decided there.
        return getBeanListAsBusinessList(getBeanAccessor().getByPoste(posteOid, premierJour, dernierJour));
    }

}
