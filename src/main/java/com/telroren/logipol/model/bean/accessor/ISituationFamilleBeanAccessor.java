/*
 * Adds getIfActif, which lists SituationFamille entries for a given estActif flag, on top of the
 * inherited abstract accessor.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractSituationFamilleBeanAccessor;

import java.util.List;

public interface ISituationFamilleBeanAccessor extends
		IAbstractSituationFamilleBeanAccessor {

	List getIfActif(boolean estActif) throws DataAccessException;
}
