/*
 * Extends the abstract mc identite accessor with two List lookups, one by a String nom and one by
 * a McOID, each of which may throw DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractMcIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.McOID;

import java.util.List;

/**
 * classe d'accès aux objets de type mc identite.
 * 
 *
 */
public interface IMcIdentiteBeanAccessor extends IAbstractMcIdentiteBeanAccessor {
	
	public List getByNom(String nom) throws DataAccessException;
	
	public List getByMc(McOID mc) throws DataAccessException;
}
