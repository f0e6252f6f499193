/*
 * Data access for BsConsigneRepetitive beans that adds nothing to its abstract parent: the
 * constructor only forwards the execution context, so every query and write comes from
 * AbstractBsConsigneRepetitiveBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IBsConsigneRepetitiveBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractBsConsigneRepetitiveBeanAccessor;

/** Cette classe offre l'accès aux données des BsConsigneRepetitiveBean */
public class BsConsigneRepetitiveBeanAccessor extends AbstractBsConsigneRepetitiveBeanAccessor implements IBsConsigneRepetitiveBeanAccessor {
	/** Constructeur interne */
	protected BsConsigneRepetitiveBeanAccessor(IContext context) {
		super(context);
	}
}
