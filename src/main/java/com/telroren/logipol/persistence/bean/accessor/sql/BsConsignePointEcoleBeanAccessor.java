/*
 * Data access for BsConsignePointEcole beans that adds nothing to its abstract parent: the
 * constructor only forwards the execution context, so every query and write comes from
 * AbstractBsConsignePointEcoleBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IBsConsignePointEcoleBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBsConsignePointEcoleBeanAccessor;

/** Cette classe offre l'accès aux données des BsConsignePointEcoleBean */
public class BsConsignePointEcoleBeanAccessor extends AbstractBsConsignePointEcoleBeanAccessor implements IBsConsignePointEcoleBeanAccessor {
	/** Constructeur interne */
	protected BsConsignePointEcoleBeanAccessor(IContext context) {
		super(context);
	}
}
