/*
 * Declares nothing itself; every operation comes from IAbstractQualiteTaBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractQualiteTaBeanAccessor;

public interface IQualiteTaBeanAccessor extends IAbstractQualiteTaBeanAccessor {
	
}
