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
	 * Filters journal entries by agent name, severity, date range, source, code and comment.
	 */
	public List getListJournal(String recherche, Long severite, Date dateDebut, Date dateFin, String source, Integer code, String commentaire) throws DataAccessException;
	
	/**
	 * Deletes every journal entry older than dateRef.
	 */
	public void deleteAllBefore(Date dateRef) throws DataAccessException;
	

}
