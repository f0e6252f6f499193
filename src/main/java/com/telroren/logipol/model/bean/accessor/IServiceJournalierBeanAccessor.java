/*
 * Adds a ServiceJournalier query by PosteOID relative to a reference Date and returns a raw List;
 * all other access comes from the abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractServiceJournalierBeanAccessor;
import com.telroren.logipol.model.oid.PosteOID;

import java.util.Date;
import java.util.List;

public interface IServiceJournalierBeanAccessor extends
		IAbstractServiceJournalierBeanAccessor {
	
	List getByPoste(PosteOID poste, Date refDate) throws DataAccessException;
	
	
}
