/*
 * Only names a type over the abstract PM telephone call accessor, adding nothing.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAppelTelephoniquePmBeanAccessor;

public interface IAppelTelephoniquePmBeanAccessor
extends IAbstractAppelTelephoniquePmBeanAccessor
{
}
