/*
 * Extends the abstract brigade accessor with three list queries: by name, by active flag, and by
 * PosteOID together with the active flag. Each returns an untyped List and may throw
 * DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBrigadeBeanAccessor;
import com.telroren.logipol.model.oid.PosteOID;

import java.util.List;

public interface IBrigadeBeanAccessor extends IAbstractBrigadeBeanAccessor {

	List getByNom(String libelle) throws DataAccessException;
	
	List getIfActif(boolean actif) throws DataAccessException;
	
	List getByPoste(PosteOID poste, boolean actif) throws DataAccessException;
	
}
