package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ICompagniesAssurancesBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractCompagniesAssurancesBeanAccessor;

/**
 * Accesseur compagnies_assurances_ce.
 * Cet accesseur n'ajoute pas de requête.
 */
public class CompagniesAssurancesBeanAccessor extends AbstractCompagniesAssurancesBeanAccessor implements ICompagniesAssurancesBeanAccessor {
	/**
	 * Constructeur de l'accesseur compagnies_assurances_ce
	 * @param context Le contexte de logipol
	 */
	protected CompagniesAssurancesBeanAccessor(IContext context) {
		// Only passes the context on; every query comes from the abstract accessor for
		// compagnies_assurances_ce.
		super(context);
	}
}
