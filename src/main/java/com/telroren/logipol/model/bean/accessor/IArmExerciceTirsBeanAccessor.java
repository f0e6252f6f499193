/*
 * Names the shooting exercise accessor type, adding no query.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmExerciceTirsBeanAccessor;

public interface IArmExerciceTirsBeanAccessor
extends IAbstractArmExerciceTirsBeanAccessor
{
}
