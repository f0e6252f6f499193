/*
 * Declares two getByPoste overloads on the chef de poste history accessor. One takes only a
 * PosteOID, and the other also takes start and stop java.util.Date values. Both return untyped
 * Lists.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractHistoriqueChefDePosteBeanAccessor;
import com.telroren.logipol.model.oid.PosteOID;

import java.util.Date;
import java.util.List;

/**
 * classe d'accès aux objets de type historique chef de poste.
 * 
 *
 */
public interface IHistoriqueChefDePosteBeanAccessor extends IAbstractHistoriqueChefDePosteBeanAccessor {
	
	public List getByPoste(PosteOID oid) throws DataAccessException;
	
	public List getByPoste(PosteOID oid, Date dateStart, Date dateStop) throws DataAccessException;
}
