/*
 * Adds no methods; all TypeHabitation access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeHabitationBeanAccessor;

public interface ITypeHabitationBeanAccessor extends
		IAbstractTypeHabitationBeanAccessor {

}
