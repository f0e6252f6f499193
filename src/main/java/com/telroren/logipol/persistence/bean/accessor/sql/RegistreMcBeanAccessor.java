/*
 * Makes the abstract RegistreMc accessor instantiable under its interface with no members of its
 * own, so all data access is inherited.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IRegistreMcBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractRegistreMcBeanAccessor;

/**
 * Implementation concrete de IRegistreMcBeanAccessor permettant l'acces d'un RegistreMc en base.
 */
public class RegistreMcBeanAccessor extends AbstractRegistreMcBeanAccessor implements IRegistreMcBeanAccessor {
	/**
	 * Protected, so only code in this package or a subclass may construct it.
	 */
	protected RegistreMcBeanAccessor(IContext context) {
		super(context);
	}
}
