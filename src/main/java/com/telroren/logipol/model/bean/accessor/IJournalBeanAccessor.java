package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractJournalBeanAccessor;

import java.util.Date;
import java.util.List;

/**
 * classe d'accès aux objets de type journal.
 * 
 *
 */
public interface IJournalBeanAccessor extends IAbstractJournalBeanAccessor {

	/**
	 * Filters journal entries by level, user, date range and object type, id and reference.
	 */
	public List getListJournal(String niveau, Long userId, Date dateDeb, Date dateFin, String typeObj, Integer idObj, String refObj) throws DataAccessException;
	
	/**
	 * Deletes every journal entry older than dateRef.
	 */
	public void deleteAllBefore(Date dateRef) throws DataAccessException;
	

}
