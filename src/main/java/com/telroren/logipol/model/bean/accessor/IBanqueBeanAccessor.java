/*
 * Names the bank accessor type without adding any query.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBanqueBeanAccessor;

public interface IBanqueBeanAccessor extends IAbstractBanqueBeanAccessor {


}
