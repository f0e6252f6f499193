/*
 * Adds no methods; all TypePatrouille access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypePatrouilleBeanAccessor;

public interface ITypePatrouilleBeanAccessor extends
		IAbstractTypePatrouilleBeanAccessor {

}
