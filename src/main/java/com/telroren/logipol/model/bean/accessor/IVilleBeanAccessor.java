package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.IVilleBean;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractVilleBeanAccessor;

import java.util.List;

/**
 * Adds a lookup by name and an active-flag filter for villes.
 */
public interface IVilleBeanAccessor extends IAbstractVilleBeanAccessor {

	/**
	 * Retourne la ville portant le libellé donné, ou null si aucune.
	 */
	public IVilleBean getByLibelle(String libelle) throws DataAccessException;

	/**
	 * Passing false returns inactive entries.
	 */
	public List getIfActif(boolean actif) throws DataAccessException;

}
