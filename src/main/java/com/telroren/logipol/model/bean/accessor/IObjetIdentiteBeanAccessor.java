/*
 * Adds two List-returning queries to the inherited contract: one keyed by an ObjetOID, the other
 * by a nom string. Both may throw DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractObjetIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.ObjetOID;

import java.util.List;

public interface IObjetIdentiteBeanAccessor extends IAbstractObjetIdentiteBeanAccessor {
	public List getByObjet(ObjetOID objet) throws DataAccessException;
	
	public List getByNom(String nom) throws DataAccessException;
	
}
