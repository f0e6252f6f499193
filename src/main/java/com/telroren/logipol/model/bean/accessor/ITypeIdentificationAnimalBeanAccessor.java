/*
 * Adds no methods; all TypeIdentificationAnimal access goes through the inherited abstract
 * accessor contract.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeIdentificationAnimalBeanAccessor;

public interface ITypeIdentificationAnimalBeanAccessor extends
		IAbstractTypeIdentificationAnimalBeanAccessor {

}
