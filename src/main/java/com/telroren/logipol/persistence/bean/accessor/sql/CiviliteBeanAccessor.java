/*
 * Concrete accessor for civilite_ce. Every query comes from AbstractCiviliteBeanAccessor; this
 * class only forwards the logipol context.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.ICiviliteBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractCiviliteBeanAccessor;

/**
 * Accesseur civilite_ce
 */
public class CiviliteBeanAccessor extends AbstractCiviliteBeanAccessor implements ICiviliteBeanAccessor {
	/**
	 * Constructeur de l'accesseur civilite_ce
	 * @param context Contexte logipol
	 */
	protected CiviliteBeanAccessor(IContext context) {
		// The protected constructor limits creation to this package and to subclasses.
		super(context);
	}
}
