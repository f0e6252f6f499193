/*
 * Declares no methods of its own; every operation comes from
 * IAbstractOrigineProcedureFourriereBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOrigineProcedureFourriereBeanAccessor;

public interface IOrigineProcedureFourriereBeanAccessor extends IAbstractOrigineProcedureFourriereBeanAccessor {
	
}
