/*
 * Adds no methods; all TypeSortieFourriere access goes through the inherited abstract accessor
 * contract.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeSortieFourriereBeanAccessor;

public interface ITypeSortieFourriereBeanAccessor extends
		IAbstractTypeSortieFourriereBeanAccessor {

}
