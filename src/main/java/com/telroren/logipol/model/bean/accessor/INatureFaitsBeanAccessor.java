/*
 * Adds four lookup queries to the inherited accessor contract. Each returns a raw List and reports
 * storage failures as DataAccessException.
 */
package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractNatureFaitsBeanAccessor;

import java.util.List;

public interface INatureFaitsBeanAccessor extends IAbstractNatureFaitsBeanAccessor {
	public List getByLibelle(String libelle) throws DataAccessException;
	
	public List getUniteCompteList(String libelle) throws DataAccessException;
	/**
	 * Takes the same libelle argument as getUniteCompteList, plus a uniteCompte string.
	 */
	public List getByUniteCompte(String libelle, String uniteCompte) throws DataAccessException;
	
	public List getIfActif(String uniteCompte, boolean actif) throws DataAccessException;
}
