/*
 * Finds the GeoAnimal business object for one animal. The consultation check runs first. The raw
 * animal identifier, not the OID itself, then goes to the bean accessor, and createGeoAnimal wraps
 * the single bean it returns.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.GeoAnimal;
import com.telroren.logipol.model.abstracted.accessor.AbstractGeoAnimalAccessor;
import com.telroren.logipol.model.oid.AnimalOID;

/**
 * Gestionnaire d'accès aux objets métiers "GeoAnimal".
 *
 */
public class GeoAnimalAccessor extends AbstractGeoAnimalAccessor {

    /**
     * Contructeur de la classe.
     *
     * @param context
     *            Contexte de travail.
     */
    public GeoAnimalAccessor(IContext context) {
        super(context);
    }

    /**
     * {@inheritDoc}
     */
    public GeoAnimal getByAnimal(AnimalOID oid) throws DataAccessException, UnauthorizedOperationException {
        checkConsultationAuthorization();
        // oid must not be null, since getIdAnimal() is called on it directly.
        return createGeoAnimal(getBeanAccessor().getByAnimal(oid.getIdAnimal()));
    }

}
