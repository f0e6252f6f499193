/*
 * Only names the exercise register accessor type over its abstract parent.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArmRegistreExercicesBeanAccessor;

public interface IArmRegistreExercicesBeanAccessor
extends IAbstractArmRegistreExercicesBeanAccessor
{
}
