/*
 * Adds no methods; all TypeAbsence access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeAbsenceBeanAccessor;

public interface ITypeAbsenceBeanAccessor extends
		IAbstractTypeAbsenceBeanAccessor {

}
