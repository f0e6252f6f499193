/*
 * Declares no methods; its whole contract comes from IAbstractMessagesBeanAccessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMessagesBeanAccessor;

public interface IMessagesBeanAccessor extends IAbstractMessagesBeanAccessor {
}
