package com.telroren.logipol.model.accessor;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.abstracted.accessor.AbstractProfilAccessor;

/**
 * Controle d'acces aux donnees pour les Profil
 */
public class ProfilAccessor extends AbstractProfilAccessor {

	/**
	 * Adds nothing to the parent; the context is passed straight up.
	 */
	public ProfilAccessor(IContext context) {
		super(context);
	}
}
