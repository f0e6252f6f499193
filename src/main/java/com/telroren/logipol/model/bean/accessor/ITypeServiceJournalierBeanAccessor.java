/*
 * Adds no methods; all TypeServiceJournalier access goes through the inherited abstract accessor
 * contract.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeServiceJournalierBeanAccessor;

public interface ITypeServiceJournalierBeanAccessor extends
		IAbstractTypeServiceJournalierBeanAccessor {

}
