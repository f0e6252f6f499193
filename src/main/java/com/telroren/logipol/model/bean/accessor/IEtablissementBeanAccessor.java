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
	 * Returns the etablissements whose actif flag equals actif.
	 */
	public List getIfActif(boolean actif) throws DataAccessException;
	
	public List getEtablissementSurveillanceIfActif(boolean actif) throws DataAccessException;
	
	public List getEtablissementEcoleIfActif(boolean actif) throws DataAccessException;
	
	/**
	 * Search on company name, type, street and town; each criterion is passed as given.
	 */
	public List getSearchByCriteria(String raisonSociale, TypeEtablissement etablissement, String libelleVoie, String ville) throws DataAccessException;
}
