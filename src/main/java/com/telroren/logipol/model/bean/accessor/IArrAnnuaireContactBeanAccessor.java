/*
 * Adds one query that lists the directory contacts belonging to the company with the given OID.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractArrAnnuaireContactBeanAccessor;
import com.telroren.logipol.model.oid.ArrAnnuaireEntrepriseOID;

import java.util.List;

public interface IArrAnnuaireContactBeanAccessor
extends IAbstractArrAnnuaireContactBeanAccessor
{
	public List getByEntreprise(ArrAnnuaireEntrepriseOID entrepriseOid) throws DataAccessException;;
}
