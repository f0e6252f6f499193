/*
 * Adds one query to the abstract animal identity accessor, which lists the identities recorded for
 * the animal with the given OID.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractAnimalIdentiteBeanAccessor;
import com.telroren.logipol.model.oid.AnimalOID;

import java.util.List;

public interface IAnimalIdentiteBeanAccessor
extends IAbstractAnimalIdentiteBeanAccessor
{
//	Identités par Animal
	public List getByAnimal(AnimalOID animalOid) throws DataAccessException;
}
