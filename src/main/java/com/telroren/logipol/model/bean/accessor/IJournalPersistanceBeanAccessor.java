package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractJournalPersistanceBeanAccessor;

/**
 * classe d'accès aux objets de type journal persistance.
 * 
 *
 */
public interface IJournalPersistanceBeanAccessor extends IAbstractJournalPersistanceBeanAccessor {

}
