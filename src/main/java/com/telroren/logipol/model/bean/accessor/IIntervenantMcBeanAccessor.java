/*
 * Extends the abstract intervenant mc accessor with getByMc, which takes a McOID, returns an
 * untyped List and may throw DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractIntervenantMcBeanAccessor;
import com.telroren.logipol.model.oid.McOID;

import java.util.List;

/**
 * classe d'accès aux objets de type intervenant mc.
 * 
 *
 */
public interface IIntervenantMcBeanAccessor extends IAbstractIntervenantMcBeanAccessor {

	public List getByMc(McOID mc) throws DataAccessException;
}
