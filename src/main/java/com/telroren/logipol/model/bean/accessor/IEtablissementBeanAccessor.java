package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.TypeEtablissement;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractEtablissementBeanAccessor;

import java.util.List;

/**
 * Accessor for etablissement objects, adding filters on activity, surveillance or school kind, and
 * search criteria.
 */
public interface IEtablissementBeanAccessor extends IAbstractEtablissementBeanAccessor {

	/**
	 * Returns active etablissements; loadEnfant chooses whether child objects are loaded too.
	 */
	public List getIfActif(boolean loadEnfant) throws DataAccessException;
	
	public List getEtablissementSurveillanceIfActif(boolean loadEnfant) throws DataAccessException;
	
	public List getEtablissementEcoleIfActif(boolean loadEnfant) throws DataAccessException;
	
	/**
	 * Search on name, type, town and zip code; each criterion is passed as given.
	 */
	public List getSearchByCriteria(String nom, TypeEtablissement type, String ville, String zipCode) throws DataAccessException;
}
