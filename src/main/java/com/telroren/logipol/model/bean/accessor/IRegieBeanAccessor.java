/*
 * Declares nothing itself; every operation comes from IAbstractRegieBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractRegieBeanAccessor;

public interface IRegieBeanAccessor extends IAbstractRegieBeanAccessor {
	
}
