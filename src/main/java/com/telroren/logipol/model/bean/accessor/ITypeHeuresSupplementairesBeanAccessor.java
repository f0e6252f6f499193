/*
 * Adds no methods; all TypeHeuresSupplementaires access goes through the inherited
 * IAbstractTypeHeuresSupplementairesBeanAccessor contract.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeHeuresSupplementairesBeanAccessor;

public interface ITypeHeuresSupplementairesBeanAccessor extends
		IAbstractTypeHeuresSupplementairesBeanAccessor {

}
