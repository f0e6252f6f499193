/*
 * Adds getIfActif, which lists TypeRestituantObjet entries for a given actif flag, on top of the
 * inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeRestituantObjetBeanAccessor;

import java.util.List;

public interface ITypeRestituantObjetBeanAccessor extends
		IAbstractTypeRestituantObjetBeanAccessor {
	public List getIfActif(boolean actif) throws DataAccessException;

}
