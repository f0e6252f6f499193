/*
 * Concrete accessor for contrats_assurance_ce. It adds no query of its own and relies wholly on
 * AbstractContratsAssuranceBeanAccessor, passing the context up to it.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IContratsAssuranceBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractContratsAssuranceBeanAccessor;

/**
 * Accesseur contrats_assurance_ce.
 */
public class ContratsAssuranceBeanAccessor extends AbstractContratsAssuranceBeanAccessor implements IContratsAssuranceBeanAccessor {
	/**
	 * Constructeur de l'accesseur contrats_assurance_ce.
	 * @param context Contexte logipol
	 */
	protected ContratsAssuranceBeanAccessor(IContext context) {
		// The context is kept by the parent, which uses it for later lookups.
		super(context);
	}
}
