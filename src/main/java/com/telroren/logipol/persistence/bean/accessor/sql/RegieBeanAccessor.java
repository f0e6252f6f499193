package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IRegieBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractRegieBeanAccessor;

/**
 * Implementation concrete de IRegieBeanAccessor permettant l'acces d'un IRegieBean en base.
 */
public class RegieBeanAccessor extends AbstractRegieBeanAccessor implements IRegieBeanAccessor {

	/**
	 * The constructor is protected, so only code in this package or a subclass can create the
	 * accessor; all behaviour is inherited.
	 */
	protected RegieBeanAccessor(IContext context) {
		super(context);
	}
}
