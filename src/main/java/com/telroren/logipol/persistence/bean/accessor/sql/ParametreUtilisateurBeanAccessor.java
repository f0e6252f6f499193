/*
 * Binds the inherited AbstractParametreUtilisateurBeanAccessor to
 * IParametreUtilisateurBeanAccessor, adding no behaviour; the protected constructor only hands the
 * context to the base class.
 */
package com.telroren.logipol.persistence.bean.accessor.sql;

import com.telroren.logipol.core.context.IContext;
import com.telroren.logipol.model.bean.accessor.IParametreUtilisateurBeanAccessor;
import com.telroren.logipol.persistence.bean.accessor.sql.abstracted.AbstractParametreUtilisateurBeanAccessor;

public class ParametreUtilisateurBeanAccessor extends AbstractParametreUtilisateurBeanAccessor implements IParametreUtilisateurBeanAccessor {
	protected ParametreUtilisateurBeanAccessor(IContext context) {
		super(context);
	}
}
