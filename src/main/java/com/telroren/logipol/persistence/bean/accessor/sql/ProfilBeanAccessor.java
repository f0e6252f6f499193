/*
 * Concrete SQL accessor with no code of its own: all queries and mapping come from
 * AbstractProfilBeanAccessor, bound to IProfilBeanAccessor.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IProfilBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractProfilBeanAccessor;

public class ProfilBeanAccessor extends AbstractProfilBeanAccessor implements IProfilBeanAccessor {

	protected ProfilBeanAccessor(IContext context) {
		super(context);
	}
}
