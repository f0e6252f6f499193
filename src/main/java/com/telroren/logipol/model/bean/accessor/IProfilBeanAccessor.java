/*
 * Declares nothing itself; every operation comes from IAbstractProfilBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractProfilBeanAccessor;

public interface IProfilBeanAccessor extends IAbstractProfilBeanAccessor {
	
}
