/*
 * Adds no methods; all TypeEtatArme access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeEtatArmeBeanAccessor;

public interface ITypeEtatArmeBeanAccessor extends
		IAbstractTypeEtatArmeBeanAccessor {

}
