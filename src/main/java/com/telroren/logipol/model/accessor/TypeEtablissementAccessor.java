/*
 * Lists TypeEtablissement entries filtered by their active flag: after the consultation rights
 * check, the flag goes to the bean accessor and the matching beans come back as business objects.
 */
package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.auth.UnauthorizedOperationException;
import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.abstracted.accessor.AbstractTypeEtablissementAccessor;

import java.util.List;

/**
 * Passerelle pour la creation ou l'interrogation des objets TypeEtablissement.
 * 
 */
public class TypeEtablissementAccessor extends AbstractTypeEtablissementAccessor {

	public TypeEtablissementAccessor(final IContext context) {
		super(context);
	}

	public List getIfActif(final boolean actif) throws DataAccessException,
			UnauthorizedOperationException {
		checkConsultationAuthorization(); // Contrôle des droits.
		// The boolean is passed as is, and the bean accessor applies the filter.
		final List listBean = getBeanAccessor().getIfActif(actif);
		return getBeanListAsBusinessList(listBean);
	}
}
