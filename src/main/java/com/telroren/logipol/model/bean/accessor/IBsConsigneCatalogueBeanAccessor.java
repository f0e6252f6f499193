/*
 * Adds two queries to the abstract catalogue accessor. One filters only by the active flag. The
 * other also narrows by category, start date and text. Both return raw Lists.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractBsConsigneCatalogueBeanAccessor;

import java.util.Date;
import java.util.List;

public interface IBsConsigneCatalogueBeanAccessor extends IAbstractBsConsigneCatalogueBeanAccessor {

	List getIfActif(boolean actif) throws DataAccessException;

	List getBySearchCriterias(String categorie, Date dateDebut, String texte, boolean actif) throws DataAccessException;
	
}
