/*
 * Adds getIfActif, which lists TypeEtablissement entries for a given actif flag, on top of the
 * inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractTypeEtablissementBeanAccessor;

import java.util.List;

public interface ITypeEtablissementBeanAccessor extends
		IAbstractTypeEtablissementBeanAccessor {

	public List getIfActif(boolean actif) throws DataAccessException;

}
