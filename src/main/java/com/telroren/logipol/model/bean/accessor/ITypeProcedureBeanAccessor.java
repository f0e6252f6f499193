/*
 * Adds no methods; all TypeProcedure access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeProcedureBeanAccessor;

public interface ITypeProcedureBeanAccessor extends
		IAbstractTypeProcedureBeanAccessor {

}
