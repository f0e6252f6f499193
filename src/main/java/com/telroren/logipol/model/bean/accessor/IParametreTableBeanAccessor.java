/*
 * Declares no methods of its own; all come from IAbstractParametreTableBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractParametreTableBeanAccessor;

public interface IParametreTableBeanAccessor extends IAbstractParametreTableBeanAccessor {
	
}
