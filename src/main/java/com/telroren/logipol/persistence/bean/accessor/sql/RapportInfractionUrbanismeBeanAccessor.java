/*
 * Makes the abstract RapportInfractionUrbanisme accessor instantiable under its interface and
 * declares no method of its own, so all data access is inherited.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IRapportInfractionUrbanismeBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractRapportInfractionUrbanismeBeanAccessor;

/**
 * Implementation concrete de IRapportInfractionUrbanismeBeanAccessor permettant l'acces d'un RapportInfractionUrbanisme en base.
 */
public class RapportInfractionUrbanismeBeanAccessor extends AbstractRapportInfractionUrbanismeBeanAccessor implements
		IRapportInfractionUrbanismeBeanAccessor {

	/**
	 * Protected, so only this package or subclasses construct it; the context is handed straight
	 * to the superclass.
	 */
	protected RapportInfractionUrbanismeBeanAccessor(IContext context) {
		super(context);
	}

}
