/*
 * Declares no methods of its own; all come from IAbstractParametreLicenceBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractParametreLicenceBeanAccessor;

public interface IParametreLicenceBeanAccessor extends IAbstractParametreLicenceBeanAccessor {
	
}
