/*
 * Declares no methods of its own; every operation comes from
 * IAbstractParametreUtilisateurBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractParametreUtilisateurBeanAccessor;

public interface IParametreUtilisateurBeanAccessor extends IAbstractParametreUtilisateurBeanAccessor {
	
}
