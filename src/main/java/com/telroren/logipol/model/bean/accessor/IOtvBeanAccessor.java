package com.telroren.logipol.model.bean.accessor;

import com.telroren.logipol.model.DataAccessException;
import com.telroren.logipol.model.Secteur;
import com.telroren.logipol.model.TypeHabitation;
import com.telroren.logipol.model.bean.accessor.abstracted.IAbstractOtvBeanAccessor;

import java.util.Date;
import java.util.List;

/**
 * Accessor for OTV records with three search entry points, each bounded by a date range.
 */
public interface IOtvBeanAccessor extends IAbstractOtvBeanAccessor {
	/**
	 * Note the parameter order: dateFin comes before dateDebut, so callers must not swap them.
	 */
	public List getSearchByCriteria(String nom, String situation, String adresseOTV, TypeHabitation categorie, Date dateFin, Date dateDebut) throws DataAccessException;
	
	/**
	 * Filters by sector; dateFin is again passed before dateDebut.
	 */
	public List getSearchBySecteur(Secteur site, Date dateFin, Date dateDebut) throws DataAccessException;
	
	/**
	 * Searches on the prescription argument, with the range end passed first.
	 */
	public List getSearchByProprietaire(String prescription, Date dateFin, Date dateDebut) throws DataAccessException;
}
