/*
 * Adds no methods; all TaScanJournal access goes through the inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTaScanJournalBeanAccessor;

public interface ITaScanJournalBeanAccessor extends
		IAbstractTaScanJournalBeanAccessor {

}
